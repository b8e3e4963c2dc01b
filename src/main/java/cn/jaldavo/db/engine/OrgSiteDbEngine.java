/*
 * Reads organisation sites from the local database through the base engine's OrgSite DAO. It
 * offers three partial-match searches on code or name: unbounded, paged, and capped. Rows are
 * purged when any of three status columns is '0', and the version comes from the highest
 * VersionNo.
 */
package cn.jaldavo.db.engine;

import cn.jaldavo.db.BaseCommonDbEngine;
import cn.jaldavo.db.dao.DaoSession;
import cn.jaldavo.db.dao.OrgSiteDao;
import cn.jaldavo.db.table.basedata.OrgSite;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;

public class OrgSiteDbEngine extends BaseCommonDbEngine<OrgSite> {

    public OrgSiteDbEngine(DaoSession session) {
        super(session);
    }

    @Override
    protected AbstractDao<OrgSite, String> getDao() {
        return session.getOrgSiteDao();
    }

    @Override
    public void deleteInvalidData() {
        // A row is removed if any one of Status, IsEnable or OrgStatus is '0'.
        String sql = "DELETE FROM " + getDao().getTablename() + " WHERE " + OrgSiteDao.Properties.Status.columnName +
                " = '0' or " + OrgSiteDao.Properties.IsEnable.columnName + " = '0' or " +
                OrgSiteDao.Properties.OrgStatus.columnName + " = '0'";
        getDao().getDatabase().execSQL(sql);
    }


    public List<OrgSite> getListByKeyword(String keyword) {
        // All rows whose code or name contains the keyword; an empty keyword matches every row
        // with a non-null code or name.
        return getDao().queryBuilder()
                .whereOr(
                        OrgSiteDao.Properties.OrgCode.like("%" + keyword + "%"),
                        OrgSiteDao.Properties.OrgName.like("%" + keyword + "%"))
                .list();
    }

    public List<OrgSite> getListByPageAndKeyword(int page, int count, String keyword) {
        // page is zero-based and counts pages of count rows. For example, page 2 with count 10
        // skips 20 rows and returns up to 10.
        return getDao().queryBuilder()
                .offset(page * count)
                .limit(count)
                .whereOr(
                        OrgSiteDao.Properties.OrgCode.like("%" + keyword + "%"),
                        OrgSiteDao.Properties.OrgName.like("%" + keyword + "%"))
                .list();
    }

    public List<OrgSite> getListLimit(String keyword, int limit) {
        // Same match as getListByKeyword, capped at limit rows with no offset.
        return getDao().queryBuilder()
                .whereOr(
                        OrgSiteDao.Properties.OrgCode.like("%" + keyword + "%"),
                        OrgSiteDao.Properties.OrgName.like("%" + keyword + "%"))
                .limit(limit)
                .list();
    }

    @Override
    public String getMaxVersion() {
        // Descending VersionNo with limit 1 yields the largest version; an empty table gives "0".
        List<OrgSite> list = getDao().queryBuilder()
                .orderDesc(OrgSiteDao.Properties.VersionNo)
                .limit(1)
                .list();
        if (list != null && !list.isEmpty()) {
            return list.get(0).getVersionNo();
        }
        return "0";
    }
}
