/*
 * Reads next-stop organisation rows from the local database through the base engine's NextOrgSite
 * DAO. Rows can be fetched by exact next-stop code or by partial match on code or name.
 * getMaxVersion and deleteInvalidData follow the shared pattern: the highest VersionNo, and a
 * purge of Status '0' rows.
 */
package cn.jaldavo.db.engine;

import cn.jaldavo.db.BaseCommonDbEngine;
import cn.jaldavo.db.dao.DaoSession;
import cn.jaldavo.db.dao.NextOrgSiteDao;
import cn.jaldavo.db.table.basedata.NextOrgSite;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;

/**
 * 下一节点数据库操作类
 */
public class NextOrgSiteDbEngine extends BaseCommonDbEngine<NextOrgSite> {

    public NextOrgSiteDbEngine(DaoSession session) {
        super(session);
    }

    @Override
    public void deleteInvalidData() {
        // Removes every row with Status '0' in one raw statement.
        String sql = "DELETE FROM " + getDao().getTablename() + " WHERE " + NextOrgSiteDao.Properties.Status.columnName +
                " = '0'";
        getDao().getDatabase().execSQL(sql);
    }

    @Override
    public String getMaxVersion() {
        // Descending VersionNo with limit 1 yields the largest version; an empty table gives "0".
        List<NextOrgSite> list = getDao().queryBuilder()
                .orderDesc(NextOrgSiteDao.Properties.VersionNo)
                .limit(1)
                .list();
        if (list != null && !list.isEmpty()) {
            return list.get(0).getVersionNo();
        }
        return "0";
    }

    @Override
    protected AbstractDao<NextOrgSite, String> getDao() {
        return session.getNextOrgSiteDao();
    }

    /**
     * 根据下一结点的code查询下一结点的数据
     *
     * @param nextStopOrgCode
     * @return
     */
    public NextOrgSite getEntityByNextOrgCode(String nextStopOrgCode) {
        // unique() returns null when no row matches and throws if more than one row has this code.
        return getDao().queryBuilder()
                .where(NextOrgSiteDao.Properties.NextStopOrgCode.eq(nextStopOrgCode))
                .unique();
    }

    /**
     * 按编码或名称模糊查询
     *
     * @param keyword
     * @return
     */
    public List<NextOrgSite> getListByKeyword(String keyword) {
        // Matches rows whose code or name contains the keyword. With no empty check, an empty
        // keyword builds "%%" and returns every row with a non-null code or name.
        return getDao().queryBuilder()
                .whereOr(
                        NextOrgSiteDao.Properties.NextStopOrgCode.like("%" + keyword + "%"),
                        NextOrgSiteDao.Properties.NextStopOrgName.like("%" + keyword + "%"))
                .list();
    }
}
