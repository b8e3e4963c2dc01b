/*
 * Opens the StoScanDatabase.db SQLite file once through a lazily created singleton, wraps it in a
 * greenDAO DaoSession, and builds data engines on that session, caching them by simple class name.
 * upDateDaoSession reopens the file, replaces the session and empties the cache, so engines
 * requested afterwards use the new session while engines already handed out keep the old one.
 */
package cn.jaldavo.scan.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cn.jaldavo.scan.db.dao.DaoMaster;
import cn.jaldavo.scan.db.dao.DaoSession;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class ScanDbManager {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    private static volatile ScanDbManager manager = null;
    private DaoSession daoSession;
    private transient StoScanDataDbHelper openHelper;
    private static final String DATABASE_NAME = "StoScanDatabase.db";

    private transient Map<String, BaseScanDbEngine> engineMap;

    private ScanDbManager(Context applicationContext) {
        openHelper = new StoScanDataDbHelper(applicationContext, DATABASE_NAME);
        Database database = openHelper.getWritableDb();
        // With IdentityScopeType.None, each query builds fresh entity objects instead of reusing
        // cached ones.
        daoSession = new DaoMaster(database).newSession(IdentityScopeType.None);
        engineMap = new HashMap<>(30);
    }

    /**
     * 单例模式
     *
     * @param context
     * @return
     */
    public static ScanDbManager getInstance(Context context) {
        if (manager == null) {
            synchronized (ScanDbManager.class) {
                if (manager == null) {
                    // Only the context from the first call is used; later calls ignore their
                    // argument.
                    manager = new ScanDbManager(context);
                }
            }
        }
        return manager;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    /**
     * 清空当前会话，重新打开数据库并建立新会话，同时清空已缓存的引擎
     *
     * @param applicationContext
     */
    public synchronized void upDateDaoSession(Context applicationContext) {
        if (daoSession != null) {
            daoSession.clear();
        }
        // Opens the file by path, bypassing openHelper, so no create or upgrade step runs and the
        // file must already exist.
        SQLiteDatabase database = SQLiteDatabase.openDatabase(applicationContext.getDatabasePath(DATABASE_NAME).getAbsolutePath(), null, SQLiteDatabase.OPEN_READWRITE); //刷新一下
        // The no-argument newSession uses greenDAO's default identity scope, not the None scope
        // chosen in the constructor.
        daoSession = new DaoMaster(database).newSession();
        // Cached engines hold the old session, so clearing forces getDbEngine to rebuild them.
        engineMap.clear();
    }


    /**
     * 按类名缓存，首次获取时通过 DaoSession 构造函数反射创建
     */
    public synchronized <T extends BaseScanDbEngine> T getDbEngine(Class<T> dbEngineClass) {
        // Keyed by simple name, so two engine classes with the same simple name in different
        // packages would share one entry.
        BaseScanDbEngine dbEngine = engineMap.get(dbEngineClass.getSimpleName());
        if (dbEngine == null) {
            try {
                // The engine class needs a public constructor taking a DaoSession.
                Constructor<T> constructor = dbEngineClass.getConstructor(DaoSession.class);
                dbEngine = constructor.newInstance(daoSession);
                engineMap.put(dbEngineClass.getSimpleName(), dbEngine);
            } catch (Exception e) {
                // On failure nothing is cached and null is returned, so the next call tries again.
                e.printStackTrace();
            }
        }
        return (T) dbEngine;
    }

    public static String getDatabaseName() {
        return DATABASE_NAME;
    }

}
