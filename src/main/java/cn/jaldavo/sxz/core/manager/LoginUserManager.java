/*
 * Singleton holding the logged-in User in memory, backed by the user table through UserDbEngine
 * and by a JSON copy in shared preferences. The user is loaded from the database first, falling
 * back to the preference copy. setUser writes the user to memory, the database and preferences.
 * loginOut clears the preference copy, sets the stored user's current flag to 0 and drops it from
 * memory. Public methods other than getInstance and getUserDbEngine are synchronized on the
 * instance.
 */
package cn.jaldavo.sxz.core.manager;

import cn.jaldavo.db.engine.UserDbEngine;
import cn.jaldavo.db.table.User;
import cn.jaldavo.sxz.core.utils.DbEngineUtils;

import com.jaldavo.common.base.StoApplication;
import com.jaldavo.common.utils.GsonUtils;
import com.jaldavo.common.utils.SPUtils;

public class LoginUserManager {

    private volatile User user;
    private UserDbEngine userDbEngine;
    private static volatile LoginUserManager mgr;
    private static final String CURRENT_USER = "CURRENT_USER";

    private LoginUserManager() {
        userDbEngine = DbEngineUtils.getCommonDbEngine(UserDbEngine.class);
        // The user is loaded as soon as the first getInstance call builds the manager.
        refreshFromDB();
    }

    public UserDbEngine getUserDbEngine() {
        return userDbEngine;
    }

    public static LoginUserManager getInstance() {
        if (mgr == null) {
            synchronized (LoginUserManager.class) {
                if (mgr == null) {
                    mgr = new LoginUserManager();
                }
            }
        }
        return mgr;
    }


    public synchronized void refreshFromDB() {
        user = userDbEngine.getLoginUser();
        if (user == null) {
            // The preference copy is read only when the database returns no login user.
            user = GsonUtils.fromJson(SPUtils.getInstance(StoApplication.getStoApplication(), CURRENT_USER).getString(CURRENT_USER), User.class);
        }
    }

    public synchronized void setUser(User user) {
        this.user = user;
        userDbEngine.replace(user);
        SPUtils.getInstance(StoApplication.getStoApplication(), CURRENT_USER).put(CURRENT_USER, GsonUtils.toJson(user));
    }

    public synchronized User getUser() {
        // While user is null, every getUser call retries the database and then the preference
        // copy.
        if (user == null) {
            refreshFromDB();
        }
        return user;
    }

    /**
     * 获取员工信息，by code
     */
    public synchronized User getUserByCode(String code, String siteCode) {
        return userDbEngine.getUserByCode(code, siteCode);
    }

    /**
     * 获取员工信息，by idCard
     */
    public synchronized User getUserByIdCardTailNumber(String idCard, String siteCode) {
        return userDbEngine.getUserByIdCardTailNumber(idCard, siteCode);
    }

    public synchronized void loginOut() {
        // The preference copy is cleared even when no user is held in memory.
        SPUtils.getInstance(StoApplication.getStoApplication(), CURRENT_USER).clear();
        if (user == null) {
            return;
        }
        // The flag change is written back with replace before the in-memory user is dropped.
        user.setIsCurrent(0);
        userDbEngine.replace(user);
        user = null;
    }

    public synchronized void update(User user) {
        userDbEngine.update(user);
    }

    public synchronized void deleteAll() {
        userDbEngine.deleteAll();
    }

    public synchronized void deleteUser(User user) {
        userDbEngine.delete(user);
    }
}
