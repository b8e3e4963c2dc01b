/*
 * Generic greenDAO data engine: each subclass supplies a DAO keyed by String through getDao(),
 * every operation here delegates to it, and getMaxVersion() and deleteInvalidData() are left to
 * subclasses.
 */
package cn.jaldavo.db;

import cn.jaldavo.db.dao.DaoSession;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;

public abstract class BaseCommonDbEngine<T> implements IBaseDataEngine<T> {

    protected DaoSession session;

    public BaseCommonDbEngine(DaoSession session) {
        this.session = session;
    }

    @Override
    public void insertOrReplace(List<T> list) {
        getDao().insertOrReplaceInTx(list);
    }

    @Override
    public boolean replace(T entry) {
        // greenDAO returns the row id of the written row, so a positive id counts as success.
        return getDao().insertOrReplace(entry) > 0;
    }

    @Override
    public long getCount() {
        return getDao().count();
    }

    @Override
    public void deleteAll() {
        final Database database = getDao().getDatabase();
        // If deleteAll() throws, setTransactionSuccessful() is skipped and endTransaction() rolls
        // the deletion back.
        database.beginTransaction();
        try {
            getDao().deleteAll();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    public T load(String key) {
        return getDao().load(key);
    }

    public void deleteByKey(String key) {
        getDao().deleteByKey(key);
    }

    public void delete(T t) {
        getDao().delete(t);
    }


    public List<T> queryAll() {
        return getDao().loadAll();
    }

    public List<T> queryByPage(int page, int pageCount) {
        // Pages are zero-based: page 2 with pageCount 20 skips 40 rows and returns rows 41 to 60.
        return getDao().queryBuilder().offset(page * pageCount).limit(pageCount).list();
    }

    public List<T> queryByPage(int page) {
        return this.queryByPage(page, 20);
    }

    protected abstract AbstractDao<T, String> getDao();
}
