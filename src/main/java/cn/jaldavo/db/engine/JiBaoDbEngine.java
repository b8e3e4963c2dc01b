/*
 * Maps JiBao rows to the base engine through the JiBao DAO. Its purge removes rows with Enabled
 * '0', and its version is fixed at "0".
 */
package cn.jaldavo.db.engine;

import cn.jaldavo.db.BaseCommonDbEngine;
import cn.jaldavo.db.dao.DaoSession;
import cn.jaldavo.db.dao.JiBaoDao;
import cn.jaldavo.db.table.basedata.JiBao;

import org.greenrobot.greendao.AbstractDao;

public class JiBaoDbEngine extends BaseCommonDbEngine<JiBao> {

    public JiBaoDbEngine(DaoSession session) {
        super(session);
    }

    @Override
    public void deleteInvalidData() {
        // This table's purge filters on Enabled, not Status: every row with Enabled '0' is
        // removed.
        String sql = "DELETE FROM " + getDao().getTablename() + " WHERE " + JiBaoDao.Properties.Enabled.columnName +
                " = '0'";
        getDao().getDatabase().execSQL(sql);
    }

    @Override
    protected AbstractDao<JiBao, String> getDao() {
        return session.getJiBaoDao();
    }

    /**
     * Always "0"; no VersionNo is read from the table.
     */
    @Override
    public String getMaxVersion() {
        return "0";
    }
}
