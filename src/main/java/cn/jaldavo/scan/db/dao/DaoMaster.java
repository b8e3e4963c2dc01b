/*
 * Acts as the central registry for a schema at version 25: it registers fourteen DAO classes so
 * that sessions can be built from their configurations, and it offers static helpers that create
 * or drop every table through each DAO's own createTable and dropTable. Calls follow an order:
 * open a database through OpenHelper or a subclass, wrap it in a DaoMaster, then call newSession
 * to get DaoSession objects that share the master's config map. OpenHelper creates all tables on
 * first open, while DevOpenHelper handles a version change by dropping and recreating every table,
 * which discards stored data.
 */
package cn.jaldavo.scan.db.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 25): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to the open helpers and the base master; raising it sends an existing database
     * through onUpgrade on its next open, and under DevOpenHelper that wipes all tables.
     */
    public static final int SCHEMA_VERSION = 25;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // Each DAO creates its own table and indexes; a DAO added to the schema must be listed
        // here, in dropAllTables and among the constructor's registrations, or its table will be
        // missing or its DAO unavailable to sessions.
        BagPackDao.createTable(db, ifNotExists);
        BitchDispatchDao.createTable(db, ifNotExists);
        CNBatchDao.createTable(db, ifNotExists);
        CarLoadDao.createTable(db, ifNotExists);
        CarUnlockDao.createTable(db, ifNotExists);
        CustomsReceiveDao.createTable(db, ifNotExists);
        EbayBagSendDao.createTable(db, ifNotExists);
        EbayExpressIssueDao.createTable(db, ifNotExists);
        EbayExpressReceiveDao.createTable(db, ifNotExists);
        ExpressIssueDao.createTable(db, ifNotExists);
        ExpressReceiveDao.createTable(db, ifNotExists);
        JXDBagDao.createTable(db, ifNotExists);
        SeaportReceiveDao.createTable(db, ifNotExists);
        StoreSignInDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // With ifExists true, a table that was never created is skipped; with false, the first
        // missing table throws and the tables after it in this list stay in place.
        BagPackDao.dropTable(db, ifExists);
        BitchDispatchDao.dropTable(db, ifExists);
        CNBatchDao.dropTable(db, ifExists);
        CarLoadDao.dropTable(db, ifExists);
        CarUnlockDao.dropTable(db, ifExists);
        CustomsReceiveDao.dropTable(db, ifExists);
        EbayBagSendDao.dropTable(db, ifExists);
        EbayExpressIssueDao.dropTable(db, ifExists);
        EbayExpressReceiveDao.dropTable(db, ifExists);
        ExpressIssueDao.dropTable(db, ifExists);
        ExpressReceiveDao.dropTable(db, ifExists);
        JXDBagDao.dropTable(db, ifExists);
        SeaportReceiveDao.dropTable(db, ifExists);
        StoreSignInDao.dropTable(db, ifExists);
    }
    
    /**
     * WARNING: Drops all table on Upgrade! Use only during development.
     * Convenience method using a {@link DevOpenHelper}.
     */
    public static DaoSession newDevSession(Context context, String name) {
        // Opening the writable database is what runs onCreate or onUpgrade, so after a version
        // bump the existing data is erased before the session is returned.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }
    
    public DaoMaster(SQLiteDatabase db) {
        // Wraps the platform database in the library's Database interface so that both
        // constructors share one path.
        this(new StandardDatabase(db));
    }
    
    public DaoMaster(Database db) {
        // Each registration builds a DAO configuration keyed by class into daoConfigMap, and every
        // session created later receives that map.
        super(db, SCHEMA_VERSION);
        registerDaoClass(BagPackDao.class);
        registerDaoClass(BitchDispatchDao.class);
        registerDaoClass(CNBatchDao.class);
        registerDaoClass(CarLoadDao.class);
        registerDaoClass(CarUnlockDao.class);
        registerDaoClass(CustomsReceiveDao.class);
        registerDaoClass(EbayBagSendDao.class);
        registerDaoClass(EbayExpressIssueDao.class);
        registerDaoClass(EbayExpressReceiveDao.class);
        registerDaoClass(ExpressIssueDao.class);
        registerDaoClass(ExpressReceiveDao.class);
        registerDaoClass(JXDBagDao.class);
        registerDaoClass(SeaportReceiveDao.class);
        registerDaoClass(StoreSignInDao.class);
    }
    
    public DaoSession newSession() {
        // Defaults to the Session identity scope, so entities loaded through one session are
        // cached by key within it; the overload below lets a caller choose another scope.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link onCreate(Database)} -
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }
        
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }
        
        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // onCreate runs only for a database with no schema version recorded yet, so tables are
            // created without the IF NOT EXISTS guard.
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }
        
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }
        
        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Drops with ifExists true because an older schema may lack some current tables, then
            // recreates everything through onCreate; all stored rows are lost, whatever the old
            // and new versions are.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
