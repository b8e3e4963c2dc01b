/*
 * Data-access engine for users that tracks which stored user is logged in through the IsCurrent
 * flag. getLoginUser is the hub: isLogin, getToken and updateLoginUser all call it. It also clears
 * surplus flags, so even read-style calls may write to the database. If the user query fails, the
 * User table is migrated and null is returned; the other methods are direct key or query-builder
 * lookups.
 */
package cn.jaldavo.db.engine;

import cn.jaldavo.db.BaseCommonDbEngine;
import cn.jaldavo.db.dao.DaoMaster;
import cn.jaldavo.db.dao.DaoSession;
import cn.jaldavo.db.dao.UserDao;
import cn.jaldavo.db.table.User;

import com.github.yuweiguocn.library.greendao.MigrationHelper;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;

public class UserDbEngine extends BaseCommonDbEngine<User> {

    public static final String key = "CHANGEME";
    public static final String keyOffest = "CHANGEIV";

    public UserDbEngine(DaoSession session) {
        super(session);
    }

    @Override
    protected AbstractDao<User, String> getDao() {
        return session.getUserDao();
    }

    @Override
    public void deleteInvalidData() {

    }

    @Override
    public String getMaxVersion() {
        return null;
    }

    public boolean isLogin() {
        return getLoginUser() != null;
    }

    public User getLoginUser() {
        try {
            // Sorting by ExpireAt descending means the user kept as current is the one that
            // expires last.
            List<User> list = getDao().queryBuilder().where(UserDao.Properties.IsCurrent.eq(1)).orderDesc(UserDao.Properties.ExpireAt).list();
            if (!list.isEmpty()) {
                if (list.size() > 1) {
                    // Every row after the first gets IsCurrent 0 and is written back: with three
                    // current rows, rows two and three are cleared and row one is returned.
                    for (int i = 0; i < list.size(); i++) {
                        if (i != 0) {
                            User user = list.get(i);
                            user.setIsCurrent(0);
                            getDao().update(user);
                        }
                    }
                }
                return list.get(0);
            }
        } catch (Exception e) {
            // Any exception, including one from the update loop, lands here. The User table is
            // rebuilt through MigrationHelper, whose listener delegates dropping and creating
            // tables to DaoMaster, and the method then falls through to return null.
            MigrationHelper.migrate(getDao().getDatabase(), new MigrationHelper.ReCreateAllTableListener() {
                @Override
                public void onCreateAllTables(Database db, boolean ifNotExists) {
                    DaoMaster.createAllTables(db, ifNotExists);
                }

                @Override
                public void onDropAllTables(Database db, boolean ifExists) {
                    DaoMaster.dropAllTables(db, ifExists);
                }
            }, UserDao.class);
        }

        return null;
    }

    public String getToken() {
        User user = getLoginUser();
        return null != user ? user.getToken() : "";
    }

    public void updateLoginUser(User user) {
        // The old current user is cleared first; if it shares the new user's key, the later
        // replace overwrites it with IsCurrent 1.
        User oldUser = getLoginUser();
        if (oldUser != null) {
            oldUser.setIsCurrent(0);
            update(oldUser);
        }
        user.setIsCurrent(1);
        replace(user);
    }

    @Override
    public boolean replace(User entity) {
        return super.replace(entity);
    }

    public User loadUserByKey(String userId) {
        return getDao().load(userId);
    }

    public List<User> loadGroupUser(String identification) {
        // Sorting by IsCurrent descending puts the group's current member first.
        return getDao().queryBuilder().where(UserDao.Properties.Identification.eq(identification))
                .orderDesc(UserDao.Properties.IsCurrent).list();
    }

    public User getUserByCode(String userCode, String org) {
        return getDao().queryBuilder().where(UserDao.Properties.Code.eq(userCode)
                , UserDao.Properties.CompanyCode.eq(org)).unique();
    }

    public User getUserByIdCardTailNumber(String idCardTailNumber, String org) {
        // limit(1) keeps unique() from seeing more than one row, so a shared tail number returns
        // one match instead of throwing.
        return getDao().queryBuilder().where(UserDao.Properties.IdcardTailNumber.eq(idCardTailNumber)
                , UserDao.Properties.CompanyCode.eq(org)).limit(1).unique();
    }

    public void deleteByUser(String account) {
        getDao().deleteByKey(account);
    }

    public void update(User user) {
        getDao().update(user);
    }

    public List<User> getUserHistory() {
        return getDao().queryBuilder().orderDesc(UserDao.Properties.ExpireAt).list();
    }
}
