/*
 * Reads employee rows from the local database through the base engine, which reaches the Employee
 * DAO via getDao. getMaxVersion and deleteInvalidData follow the shared pattern: the highest
 * VersionNo, and a purge of Status '0' rows. getOrgCode derives a six-character prefix from the
 * Status "1" row with the highest version. getListByKeyword does a partial match on name or code.
 */
package cn.jaldavo.db.engine;

import android.text.TextUtils;

import cn.jaldavo.db.BaseCommonDbEngine;
import cn.jaldavo.db.dao.DaoSession;
import cn.jaldavo.db.dao.EmployeeDao;
import cn.jaldavo.db.table.basedata.Employee;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;

public class EmployeeDbEngine extends BaseCommonDbEngine<Employee> {

    public EmployeeDbEngine(DaoSession session) {
        super(session);
    }

    @Override
    protected AbstractDao<Employee, String> getDao() {
        return session.getEmployeeDao();
    }

    @Override
    public void deleteInvalidData() {
        // Removes every row whose Status is '0' in one raw statement built from the mapped table
        // and column names.
        String sql = "DELETE FROM " + getDao().getTablename() + " WHERE " + EmployeeDao.Properties.Status.columnName +
                " = '0'";
        getDao().getDatabase().execSQL(sql);
    }

    @Override
    public String getMaxVersion() {
        // Descending VersionNo with limit 1 yields the largest version; an empty table gives "0".
        List<Employee> list = getDao().queryBuilder()
                .orderDesc(EmployeeDao.Properties.VersionNo)
                .limit(1)
                .list();
        if (list != null && !list.isEmpty()) {
            return list.get(0).getVersionNo();
        }
        return "0";
    }

    /**
     * 获取当前登录员工所属的orgCode, 可能为网点或加盟商
     *
     * @return
     */
    public String getOrgCode() {
        // Only Status "1" rows are considered, and of those the one with the highest VersionNo
        // wins.
        List<Employee> list = getDao().queryBuilder()
                .where(EmployeeDao.Properties.Status.eq("1"))
                .orderDesc(EmployeeDao.Properties.VersionNo)
                .limit(1)
                .list();

        if (list != null && !list.isEmpty()) {
            String empCode = list.get(0).getEmpCode();
            // Takes the first six characters of EmpCode, e.g. "123456001" gives "123456". A code
            // shorter than six characters, or no matching row, falls through to "".
            if (empCode.length() >= 6) {
                return empCode.substring(0, 6);
            }
        }

        return "";
    }

    public List<Employee> getListByKeyword(String keyword) {
        List<Employee> siteList = new ArrayList<>();
        // An empty keyword returns an empty list instead of running LIKE "%%", which would match
        // every non-null name.
        if (TextUtils.isEmpty(keyword)) {
            return siteList;
        }
        siteList.clear();
        // whereOr accepts a row if either the name or the code contains the keyword anywhere. Any
        // % or _ in the keyword acts as a LIKE wildcard.
        siteList.addAll(getDao().queryBuilder()
                .whereOr(EmployeeDao.Properties.EmpName.like("%" + keyword + "%"),
                        EmployeeDao.Properties.EmpCode.like("%" + keyword + "%"))
                .list());
        return siteList;
    }

}
