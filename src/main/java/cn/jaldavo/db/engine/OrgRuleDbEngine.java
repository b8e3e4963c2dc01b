/*
 * Reads site rules by code from the local database through the base engine's OrgRule DAO.
 * getMaxVersion and deleteInvalidData follow the shared pattern: the highest VersionNo, and a
 * purge of Status '0' rows.
 */
package cn.jaldavo.db.engine;

import cn.jaldavo.db.BaseCommonDbEngine;
import cn.jaldavo.db.dao.DaoSession;
import cn.jaldavo.db.dao.OrgRuleDao;
import cn.jaldavo.db.table.basedata.OrgRule;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;

/**
 * 网点规则
 *
 */
public class OrgRuleDbEngine extends BaseCommonDbEngine<OrgRule> {

    public OrgRuleDbEngine(DaoSession session) {
        super(session);
    }

    @Override
    public void deleteInvalidData() {
        // Removes every row with Status '0' in one raw statement.
        String sql = "DELETE FROM " + getDao().getTablename() + " WHERE " + OrgRuleDao.Properties.Status.columnName +
                " = '0'";
        getDao().getDatabase().execSQL(sql);
    }

    @Override
    public String getMaxVersion() {
        // Descending VersionNo with limit 1 yields the largest version; an empty table gives "0".
        List<OrgRule> list = getDao().queryBuilder()
                .orderDesc(OrgRuleDao.Properties.VersionNo)
                .limit(1)
                .list();
        if (list != null && !list.isEmpty()) {
            return list.get(0).getVersionNo();
        }
        return "0";
    }

    @Override
    protected AbstractDao<OrgRule, String> getDao() {
        return session.getOrgRuleDao();
    }

    public OrgRule queryByCode(String code) {
        // Uses list() instead of unique(), so duplicate codes do not throw.
        List<OrgRule> list = getDao().queryBuilder()
                .where(OrgRuleDao.Properties.Code.eq(code))
                .list();

        // No match gives null; with several matches, the first row returned wins.
        if (list.isEmpty()) {
            return null;
        }
        return list.get(0);
    }
}
