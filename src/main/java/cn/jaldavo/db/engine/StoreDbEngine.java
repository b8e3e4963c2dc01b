/*
 * Data-access engine for store rows. It hands the store DAO from the session to the base engine
 * and purges rows whose status is the text '0' with one raw SQL delete. It reports the highest
 * version number by sorting descending and taking one row, or "0" when the table is empty.
 */
package cn.jaldavo.db.engine;

import cn.jaldavo.db.BaseCommonDbEngine;
import cn.jaldavo.db.dao.DaoSession;
import cn.jaldavo.db.dao.StoreDao;
import cn.jaldavo.db.table.basedata.Store;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;

public class StoreDbEngine extends BaseCommonDbEngine<Store> {
    public StoreDbEngine(DaoSession session) {
        super(session);
    }

    @Override
    protected AbstractDao<Store, String> getDao() {
        return session.getStoreDao();
    }

    @Override
    public void deleteInvalidData() {
        String sql = "DELETE FROM " + getDao().getTablename() + " WHERE " + StoreDao.Properties.Status.columnName + " = '0'";
        getDao().getDatabase().execSQL(sql);
    }

    @Override
    public String getMaxVersion() {
        List<Store> list = getDao().queryBuilder().orderDesc(StoreDao.Properties.VersionNo).limit(1).list();
        if (null != list && !list.isEmpty()) {
            return list.get(0).getVersionNo();
        }
        return "0";
    }
}
