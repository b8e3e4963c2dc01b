/*
 * Entry point to the greenDAO schema at version 12: it registers the DAO class of each of the
 * eighteen tables so sessions can be built over one database, and offers static helpers to create
 * or drop every table. OpenHelper creates all tables when a new database file is made, while
 * DevOpenHelper handles a version change by dropping and recreating every table, discarding stored
 * rows. Each session from newSession() shares the master's database and DAO configurations.
 */
package cn.jaldavo.db.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 12): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to the open helpers; a database file whose stored version is lower triggers
     * onUpgrade.
     */
    public static final int SCHEMA_VERSION = 12;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // Every createTable gets the same ifNotExists flag, so with false the first existing table
        // makes execSQL throw and stops the run there.
        InterceptExpressRecordDao.createTable(db, ifNotExists);
        UserDao.createTable(db, ifNotExists);
        BalconyDao.createTable(db, ifNotExists);
        DataDictDao.createTable(db, ifNotExists);
        EmployeeDao.createTable(db, ifNotExists);
        HouseDao.createTable(db, ifNotExists);
        InterceptExpressDao.createTable(db, ifNotExists);
        IssueExpressDao.createTable(db, ifNotExists);
        JiBaoDao.createTable(db, ifNotExists);
        NextOrgSiteDao.createTable(db, ifNotExists);
        OrgChildDao.createTable(db, ifNotExists);
        OrgRuleDao.createTable(db, ifNotExists);
        OrgSiteDao.createTable(db, ifNotExists);
        RegionDao.createTable(db, ifNotExists);
        RouteDao.createTable(db, ifNotExists);
        ScanRuleDao.createTable(db, ifNotExists);
        StoreDao.createTable(db, ifNotExists);
        WaybillRecordDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // With ifExists false, a missing table makes the drop fail.
        InterceptExpressRecordDao.dropTable(db, ifExists);
        UserDao.dropTable(db, ifExists);
        BalconyDao.dropTable(db, ifExists);
        DataDictDao.dropTable(db, ifExists);
        EmployeeDao.dropTable(db, ifExists);
        HouseDao.dropTable(db, ifExists);
        InterceptExpressDao.dropTable(db, ifExists);
        IssueExpressDao.dropTable(db, ifExists);
        JiBaoDao.dropTable(db, ifExists);
        NextOrgSiteDao.dropTable(db, ifExists);
        OrgChildDao.dropTable(db, ifExists);
        OrgRuleDao.dropTable(db, ifExists);
        OrgSiteDao.dropTable(db, ifExists);
        RegionDao.dropTable(db, ifExists);
        RouteDao.dropTable(db, ifExists);
        ScanRuleDao.dropTable(db, ifExists);
        StoreDao.dropTable(db, ifExists);
        WaybillRecordDao.dropTable(db, ifExists);
    }
    
    /**
     * WARNING: Drops all table on Upgrade! Use only during development.
     * Convenience method using a {@link DevOpenHelper}.
     */
    public static DaoSession newDevSession(Context context, String name) {
        // Opens through DevOpenHelper, so a schema version change wipes this database's tables.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the platform database in greenDAO's StandardDatabase and defers to the other
        // constructor.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each registration adds a DaoConfig to daoConfigMap, which newSession() hands to every
        // session; a table left out here has no DAO in any session.
        registerDaoClass(InterceptExpressRecordDao.class);
        registerDaoClass(UserDao.class);
        registerDaoClass(BalconyDao.class);
        registerDaoClass(DataDictDao.class);
        registerDaoClass(EmployeeDao.class);
        registerDaoClass(HouseDao.class);
        registerDaoClass(InterceptExpressDao.class);
        registerDaoClass(IssueExpressDao.class);
        registerDaoClass(JiBaoDao.class);
        registerDaoClass(NextOrgSiteDao.class);
        registerDaoClass(OrgChildDao.class);
        registerDaoClass(OrgRuleDao.class);
        registerDaoClass(OrgSiteDao.class);
        registerDaoClass(RegionDao.class);
        registerDaoClass(RouteDao.class);
        registerDaoClass(ScanRuleDao.class);
        registerDaoClass(StoreDao.class);
        registerDaoClass(WaybillRecordDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // Session identity scope caches loaded entities by key within the session, so loading the
        // same id twice returns the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
    /**
     * Creates all tables in {@link #onCreate(Database)}.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // false means plain CREATE TABLE, which only runs when the helper is making a new
            // database file.
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Drops with ifExists true so a table missing from the old schema is skipped, then
            // rebuilds the current schema; all rows are lost.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
