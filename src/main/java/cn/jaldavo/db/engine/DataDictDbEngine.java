/*
 * Gives access to locally stored dictionary entries through the base engine, which reaches the
 * DataDict DAO via getDao. getMaxVersion reports the highest stored VersionNo, and
 * deleteInvalidData removes rows whose Status is '0'. Three helpers each return all entries of one
 * fixed type code.
 */
package cn.jaldavo.db.engine;

import cn.jaldavo.db.BaseCommonDbEngine;
import cn.jaldavo.db.dao.DaoSession;
import cn.jaldavo.db.dao.DataDictDao;
import cn.jaldavo.db.table.basedata.DataDict;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;

public class DataDictDbEngine extends BaseCommonDbEngine<DataDict> {

    public DataDictDbEngine(DaoSession session) {
        super(session);
    }

    @Override
    public void deleteInvalidData() {
        // Uses the DAO's own table and column names, so the raw statement follows the mapped
        // schema; every row with Status '0' goes in a single statement.
        String sql = "DELETE FROM " + getDao().getTablename() + " WHERE " + DataDictDao.Properties.Status.columnName +
                " = '0'";
        getDao().getDatabase().execSQL(sql);
    }

    @Override
    public String getMaxVersion() {
        // Sorting VersionNo descending and keeping one row yields the largest stored version.
        List<DataDict> list = getDao().queryBuilder()
                .orderDesc(DataDictDao.Properties.VersionNo)
                .limit(1)
                .list();
        if (list != null && !list.isEmpty()) {
            return list.get(0).getVersionNo();
        }
        // An empty table falls through to "0".
        return "0";
    }

    @Override
    protected AbstractDao<DataDict, String> getDao() {
        return session.getDataDictDao();
    }

    /**
     * Each of these helpers returns every entry whose TypeCode equals its fixed code, or an empty
     * list when none is stored.
     */
    public List<DataDict> getSignAtureType() {
        return getDao().queryBuilder().where(DataDictDao.Properties.TypeCode.eq("SIGNATURE_TYPE")).list();
    }

    public List<DataDict> getExpressType() {
        return getDao().queryBuilder().where(DataDictDao.Properties.TypeCode.eq("EFFECTIVE_TYPE")).list();
    }

    public List<DataDict> getTradeList() {
        return getDao().queryBuilder().where(DataDictDao.Properties.TypeCode.eq("SENDON_BRAND_LIST")).list();
    }
}
