/*
 * Opens the greenDAO scan database and, when the schema version changes, migrates it with
 * MigrationHelper instead of discarding the data. The listener hands the library the generated
 * DaoMaster calls that drop and recreate every table. The list of DAO classes names the tables
 * whose rows are carried across.
 */
package cn.jaldavo.scan.db;

import android.content.Context;

import cn.jaldavo.scan.db.dao.BagPackDao;
import cn.jaldavo.scan.db.dao.BitchDispatchDao;
import cn.jaldavo.scan.db.dao.CNBatchDao;
import cn.jaldavo.scan.db.dao.CarLoadDao;
import cn.jaldavo.scan.db.dao.CarUnlockDao;
import cn.jaldavo.scan.db.dao.CustomsReceiveDao;
import cn.jaldavo.scan.db.dao.DaoMaster;
import cn.jaldavo.scan.db.dao.EbayBagSendDao;
import cn.jaldavo.scan.db.dao.EbayExpressIssueDao;
import cn.jaldavo.scan.db.dao.EbayExpressReceiveDao;
import cn.jaldavo.scan.db.dao.ExpressIssueDao;
import cn.jaldavo.scan.db.dao.ExpressReceiveDao;
import cn.jaldavo.scan.db.dao.JXDBagDao;
import cn.jaldavo.scan.db.dao.SeaportReceiveDao;
import cn.jaldavo.scan.db.dao.StoreSignInDao;

import com.github.yuweiguocn.library.greendao.MigrationHelper;

import org.greenrobot.greendao.database.Database;

/**
 * 扫描数据库的 OpenHelper，升级时保留未上传的扫描数据
 */
public class StoScanDataDbHelper extends DaoMaster.OpenHelper {

    /**
     * Passes no cursor factory; tables for a fresh database are created by DaoMaster.OpenHelper.
     */
    public StoScanDataDbHelper(Context context, String name) {
        super(context, name);
    }

    /**
     * Runs the same migration for any oldVersion and newVersion pair. Rows of the listed DAO
     * tables are copied to temporary tables, all tables are dropped and recreated, and then the
     * copied columns that still exist are restored. Any table left out of the list therefore comes
     * back empty.
     */
    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        MigrationHelper.migrate(db, new MigrationHelper.ReCreateAllTableListener() {
            @Override
            public void onCreateAllTables(Database db, boolean ifNotExists) {
                DaoMaster.createAllTables(db, ifNotExists);
            }

            @Override
            public void onDropAllTables(Database db, boolean ifExists) {
                DaoMaster.dropAllTables(db, ifExists);
            }
        }, BagPackDao.class, BitchDispatchDao.class, CNBatchDao.class, CarLoadDao.class, CarUnlockDao.class,
                CustomsReceiveDao.class, EbayBagSendDao.class, EbayExpressIssueDao.class, EbayExpressReceiveDao.class,
                ExpressIssueDao.class, ExpressReceiveDao.class, JXDBagDao.class, SeaportReceiveDao.class,
                StoreSignInDao.class);
    }
}
