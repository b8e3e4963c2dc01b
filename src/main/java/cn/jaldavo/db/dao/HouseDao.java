/*
 * Maps House objects to and from rows of one SQLite table through greenDAO's AbstractDao, keyed by
 * the storehouse id string. The static createTable and dropTable manage the schema. greenDAO calls
 * bindValues to fill insert and update statements, and readKey and readEntity to turn cursor rows
 * back into objects. Four things share one column order: the Properties ordinals, the CREATE TABLE
 * column list, the bind indices (ordinal plus one) and the cursor offsets. Any change to one of
 * them must be made in all four.
 */
package cn.jaldavo.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.jaldavo.db.table.basedata.House;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TABLE_BASE_DATA_HOUSE".
*/
public class HouseDao extends AbstractDao<House, String> {

    /**
     * The same name is also written out literally inside createTable and dropTable, so a rename
     * has to touch all three places.
     */
    public static final String TABLENAME = "TABLE_BASE_DATA_HOUSE";

    /**
     * Properties of entity House.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The true flag marks this string as the primary key. Ordinal 0 is why readKey and
         * readEntity take it from offset + 0 and bindValues binds it to parameter 1.
         */
        public final static Property StorehouseId = new Property(0, String.class, "storehouseId", true, "STOREHOUSE_ID");
        public final static Property Address = new Property(1, String.class, "address", false, "ADDRESS");
        public final static Property SiteCode = new Property(2, String.class, "siteCode", false, "SITE_CODE");
        public final static Property StorehouseName = new Property(3, String.class, "storehouseName", false, "STOREHOUSE_NAME");
        public final static Property StorehouseFunctions = new Property(4, String.class, "storehouseFunctions", false, "STOREHOUSE_FUNCTIONS");
    }


    public HouseDao(DaoConfig config) {
        super(config);
    }
    
    public HouseDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement is CREATE TABLE IF NOT EXISTS and does nothing when
        // the table already exists. With false, running it a second time fails with an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"TABLE_BASE_DATA_HOUSE\" (" + //
                "\"STOREHOUSE_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: storehouseId
                "\"ADDRESS\" TEXT," + // 1: address
                "\"SITE_CODE\" TEXT," + // 2: siteCode
                "\"STOREHOUSE_NAME\" TEXT," + // 3: storehouseName
                "\"STOREHOUSE_FUNCTIONS\" TEXT);"); // 4: storehouseFunctions
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TABLE_BASE_DATA_HOUSE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, House entity) {
        // Clears values left on this reused statement by the previous entity. A null field below
        // is simply not bound, so after the clear it reaches SQLite as NULL instead of an old
        // value.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 unbound, which is NULL, and the PRIMARY KEY NOT NULL column
        // rejects that. The id must therefore be set before insert.
        String storehouseId = entity.getStorehouseId();
        if (storehouseId != null) {
            stmt.bindString(1, storehouseId);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(2, address);
        }
 
        String siteCode = entity.getSiteCode();
        if (siteCode != null) {
            stmt.bindString(3, siteCode);
        }
 
        String storehouseName = entity.getStorehouseName();
        if (storehouseName != null) {
            stmt.bindString(4, storehouseName);
        }
 
        String storehouseFunctions = entity.getStorehouseFunctions();
        if (storehouseFunctions != null) {
            stmt.bindString(5, storehouseFunctions);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, House entity) {
        // Binds exactly as the DatabaseStatement overload does, but for Android's own
        // SQLiteStatement. The two must stay in step or rows would differ by statement type.
        stmt.clearBindings();
 
        String storehouseId = entity.getStorehouseId();
        if (storehouseId != null) {
            stmt.bindString(1, storehouseId);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(2, address);
        }
 
        String siteCode = entity.getSiteCode();
        if (siteCode != null) {
            stmt.bindString(3, siteCode);
        }
 
        String storehouseName = entity.getStorehouseName();
        if (storehouseName != null) {
            stmt.bindString(4, storehouseName);
        }
 
        String storehouseFunctions = entity.getStorehouseFunctions();
        if (storehouseFunctions != null) {
            stmt.bindString(5, storehouseFunctions);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public House readEntity(Cursor cursor, int offset) {
        // Columns are read from offset onward in property order. For example, with offset 5,
        // address comes from column 6 and storehouseFunctions from column 9. A NULL column yields
        // null rather than an empty string.
        House entity = new House( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // storehouseId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // address
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // siteCode
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // storehouseName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // storehouseFunctions
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, House entity, int offset) {
        // Refills an existing object in place, overwriting every field from the row, including the
        // key.
        entity.setStorehouseId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setAddress(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSiteCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setStorehouseName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setStorehouseFunctions(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    @Override
    protected final String updateKeyAfterInsert(House entity, long rowId) {
        // The key is a string supplied by the caller, so the SQLite rowId is ignored and the id
        // already on the entity is returned unchanged.
        return entity.getStorehouseId();
    }
    
    @Override
    public String getKey(House entity) {
        if(entity != null) {
            return entity.getStorehouseId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(House entity) {
        // Expects a non-null entity. greenDAO's save uses this check to update when the id is set
        // and to insert when it is null.
        return entity.getStorehouseId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
