/*
 * Implements the shared scan-record storage for any greenDAO entity type T. A subclass supplies
 * the DAO and the scan-time property, and every query is built on that DAO. Most filters are raw
 * SQL fragments on the columns SEND_STATUS, USER_CODE, SCAN_TIME, WAYBILL_NO and OP_CODE, so each
 * entity table must have those columns. Status values are compared as strings such as '0' and '2'.
 * Paged queries treat pages as zero-based, skipping page times pageSize rows.
 */
package cn.jaldavo.scan.db;

import android.text.TextUtils;

import cn.jaldavo.scan.db.dao.DaoSession;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition.StringCondition;

public abstract class BaseScanDbEngine<T> implements IScanDataEngine<T> {

    /**
     * The base class reads this only in getDaoSession; it is kept for subclasses, which build
     * getDao from it.
     */
    protected DaoSession daoSession;

    public BaseScanDbEngine(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    /**
     * Every method calls this afresh. The String key type is what load and deleteByKey pass
     * through.
     */
    protected abstract AbstractDao<T, String> getDao();

    /**
     * Used for ordering and for between ranges. The raw string conditions elsewhere name SCAN_TIME
     * directly, so the two forms filter the same data only when this property maps to that column.
     */
    protected abstract Property getScanTimeProperty();

    public DaoSession getDaoSession() {
        return daoSession;
    }

    @Override
    public long getCount() {
        return getDao().count();
    }

    @Override
    public void deleteAll() {
        getDao().deleteAll();
    }

    /**
     * Ascending order on scan time with limit 1 returns the oldest record whose status is '0'. It
     * returns null when there is none.
     */
    @Override
    public T getFirstNoUploadEntry() {
        List<T> list = getDao().queryBuilder()
                .where(new StringCondition("SEND_STATUS = '0'")).limit(1)
                .orderAsc(getScanTimeProperty())
                .build().list();
        if (list != null && !list.isEmpty()) {
            return list.get(0);
        }
        return null;
    }

    @Override
    public void deleteHistory(long current) {
        // The delete runs inside a transaction. If execSQL throws, setTransactionSuccessful is
        // skipped and endTransaction in finally rolls the delete back.
        final Database db = getDao().getDatabase();
        db.beginTransaction();
        try {
            // Removes rows with a scan time strictly below current, so a row whose time equals
            // current is kept.
            db.execSQL("DELETE FROM " + getDao().getTablename() + " WHERE SCAN_TIME < '" + current + "'");
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Unlike getFirstNoUploadEntry this has no ordering, so which status '0' row comes back is up
     * to SQLite. It returns null when there is none.
     */
    @Override
    public T getOneCanLoadData() {
        List<T> list = getDao().queryBuilder().where(new StringCondition("SEND_STATUS = '0'")).limit(1).build().list();
        if (list != null && !list.isEmpty()) {
            return list.get(0);
        }
        return null;
    }

    @Override
    public List<T> getCanLoadData(String userCode, int maxCount) {
        // String.valueOf turns a null userCode into the text "null", which is then matched
        // literally. The rows are not ordered, and limit caps the list at maxCount.
        return getDao().queryBuilder()
                .where(new StringCondition("SEND_STATUS = '0'"),
                        new StringCondition("USER_CODE = ?", String.valueOf(userCode)))
                .limit(maxCount)
                .build()
                .list();
    }

    @Override
    public long getLoadErrorCount() {
        // Counts rows whose status is '2'.
        return getCurrentStatusCount("2");
    }

    @Override
    public long getNoUploadCount() {
        // Counts rows whose status is '0'.
        return getCurrentStatusCount("0");
    }

    @Override
    public long getCurrentStatusCount(String status) {
        // The status is bound as a parameter, so it is compared as text.
        return getDao().queryBuilder().where(new StringCondition("SEND_STATUS = ?", String.valueOf(status))).count();
    }

    @Override
    public long getLoadErrorCount(String userCode) {
        return getDao().queryBuilder()
                .where(new StringCondition("SEND_STATUS = '2'"), new StringCondition("USER_CODE = ?", String.valueOf(userCode)))
                .count();
    }

    @Override
    public long getNoUploadCount(String userCode) {
        return getDao().queryBuilder()
                .where(new StringCondition("SEND_STATUS = '0'"), new StringCondition("USER_CODE = ?", String.valueOf(userCode)))
                .count();
    }

    @Override
    public long getNoUploadCountBeforeTime(long currentTime) {
        // The upper bound is inclusive: a row scanned exactly at currentTime is counted.
        return getDao().queryBuilder()
                .where(new StringCondition("SEND_STATUS = '0'"), new StringCondition("SCAN_TIME <= '" + currentTime + "'"))
                .count();
    }

    @Override
    public long getCurrentStatusCountByTime(String status, long start, long now) {
        // The window is half-open: it excludes start and includes now. For start 100 and now 200,
        // a row at 100 is left out and a row at 200 is counted.
        return getDao().queryBuilder()
                .where(new StringCondition("SEND_STATUS = ?", String.valueOf(status)),
                        new StringCondition("SCAN_TIME > '" + start + "'"),
                        new StringCondition("SCAN_TIME <= '" + now + "'"))
                .count();
    }

    @Override
    public long getCurrentStatusCountByUserCodeAndTime(String userCode, String status, long start, long now) {
        // Applies the same half-open window as getCurrentStatusCountByTime, further limited to one
        // user code.
        return getDao().queryBuilder()
                .where(new StringCondition("USER_CODE = ?", String.valueOf(userCode)),
                        new StringCondition("SEND_STATUS = ?", String.valueOf(status)),
                        new StringCondition("SCAN_TIME > '" + start + "'"),
                        new StringCondition("SCAN_TIME <= '" + now + "'"))
                .count();
    }

    public List<T> loadAll() {
        return getDao().loadAll();
    }

    @Override
    public long insert(T scanData) {
        // Plain insert, so a duplicate key makes greenDAO throw. insertOrReplace below replaces
        // the existing row instead.
        return getDao().insert(scanData);
    }

    public long insertOrReplace(T scanData) {
        return getDao().insertOrReplace(scanData);
    }

    @Override
    public void insertDatas(List<T> scanDatas) {
        // The whole list is inserted in one transaction, so a failure part way leaves none of it
        // stored.
        getDao().insertInTx(scanDatas);
    }

    @Override
    public List<T> queryContains(String opCode, String waybillNo, long time) {
        // Returns the matches newest first. The time bound is exclusive, so only scans after time
        // count.
        return getDao().queryBuilder()
                .where(new StringCondition("WAYBILL_NO = ?", String.valueOf(waybillNo)),
                        new StringCondition("OP_CODE = ?", String.valueOf(opCode)),
                        new StringCondition("SCAN_TIME > '" + time + "'"))
                .orderDesc(getScanTimeProperty())
                .build()
                .list();
    }

    @Override
    public boolean contains(String opCode, String waybillNo, long time) {
        // Uses the same filter as queryContains but only counts, and reports whether at least one
        // row matched.
        return getDao().queryBuilder()
                .where(new StringCondition("WAYBILL_NO = ?", String.valueOf(waybillNo)),
                        new StringCondition("OP_CODE = ?", String.valueOf(opCode)),
                        new StringCondition("SCAN_TIME > '" + time + "'"))
                .count() > 0;
    }

    @Override
    public boolean contains(String opCode, String waybillNo, long start, long end) {
        // greenDAO between becomes SQL BETWEEN, so both start and end are included, unlike the
        // exclusive bound in the other contains.
        return getDao().queryBuilder()
                .where(new StringCondition("WAYBILL_NO = ?", String.valueOf(waybillNo)),
                        new StringCondition("OP_CODE = ?", String.valueOf(opCode)),
                        getScanTimeProperty().between(start, end))
                .count() > 0;
    }

    @Override
    public List<T> getEntityByOpCodeAndNo(String opCode, String waybillNo) {
        return getDao().queryBuilder()
                .where(new StringCondition("WAYBILL_NO = ?", String.valueOf(waybillNo)),
                        new StringCondition("OP_CODE = ?", String.valueOf(opCode)))
                .orderDesc(getScanTimeProperty())
                .build()
                .list();
    }

    @Override
    public List<T> getNoLoadEntityByOpCodeAndNo(String opCode, String waybillNo) {
        // Same as getEntityByOpCodeAndNo, keeping only rows still at status '0'.
        return getDao().queryBuilder()
                .where(new StringCondition("WAYBILL_NO = ?", String.valueOf(waybillNo)),
                        new StringCondition("OP_CODE = ?", String.valueOf(opCode)),
                        new StringCondition("SEND_STATUS = '0'"))
                .orderDesc(getScanTimeProperty())
                .build()
                .list();
    }

    @Override
    public T load(String id) {
        return getDao().load(id);
    }

    @Override
    public void update(T scanData) {
        getDao().update(scanData);
    }

    @Override
    public void deleteByKey(String key) {
        getDao().deleteByKey(key);
    }

    public List<T> queryByPage(int page, int pageSize) {
        // For page 2 and pageSize 20, the offset is 40, so the rows returned are the 41st to 60th,
        // newest first. greenDAO refuses an offset without a limit when it builds the query, so
        // limit must stay.
        return getDao().queryBuilder()
                .offset(page * pageSize)
                .orderDesc(getScanTimeProperty())
                .limit(pageSize)
                .list();
    }

    public List<T> queryByPage(String userCode, int page, int pageSize) {
        return getDao().queryBuilder()
                .where(new StringCondition("USER_CODE = ?", String.valueOf(userCode)))
                .offset(page * pageSize)
                .orderDesc(getScanTimeProperty())
                .limit(pageSize)
                .list();
    }

    /**
     * Defaults the page size to 20.
     */
    public List<T> queryByPage(int page) {
        return queryByPage(page, 20);
    }

    public List<T> queryByPage(String userCode, int page) {
        return queryByPage(userCode, page, 20);
    }

    /**
     * Defaults the page size to 20.
     */
    public List<T> queryByStatus(int page, String status) {
        return queryByStatus(page, 20, status);
    }

    public List<T> queryByStatus(String userCode, int page, String status) {
        return queryByStatus(userCode, page, 20, status);
    }

    public List<T> queryByStatus(int page, int pageSize, String status) {
        return getDao().queryBuilder()
                .where(new StringCondition("SEND_STATUS = ?", String.valueOf(status)))
                .orderDesc(getScanTimeProperty())
                .offset(page * pageSize)
                .limit(pageSize)
                .list();
    }

    public List<T> queryByStatus(String userCode, int page, int pageSize, String status) {
        return getDao().queryBuilder()
                .where(new StringCondition("SEND_STATUS = ?", String.valueOf(status)),
                        new StringCondition("USER_CODE = ?", String.valueOf(userCode)))
                .orderDesc(getScanTimeProperty())
                .offset(page * pageSize)
                .limit(pageSize)
                .list();
    }

    public List<T> queryAllByStatus(String status) {
        return getDao().queryBuilder()
                .where(new StringCondition("SEND_STATUS = ?", String.valueOf(status)))
                .orderDesc(getScanTimeProperty())
                .list();
    }

    public List<T> queryAllByStatus(String userCode, String status) {
        return getDao().queryBuilder()
                .where(new StringCondition("SEND_STATUS = ?", String.valueOf(status)),
                        new StringCondition("USER_CODE = ?", String.valueOf(userCode)))
                .orderDesc(getScanTimeProperty())
                .list();
    }

    public List<T> queryNoAndError(int page, int pageSize) {
        // whereOr joins its two conditions with OR, so rows at status '0' or '2' are both
        // returned, newest first.
        return getDao().queryBuilder()
                .whereOr(new StringCondition("SEND_STATUS = '0'"),
                        new StringCondition("SEND_STATUS = '2'"))
                .orderDesc(getScanTimeProperty())
                .offset(page * pageSize)
                .limit(pageSize)
                .list();
    }

    public List<T> queryNoAndError(String userCode, int page, int pageSize) {
        QueryBuilder<T> queryBuilder = getDao().queryBuilder();

        // queryBuilder.or only builds the combined condition without adding it. Passing it into
        // where gives USER_CODE = ? AND (status '0' OR '2'); calling whereOr here instead would
        // lose the AND with the user code.
        queryBuilder.where(new StringCondition("USER_CODE = ?", String.valueOf(userCode)),
                queryBuilder.or(new StringCondition("SEND_STATUS = '0'"),
                new StringCondition("SEND_STATUS = '2'")));

        return queryBuilder.orderDesc(getScanTimeProperty())
                .offset(page * pageSize)
                .limit(pageSize)
                .list();
    }

    public List<T> queryAllNoAndError() {
        return getDao().queryBuilder()
                .whereOr(new StringCondition("SEND_STATUS = '0'"),
                        new StringCondition("SEND_STATUS = '2'"))
                .orderDesc(getScanTimeProperty())
                .list();
    }

    public List<T> queryAllNoAndError(String userCode) {
        QueryBuilder<T> queryBuilder = getDao().queryBuilder();

        queryBuilder.where(new StringCondition("USER_CODE = ?", String.valueOf(userCode)),
                queryBuilder.or(new StringCondition("SEND_STATUS = '0'"),
                new StringCondition("SEND_STATUS = '2'")));

        return queryBuilder
                .orderDesc(getScanTimeProperty())
                .list();
    }

    public List<T> queryByTime(String userCode, String status, long start, long end) {

        QueryBuilder<T> queryBuilder = getDao().queryBuilder();

        // All three conditions are ANDed, and between includes both start and end.
        queryBuilder.where(new StringCondition("SEND_STATUS = ?", String.valueOf(status)),
                new StringCondition("USER_CODE = ?", String.valueOf(userCode)),
                getScanTimeProperty().between(start, end));

        return queryBuilder
                .orderDesc(getScanTimeProperty())
                .list();
    }

    public List<T> queryByTime(String status, long start, long end) {

        QueryBuilder<T> queryBuilder = getDao().queryBuilder();

        queryBuilder.where(new StringCondition("SEND_STATUS = ?", String.valueOf(status)),
                getScanTimeProperty().between(start, end));

        return queryBuilder
                .orderDesc(getScanTimeProperty())
                .list();
    }

    public List<T> queryNoAndErrorByTime(long start, long end, int page, int pageSize) {
        QueryBuilder<T> queryBuilder = getDao().queryBuilder();

        // Combines an inclusive time range with status '0' or '2', then pages newest first.
        queryBuilder.where(getScanTimeProperty().between(start, end),
                queryBuilder.or(new StringCondition("SEND_STATUS = '0'"),
                new StringCondition("SEND_STATUS = '2'")));

        return queryBuilder
                .orderDesc(getScanTimeProperty())
                .offset(page * pageSize)
                .limit(pageSize)
                .list();
    }

    @Override
    public List<T> searchNoAndErrorByWaybillNo(String keyWord) {
        QueryBuilder<T> queryBuilder = getDao().queryBuilder();
        // The pattern puts % only in front of the keyword, so it matches waybill numbers that end
        // with it: "1234" matches "A001234" but not "A1234X". The results are not ordered.
        queryBuilder.where(new StringCondition("WAYBILL_NO like ?", "%" + keyWord),
                queryBuilder.or(new StringCondition("SEND_STATUS = '0'"),
                new StringCondition("SEND_STATUS = '2'")));

        return queryBuilder.list();
    }

    @Override
    public List<T> searchByWaybillNo(String status, String keyword) {
        QueryBuilder<T> queryBuilder = getDao().queryBuilder();
        // Uses the same suffix-only match as searchNoAndErrorByWaybillNo, limited to one status.
        queryBuilder.where(
                new StringCondition("WAYBILL_NO like ?", "%" + keyword),
                new StringCondition("SEND_STATUS = ?", String.valueOf(status)));

        return queryBuilder.list();
    }

    public List<T> searchByTimeAndWaybillNo(String status, long start, long end, String waybillNo) {
        QueryBuilder<T> queryBuilder = getDao().queryBuilder();

        // Here % is on both sides, so the waybill number can contain the text anywhere. The time
        // range is inclusive at both ends.
        queryBuilder.where(
                getScanTimeProperty().between(start, end),
                new StringCondition("WAYBILL_NO like ?", "%" + waybillNo + "%"),
                new StringCondition("SEND_STATUS = ?", String.valueOf(status)));

        return queryBuilder.list();
    }

    public List<T> searchByTimeAndWaybillNo(String userCode, String status, long start, long end, String waybillNo) {
        QueryBuilder<T> queryBuilder = getDao().queryBuilder();

        queryBuilder.where(getScanTimeProperty().between(start, end),
                new StringCondition("USER_CODE = ?", String.valueOf(userCode)),
                new StringCondition("WAYBILL_NO like ?", "%" + waybillNo + "%"),
                new StringCondition("SEND_STATUS = ?", String.valueOf(status))
        );

        return queryBuilder.list();
    }

    /**
     * Each filter applies only when its argument is present, and greenDAO ANDs conditions from
     * repeated where calls. Unlike queryScanData it takes no waybill filter.
     */
    @Override
    public long queryScanDataCount(String pdaNo, String uploadStatus, long start, long end) {
        QueryBuilder<T> queryBuilder = getDao().queryBuilder();

        if (!TextUtils.isEmpty(pdaNo)) {
            queryBuilder.where(new StringCondition("USER_CODE = ?", pdaNo));
        }

        // The time window is used only when start is non-zero and end is after start. For start 0,
        // or end not after start, no time limit applies at all. When used, the window excludes
        // start and includes end.
        if (start != 0L && end > start) {
            queryBuilder.where(new StringCondition("SCAN_TIME > '" + start + "'"),
                    new StringCondition("SCAN_TIME <= '" + end + "'"));
        }

        // uploadStatus is a comma-separated list of status values
        if (!TextUtils.isEmpty(uploadStatus)) {
            queryBuilder.where(sendStatusInCondition(uploadStatus));
        }

        return queryBuilder.count();
    }

    @Override
    public List<T> queryScanData(String pdaNo, String uploadStatus, String waybillNo, int currentPage, int pageSize, long start, long end) {
        // Applies the same optional filters as queryScanDataCount, plus an optional contains-match
        // on the waybill number, then pages newest first from zero-based currentPage.
        QueryBuilder<T> queryBuilder = getDao().queryBuilder();

        if (!TextUtils.isEmpty(pdaNo)) {
            queryBuilder.where(new StringCondition("USER_CODE = ?", pdaNo));
        }

        if (start != 0L && end > start) {
            queryBuilder.where(new StringCondition("SCAN_TIME > '" + start + "'"),
                    new StringCondition("SCAN_TIME <= '" + end + "'"));
        }

        // uploadStatus is a comma-separated list of status values
        if (!TextUtils.isEmpty(uploadStatus)) {
            queryBuilder.where(sendStatusInCondition(uploadStatus));
        }

        if (!TextUtils.isEmpty(waybillNo)) {
            queryBuilder.where(new StringCondition("WAYBILL_NO like ?", "%" + waybillNo + "%"));
        }

        return queryBuilder.orderDesc(getScanTimeProperty())
                .offset(currentPage * pageSize)
                .limit(pageSize)
                .list();
    }

    /**
     * Builds one placeholder per comma-separated part and binds the parts as values. Each part is
     * trimmed, and one pair of surrounding single quotes is removed. For "0, '2'" the result is
     * SEND_STATUS IN (?, ?) with the values 0 and 2.
     */
    private static StringCondition sendStatusInCondition(String uploadStatus) {
        // String.split drops trailing empty parts, so "0,2," yields two values, but an inner empty
        // part, as in "0,,2", is bound as an empty string.
        String[] parts = uploadStatus.split(",");
        StringBuilder sql = new StringBuilder("SEND_STATUS IN (");
        Object[] values = new Object[parts.length];
        for (int i = 0; i < parts.length; i++) {
            String value = parts[i].trim();
            // The length check stops a lone quote character from being taken as both the opening
            // and the closing quote.
            if (value.length() >= 2 && value.startsWith("'") && value.endsWith("'")) {
                value = value.substring(1, value.length() - 1);
            }
            values[i] = value;
            sql.append(i == 0 ? "?" : ", ?");
        }
        sql.append(")");
        return new StringCondition(sql.toString(), values);
    }
}
