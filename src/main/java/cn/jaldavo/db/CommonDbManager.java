/*
 * Process-wide holder of one greenDAO session on StoCommonDatabase.db, opened writable when the
 * singleton is first built, plus a cache of data engines created from that session on demand.
 * getInstance() uses double-checked locking on a volatile field, so only the first caller's
 * Context is used.
 */
package cn.jaldavo.db;

import android.content.Context;

import cn.jaldavo.db.dao.DaoMaster;
import cn.jaldavo.db.dao.DaoSession;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.greendao.database.Database;

public class CommonDbManager {

    private static volatile CommonDbManager manager;
    private DaoSession daoSession;
    private static final String DATABASE_NAME = "StoCommonDatabase.db";

    public static String getDatabaseName(){
        return DATABASE_NAME;
    }
    private Map<String, BaseCommonDbEngine> engineMap;

    private CommonDbManager(Context context) {
        StoCommonDbOpenHelper smartHelper = new StoCommonDbOpenHelper(context, DATABASE_NAME);
        //存储器
        Database myWritableDb = smartHelper.getWritableDb();
        daoSession = new DaoMaster(myWritableDb).newSession();
        engineMap = new HashMap<>(20);
    }

    public static CommonDbManager getInstance(Context context) {
        if (manager == null) {
            synchronized (CommonDbManager.class) {
                if (manager == null) {
                    manager = new CommonDbManager(context);
                }
            }
        }
        return manager;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }


    public synchronized <T extends BaseCommonDbEngine> T getDbEngine(Class<T> clazz) {
        // Engines are cached by simple class name and need a public constructor taking a
        // DaoSession; if reflection fails the trace is printed, nothing is cached and null is
        // returned, so the next call tries again.
        BaseCommonDbEngine engine = engineMap.get(clazz.getSimpleName());
        if (engine == null) {
            try {
                Constructor<T> c = clazz.getConstructor(DaoSession.class);
                engine = c.newInstance(daoSession);
                engineMap.put(clazz.getSimpleName(), engine);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return (T) engine;
    }
}
