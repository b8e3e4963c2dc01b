/*
 * Reads a two-level tree of issue categories from the local database through the base engine's
 * IssueExpress DAO. First-level rows have Level "01", and children point to their parent through
 * ParentCode. The code "11" first-level entry is served separately from the rest. getMaxVersion
 * and deleteInvalidData follow the shared pattern: the highest VersionNo, and a purge of Status
 * '0' rows.
 */
package cn.jaldavo.db.engine;

import cn.jaldavo.db.BaseCommonDbEngine;
import cn.jaldavo.db.dao.DaoSession;
import cn.jaldavo.db.dao.IssueExpressDao;
import cn.jaldavo.db.table.basedata.IssueExpress;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;

public class IssueExpressDbEngine extends BaseCommonDbEngine<IssueExpress> {

    public IssueExpressDbEngine(DaoSession session) {
        super(session);
    }

    @Override
    public void deleteInvalidData() {
        // Removes every row with Status '0' in one raw statement built from the mapped names.
        String sql = "DELETE FROM " + getDao().getTablename() + " WHERE " + IssueExpressDao.Properties.Status.columnName +
                " = '0'";
        getDao().getDatabase().execSQL(sql);
    }

    @Override
    public String getMaxVersion() {
        // Descending VersionNo with limit 1 yields the largest version; an empty table gives "0".
        List<IssueExpress> list = getDao().queryBuilder()
                .orderDesc(IssueExpressDao.Properties.VersionNo)
                .limit(1)
                .list();
        if (list != null && !list.isEmpty()) {
            return list.get(0).getVersionNo();
        }
        return "0";
    }

    @Override
    protected AbstractDao<IssueExpress, String> getDao() {
        return session.getIssueExpressDao();
    }

    /**
     * 获取第一级数据
     *
     * @return
     */
    public List<IssueExpress> getFirstLevelData() {
        // All Level "01" rows, sorted by Code ascending.
        return getDao().queryBuilder()
                .where(IssueExpressDao.Properties.Level.eq("01"))
                .orderAsc(IssueExpressDao.Properties.Code)
                .build()
                .list();
    }

    /**
     * 获取国内第一级数据, 把国际去掉
     *
     * @return
     */
    public List<IssueExpress> getDomesticFirstLevelData() {
        // Chained where calls are ANDed: Level "01" rows except Code "11". A row with a NULL Code
        // is excluded as well, because notEq against NULL is not true.
        return getDao().queryBuilder()
                .where(IssueExpressDao.Properties.Level.eq("01"))
                .where(IssueExpressDao.Properties.Code.notEq("11"))
                .orderAsc(IssueExpressDao.Properties.Code)
                .build()
                .list();
    }

    /**
     * 获取国际的第一级数据
     *
     * @return
     */
    public IssueExpress getInternationFirstLevelData() {
        // unique() returns null when no row matches and throws when more than one does.
        return getDao().queryBuilder()
                .where(IssueExpressDao.Properties.Level.eq("01"))
                .where(IssueExpressDao.Properties.Code.eq("11"))
                .build()
                .unique();
    }

    public List<IssueExpress> getSecondLevelData(String parentCode) {
        // Direct children of parentCode, sorted by Code ascending; an empty list when there are
        // none.
        return getDao().queryBuilder()
                .where(IssueExpressDao.Properties.ParentCode.eq(parentCode))
                .orderAsc(IssueExpressDao.Properties.Code)
                .build()
                .list();
    }

    public IssueExpress queryByCode(String code) {
        // Same unique() rule: null when nothing matches, an exception on duplicate codes.
        return getDao().queryBuilder()
                .where(IssueExpressDao.Properties.Code.eq(code))
                .unique();
    }
}
