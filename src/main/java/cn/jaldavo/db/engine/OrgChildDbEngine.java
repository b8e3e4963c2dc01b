/*
 * Keeps the local set of child organisations, read through the base engine's OrgChild DAO. isChild
 * answers whether a code is in that set. Rows are purged when any of three status columns is '0',
 * and the version comes from the highest VersionNo.
 */
package cn.jaldavo.db.engine;

import cn.jaldavo.db.BaseCommonDbEngine;
import cn.jaldavo.db.dao.DaoSession;
import cn.jaldavo.db.dao.OrgChildDao;
import cn.jaldavo.db.table.basedata.OrgChild;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;

public class OrgChildDbEngine extends BaseCommonDbEngine<OrgChild> {

    public OrgChildDbEngine(DaoSession session) {
        super(session);
    }

    @Override
    protected AbstractDao<OrgChild, String> getDao() {
        return session.getOrgChildDao();
    }

    @Override
    public void deleteInvalidData() {
        // A row is removed if any one of Status, IsEnable or OrgStatus is '0'; these three tests
        // are ORed.
        String sql = "DELETE FROM " + getDao().getTablename() + " WHERE " + OrgChildDao.Properties.Status.columnName +
                " = '0' or " + OrgChildDao.Properties.IsEnable.columnName + " = '0' or " +
                OrgChildDao.Properties.OrgStatus.columnName + " = '0'";
        getDao().getDatabase().execSQL(sql);
    }

    @Override
    public String getMaxVersion() {
        // Descending VersionNo with limit 1 yields the largest version; an empty table gives "0".
        List<OrgChild> list = getDao().queryBuilder()
                .orderDesc(OrgChildDao.Properties.VersionNo)
                .limit(1)
                .list();
        if (list != null && !list.isEmpty()) {
            return list.get(0).getVersionNo();
        }
        return "0";
    }

    public boolean isChild(String orgCode) {
        // True when at least one row has this OrgCode. count() checks this without loading any
        // entities.
        return getDao().queryBuilder()
                .where(OrgChildDao.Properties.OrgCode.eq(orgCode))
                .count() > 0;
    }
}
