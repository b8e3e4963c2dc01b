/*
 * Stores the history of intercept operations and reads it per user, newest first, through the base
 * engine's InterceptExpressRecord DAO. Old entries are pruned by a time cutoff. This engine
 * reports no version and has an empty invalid-data purge.
 */
package cn.jaldavo.db.engine;

import cn.jaldavo.db.BaseCommonDbEngine;
import cn.jaldavo.db.dao.DaoSession;
import cn.jaldavo.db.dao.InterceptExpressRecordDao;
import cn.jaldavo.db.table.InterceptExpressRecord;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;

/**
 * 货件拦截历史
 */
public class InterceptExpressRecordDbEngine extends BaseCommonDbEngine<InterceptExpressRecord> {

    public InterceptExpressRecordDbEngine(DaoSession session) {
        super(session);
    }

    @Override
    protected AbstractDao<InterceptExpressRecord, String> getDao() {
        return session.getInterceptExpressRecordDao();
    }

    public void deleteHistory(long time) {
        // Runs the delete in a transaction. endTransaction in finally commits only if
        // setTransactionSuccessful was reached; otherwise the delete is rolled back.
        Database db = getDao().getDatabase();
        db.beginTransaction();
        try {
            // Removes every record whose TIME is below the cutoff; the cutoff is placed in the
            // statement as a quoted literal.
            db.execSQL("DELETE FROM " + getDao().getTablename() + " WHERE TIME < '" + time + "'");
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public List<InterceptExpressRecord> queryAllByUserCode(String userCode) {
        // All records for the user, sorted by Time descending, so the newest come first.
        return getDao().queryBuilder()
                .where(InterceptExpressRecordDao.Properties.UserCode.eq(userCode))
                .orderDesc(InterceptExpressRecordDao.Properties.Time)
                .list();
    }

    @Override
    public String getMaxVersion() {
        // Returns null rather than "0"; there is no version for this table.
        return null;
    }

    /**
     * Empty body, so no records are purged here.
     */
    @Override
    public void deleteInvalidData() {

    }
}
