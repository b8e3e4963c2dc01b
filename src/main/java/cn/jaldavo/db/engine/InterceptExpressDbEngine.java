/*
 * Keeps the local intercept list for waybills in two forms. Rows of InterceptType "1" are matched
 * by exact WaybillNo, and rows of type "2" cover a WaybillStart..WaybillEnd span. When a waybill
 * is scanned, setInterceptSuccess flags its rows with IsScan. The scanned rows are then paged by
 * getScanInterceptData or searched by search. deleteInvalidData and getMaxVersion feed the base
 * engine's purge and version logic.
 */
package cn.jaldavo.db.engine;

import android.text.TextUtils;

import cn.jaldavo.db.BaseCommonDbEngine;
import cn.jaldavo.db.dao.DaoSession;
import cn.jaldavo.db.dao.InterceptExpressDao;
import cn.jaldavo.db.table.basedata.InterceptExpress;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * 货件拦截相关
 */
public class InterceptExpressDbEngine extends BaseCommonDbEngine<InterceptExpress> {

    public InterceptExpressDbEngine(DaoSession session) {
        super(session);
    }

    @Override
    public void deleteInvalidData() {
        // A row is deleted when either test holds: Status is '0', or InterceptStatus is anything
        // other than '0'. A NULL InterceptStatus does not satisfy the second test, because
        // comparisons with NULL are never true.
        String sql = "DELETE FROM " + getDao().getTablename() + " WHERE " + InterceptExpressDao.Properties.Status.columnName +
                " = '0' or " + InterceptExpressDao.Properties.InterceptStatus.columnName + " <> '0'";
        getDao().getDatabase().execSQL(sql);
    }

    @Override
    public String getMaxVersion() {
        // Descending VersionNo with limit 1 yields the largest version; an empty table gives "0".
        List<InterceptExpress> list = getDao().queryBuilder()
                .orderDesc(InterceptExpressDao.Properties.VersionNo)
                .limit(1)
                .list();
        if (list != null && !list.isEmpty()) {
            return list.get(0).getVersionNo();
        }
        return "0";

    }

    @Override
    protected AbstractDao<InterceptExpress, String> getDao() {
        return session.getInterceptExpressDao();
    }

    /**
     * Counts only type "1" rows, so a waybill covered by a range row alone returns false here;
     * queryRangeByWaybillNo handles that case.
     */
    public boolean contains(String waybillNo) {
        return getDao().queryBuilder()
                .where(InterceptExpressDao.Properties.WaybillNo.eq(waybillNo),
                        InterceptExpressDao.Properties.InterceptType.eq("1"))
                .count() > 0;
    }

    public void setInterceptSuccess(String waybillNo) {
        // Unlike contains, this matches the waybill number under any InterceptType.
        List<InterceptExpress> list = getDao().queryBuilder()
                .where(InterceptExpressDao.Properties.WaybillNo.eq(waybillNo))
                .build()
                .list();

        if (list != null && !list.isEmpty()) {
            for (InterceptExpress item : list) {
                item.setIsScan(true);
            }

            // Sets IsScan on each match, then writes all of them back in one transaction.
            getDao().updateInTx(list);
        }
    }

    /**
     * A null or empty list does nothing; otherwise each number runs its own query and update.
     */
    public void setInterceptSuccess(List<String> waybillNos) {
        if (waybillNos != null && !waybillNos.isEmpty()) {
            for (String item : waybillNos) {
                setInterceptSuccess(item);
            }
        }
    }

    /**
     * offset从0开始
     *
     * @param offset
     * @return
     */
    public List<InterceptExpress> getScanInterceptData(int offset) {
        // Pages hold 20 rows and offset counts pages, not rows: offset 0 returns rows 0–19 and
        // offset 2 returns rows 40–59. Only rows with IsScan set are included.
        return getDao().queryBuilder()
                .where(InterceptExpressDao.Properties.IsScan.eq(true))
                .offset(offset * 20)
                .limit(20)
                .build()
                .list();
    }

    public List<InterceptExpress> search(String keywords) {
        List<InterceptExpress> list = new ArrayList<>();
        // An empty keyword returns an empty list rather than every scanned row.
        if (TextUtils.isEmpty(keywords)) {
            return list;
        }
        list.clear();
        // Both conditions are ANDed: a partial waybill match, limited to scanned rows. For
        // example, "123" finds "A1234" once that row is flagged.
        list.addAll(
                getDao().queryBuilder()
                        .where(InterceptExpressDao.Properties.WaybillNo.like("%" + keywords + "%"),
                                InterceptExpressDao.Properties.IsScan.eq(true))
                        .list()
        );
        return list;
    }

    /**
     * 删除运单号对应的拦截数据
     *
     * @param waybillNo
     */
    public void deleteByWaybillNo(String waybillNo) {
        // Removes only the type "1" rows found by queryByWaybillNo, in one transaction; range rows
        // are left untouched.
        List<InterceptExpress> intercepts = queryByWaybillNo(waybillNo);
        if (intercepts != null && !intercepts.isEmpty()) {
            getDao().deleteInTx(intercepts);
        }
    }

    /**
     * 根据运单号查询拦截记录
     *
     * @param waybillNo
     * @return
     */
    public List<InterceptExpress> queryByWaybillNo(String waybillNo) {
        // Exact WaybillNo match limited to type "1" rows; returns an empty list when none match.
        return getDao().queryBuilder()
                .where(InterceptExpressDao.Properties.WaybillNo.eq(waybillNo),
                        InterceptExpressDao.Properties.InterceptType.eq("1"))
                .build().list();
    }

    /**
     * 根据运单查询在区间段运单中时候，有就表示，存在，反之亦反
     *
     * @param waybillNo
     * @return
     */
    public List<InterceptExpress> queryRangeByWaybillNo(String waybillNo) {
        // Returns type "2" rows whose span includes the number: WaybillStart <= waybillNo and
        // WaybillEnd >= waybillNo. waybillNo is bound as the parameter of both raw conditions.
        return getDao().queryBuilder()
                .where(InterceptExpressDao.Properties.InterceptType.eq("2"),
                        new WhereCondition.StringCondition(InterceptExpressDao.Properties.WaybillStart.columnName + " <= ?", waybillNo),
                        new WhereCondition.StringCondition(InterceptExpressDao.Properties.WaybillEnd.columnName + " >= ?", waybillNo))
                .build()
                .list();
    }
}
