/*
 * Persists Route objects in a seven-column SQLite table through greenDAO, keyed by the text column
 * ROUTE_CODE at position 0. The static createTable and dropTable methods build and remove the
 * schema. The bindValues overloads push an entity's fields into insert or update statements, and
 * the readEntity overloads rebuild or refill an entity from a cursor row. One column order is
 * shared by the schema SQL, the Properties ordinals, the 1-based bind indexes and the 0-based
 * cursor offsets. The key accessors all read routeCode.
 */
package cn.jaldavo.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.jaldavo.db.table.basedata.Route;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TABLE_BASE_DATA_ROUTE".
*/
public class RouteDao extends AbstractDao<Route, String> {

    /**
     * Kept in step with the literal table name used by the schema SQL below.
     */
    public static final String TABLENAME = "TABLE_BASE_DATA_ROUTE";

    /**
     * Properties of entity Route.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The primary flag makes ROUTE_CODE the key, and ordinal 0 means it is both the first
         * table column and cursor offset 0. The remaining ordinals continue in table order up to
         * VersionNo at 6.
         */
        public final static Property RouteCode = new Property(0, String.class, "routeCode", true, "ROUTE_CODE");
        public final static Property NextOrgCode = new Property(1, String.class, "nextOrgCode", false, "NEXT_ORG_CODE");
        public final static Property NextOrgName = new Property(2, String.class, "nextOrgName", false, "NEXT_ORG_NAME");
        public final static Property DesOrgCode = new Property(3, String.class, "desOrgCode", false, "DES_ORG_CODE");
        public final static Property DesOrgName = new Property(4, String.class, "desOrgName", false, "DES_ORG_NAME");
        public final static Property Status = new Property(5, String.class, "status", false, "STATUS");
        public final static Property VersionNo = new Property(6, String.class, "versionNo", false, "VERSION_NO");
    }


    public RouteDao(DaoConfig config) {
        super(config);
    }
    
    public RouteDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // A true ifNotExists inserts IF NOT EXISTS, so creating an already present table is
        // skipped rather than failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // All seven columns are TEXT. Only ROUTE_CODE is NOT NULL, so the next and destination
        // code and name columns, STATUS and VERSION_NO may all hold NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"TABLE_BASE_DATA_ROUTE\" (" + //
                "\"ROUTE_CODE\" TEXT PRIMARY KEY NOT NULL ," + // 0: routeCode
                "\"NEXT_ORG_CODE\" TEXT," + // 1: nextOrgCode
                "\"NEXT_ORG_NAME\" TEXT," + // 2: nextOrgName
                "\"DES_ORG_CODE\" TEXT," + // 3: desOrgCode
                "\"DES_ORG_NAME\" TEXT," + // 4: desOrgName
                "\"STATUS\" TEXT," + // 5: status
                "\"VERSION_NO\" TEXT);"); // 6: versionNo
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TABLE_BASE_DATA_ROUTE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Route entity) {
        // After clearBindings every parameter is NULL. Each null field skipped below is therefore
        // stored as NULL, and no value from a previous entity bound to the same statement carries
        // over.
        stmt.clearBindings();
 
        String routeCode = entity.getRouteCode();
        if (routeCode != null) {
            // Parameter indexes start at 1, so routeCode (ordinal 0) is parameter 1. Leaving it
            // null keeps the NOT NULL key parameter NULL, and the insert fails.
            stmt.bindString(1, routeCode);
        }
 
        String nextOrgCode = entity.getNextOrgCode();
        if (nextOrgCode != null) {
            stmt.bindString(2, nextOrgCode);
        }
 
        String nextOrgName = entity.getNextOrgName();
        if (nextOrgName != null) {
            stmt.bindString(3, nextOrgName);
        }
 
        String desOrgCode = entity.getDesOrgCode();
        if (desOrgCode != null) {
            stmt.bindString(4, desOrgCode);
        }
 
        String desOrgName = entity.getDesOrgName();
        if (desOrgName != null) {
            stmt.bindString(5, desOrgName);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(6, status);
        }
 
        String versionNo = entity.getVersionNo();
        if (versionNo != null) {
            // versionNo is ordinal 6 and therefore parameter 7, the last of the seven columns.
            stmt.bindString(7, versionNo);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Route entity) {
        // Same column-to-parameter mapping as the DatabaseStatement overload above, but for the
        // Android statement type; both must change together.
        stmt.clearBindings();
 
        String routeCode = entity.getRouteCode();
        if (routeCode != null) {
            stmt.bindString(1, routeCode);
        }
 
        String nextOrgCode = entity.getNextOrgCode();
        if (nextOrgCode != null) {
            stmt.bindString(2, nextOrgCode);
        }
 
        String nextOrgName = entity.getNextOrgName();
        if (nextOrgName != null) {
            stmt.bindString(3, nextOrgName);
        }
 
        String desOrgCode = entity.getDesOrgCode();
        if (desOrgCode != null) {
            stmt.bindString(4, desOrgCode);
        }
 
        String desOrgName = entity.getDesOrgName();
        if (desOrgName != null) {
            stmt.bindString(5, desOrgName);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(6, status);
        }
 
        String versionNo = entity.getVersionNo();
        if (versionNo != null) {
            stmt.bindString(7, versionNo);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, so it is read at offset + 0; a NULL there
        // yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public Route readEntity(Cursor cursor, int offset) {
        // Builds a new Route from seven consecutive cursor columns starting at offset, in
        // constructor order. For example, with offset 2 routeCode comes from column 2 and
        // versionNo from column 8.
        Route entity = new Route( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // routeCode
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // nextOrgCode
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // nextOrgName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // desOrgCode
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // desOrgName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // status
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // versionNo
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Route entity, int offset) {
        // Refills an existing Route in place with the same offsets used by the constructing
        // overload.
        entity.setRouteCode(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setNextOrgCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNextOrgName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDesOrgCode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDesOrgName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setStatus(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setVersionNo(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    @Override
    protected final String updateKeyAfterInsert(Route entity, long rowId) {
        // The key is the text routeCode the caller already set, so the SQLite rowId is not used.
        return entity.getRouteCode();
    }
    
    @Override
    public String getKey(Route entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getRouteCode();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Route entity) {
        // Requires a non-null entity; it reports whether routeCode has been assigned.
        return entity.getRouteCode() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
