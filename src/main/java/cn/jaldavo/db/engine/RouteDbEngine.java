/*
 * Data-access engine for route rows, built on the base engine by handing it the route DAO from the
 * shared greenDAO session. Rows with status '0' are purged with raw SQL, and the newest version is
 * read by sorting on the version column. Lookups go through query builders: an exact match on
 * route code, or a substring search over route and organisation columns.
 */
package cn.jaldavo.db.engine;

import cn.jaldavo.db.BaseCommonDbEngine;
import cn.jaldavo.db.dao.DaoSession;
import cn.jaldavo.db.dao.RouteDao;
import cn.jaldavo.db.table.basedata.Route;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;

public class RouteDbEngine extends BaseCommonDbEngine<Route> {
    public RouteDbEngine(DaoSession session) {
        super(session);
    }

    @Override
    protected AbstractDao<Route, String> getDao() {
        return session.getRouteDao();
    }

    @Override
    public void deleteInvalidData() {
        // One statement drops every row whose status column holds the text '0'; rows with any
        // other status stay.
        String sql = "DELETE FROM " + getDao().getTablename() + " WHERE " + RouteDao.Properties.Status.columnName + " = '0'";
        getDao().getDatabase().execSQL(sql);
    }

    @Override
    public String getMaxVersion() {
        // A descending sort with limit 1 yields the single highest version; an empty table falls
        // through to "0".
        List<Route> list = getDao().queryBuilder().orderDesc(RouteDao.Properties.VersionNo).limit(1).list();
        if (null != list && !list.isEmpty()) {
            return list.get(0).getVersionNo();
        }
        return "0";
    }

    public Route getEntityByRouteCode(String routeCode) {
        // unique() returns null when no row has this code and throws when more than one does.
        return getDao().queryBuilder()
                .where(RouteDao.Properties.RouteCode.eq(routeCode)).unique();
    }

    public List<Route> getListByKeyword(String keyword) {
        // Matching any one of the five LIKE conditions is enough; an empty keyword becomes "%%",
        // which matches every row with a non-null value in one of these columns.
        return getDao().queryBuilder()
                .whereOr(RouteDao.Properties.RouteCode.like("%" + keyword + "%")
                        , RouteDao.Properties.NextOrgCode.like("%" + keyword + "%")
                        , RouteDao.Properties.NextOrgName.like("%" + keyword + "%")
                        , RouteDao.Properties.DesOrgCode.like("%" + keyword + "%")
                        , RouteDao.Properties.DesOrgName.like("%" + keyword + "%")).list();
    }
}
