/*
 * Opens the common database and, on every schema upgrade, hands the listed DAO tables to
 * MigrationHelper instead of simply dropping them. The same path runs whatever oldVersion and
 * newVersion are, since neither is read.
 */
package cn.jaldavo.db;

import android.content.Context;

import cn.jaldavo.db.dao.BalconyDao;
import cn.jaldavo.db.dao.DaoMaster;
import cn.jaldavo.db.dao.DataDictDao;
import cn.jaldavo.db.dao.EmployeeDao;
import cn.jaldavo.db.dao.HouseDao;
import cn.jaldavo.db.dao.InterceptExpressDao;
import cn.jaldavo.db.dao.InterceptExpressRecordDao;
import cn.jaldavo.db.dao.IssueExpressDao;
import cn.jaldavo.db.dao.JiBaoDao;
import cn.jaldavo.db.dao.NextOrgSiteDao;
import cn.jaldavo.db.dao.OrgChildDao;
import cn.jaldavo.db.dao.OrgRuleDao;
import cn.jaldavo.db.dao.OrgSiteDao;
import cn.jaldavo.db.dao.RegionDao;
import cn.jaldavo.db.dao.RouteDao;
import cn.jaldavo.db.dao.ScanRuleDao;
import cn.jaldavo.db.dao.StoreDao;
import cn.jaldavo.db.dao.UserDao;
import cn.jaldavo.db.dao.WaybillRecordDao;

import com.github.yuweiguocn.library.greendao.MigrationHelper;

import org.greenrobot.greendao.database.Database;

/**
 * 公共数据库的 OpenHelper，升级时保留已有数据
 */
public class StoCommonDbOpenHelper extends DaoMaster.OpenHelper {

    public StoCommonDbOpenHelper(Context context, String name) {
        super(context, name);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // The listener gives MigrationHelper its way to drop and recreate tables. Both callbacks
        // delegate to DaoMaster's all-table methods rather than to the classes listed at the end.
        MigrationHelper.migrate(db, new MigrationHelper.ReCreateAllTableListener() {
            @Override
            public void onCreateAllTables(Database db, boolean ifNotExists) {
                // The flag is whatever MigrationHelper passes. With true, each CREATE TABLE IF NOT
                // EXISTS skips a table that still exists instead of failing.
                DaoMaster.createAllTables(db, ifNotExists);
            }

            @Override
            public void onDropAllTables(Database db, boolean ifExists) {
                DaoMaster.dropAllTables(db, ifExists);
            }
        }, InterceptExpressRecordDao.class, UserDao.class, BalconyDao.class, DataDictDao.class, EmployeeDao.class,
                HouseDao.class, InterceptExpressDao.class, IssueExpressDao.class, JiBaoDao.class, NextOrgSiteDao.class,
                OrgChildDao.class, OrgRuleDao.class, OrgSiteDao.class, RegionDao.class, RouteDao.class, ScanRuleDao.class,
                StoreDao.class, WaybillRecordDao.class);
    }
}
