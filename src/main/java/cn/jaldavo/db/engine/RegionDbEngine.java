/*
 * Reads a region hierarchy from the local database through the base engine's Region DAO. Rows are
 * linked by ParentCode and fetched level by level, sorted by Code. getHotCity loads a given set of
 * codes with one IN query, and getRegionByCode fetches a single row. getMaxVersion and
 * deleteInvalidData follow the shared pattern: the highest VersionNo, and a purge of Status '0'
 * rows.
 */
package cn.jaldavo.db.engine;

import cn.jaldavo.db.BaseCommonDbEngine;
import cn.jaldavo.db.dao.DaoSession;
import cn.jaldavo.db.dao.RegionDao;
import cn.jaldavo.db.table.basedata.Region;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.WhereCondition;

public class RegionDbEngine extends BaseCommonDbEngine<Region> {

    public RegionDbEngine(DaoSession session) {
        super(session);
    }

    @Override
    public void deleteInvalidData() {
        // Removes every row with Status '0' in one raw statement.
        String sql = "DELETE FROM " + getDao().getTablename() + " WHERE " + RegionDao.Properties.Status.columnName +
                " = '0'";
        getDao().getDatabase().execSQL(sql);
    }

    @Override
    public String getMaxVersion() {
        // Descending VersionNo with limit 1 yields the largest version; an empty table gives "0".
        List<Region> list = getDao().queryBuilder()
                .orderDesc(RegionDao.Properties.VersionNo)
                .limit(1)
                .list();
        if (list != null && !list.isEmpty()) {
            return list.get(0).getVersionNo();
        }
        return "0";
    }

    /**
     * All rows whose Level is "2", sorted by Code ascending.
     */
    public List<Region> getLevelTo() {
        return getDao().queryBuilder()
                .where(RegionDao.Properties.Level.eq("2"))
                .orderAsc(RegionDao.Properties.Code)
                .list();
    }

    /**
     * 查询子级区域数据
     *
     * @param parentCode
     * @return
     */
    public List<Region> getRegionsByParentCode(String parentCode) {
        // Direct children of parentCode, sorted by Code ascending; an empty list when there are
        // none.
        return getDao().queryBuilder()
                .where(RegionDao.Properties.ParentCode.eq(parentCode))
                .orderAsc(RegionDao.Properties.Code)
                .list();
    }

    /**
     * 查询全国热门城市
     *
     * @param codes 热门城市编码
     * @return
     */
    public List<Region> getHotCity(String... codes) {
        // Null or empty input returns null, not an empty list, so callers must check for it.
        if (codes == null || codes.length == 0) {
            return null;
        }

        StringBuilder sb = new StringBuilder();
        // Builds one placeholder per code, comma-separated: three codes give "?,?,?".
        for (int i = 0; i < codes.length; i++) {
            if (i != 0) {
                sb.append(",");
            }
            sb.append("?");
        }

        // The codes bind to the placeholders in order, giving a condition such as Code IN (?,?,?).
        // Results come back in database order, not in the order of codes.
        return getDao().queryBuilder()
                .where(new WhereCondition.StringCondition(RegionDao.Properties.Code.columnName +
                        " IN (" + sb.toString() + ")", (Object[]) codes))
                .list();
    }

    public Region getRegionByCode(String code) {
        // unique() returns null when no region has this code and throws if several do.
        return getDao().queryBuilder()
                .where(RegionDao.Properties.Code.eq(code))
                .unique();
    }

    /**
     * Supplies the Region DAO that every query here runs against.
     */
    @Override
    protected AbstractDao<Region, String> getDao() {
        return session.getRegionDao();
    }
}
