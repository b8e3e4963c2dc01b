/*
 * Maps Balcony entities to the TABLE_BASE_DATA_BALCONY table for greenDAO: four text columns with
 * the String id as primary key. createTable and dropTable build the schema. The bindValues
 * overloads write an entity's fields into a statement in column order, and readKey and readEntity
 * rebuild keys and entities from a cursor at a given column offset. The Properties ordinals, bind
 * indices and cursor offsets all follow the same column order, so a new column must take the same
 * position in each.
 */
package cn.jaldavo.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.jaldavo.db.table.basedata.Balcony;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TABLE_BASE_DATA_BALCONY".
*/
public class BalconyDao extends AbstractDao<Balcony, String> {

    public static final String TABLENAME = "TABLE_BASE_DATA_BALCONY";

    /**
     * Properties of entity Balcony.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property gives ordinal, Java type, field name, primary-key flag and column name;
         * the ordinal is the column's position in the table.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property AreaType = new Property(2, String.class, "areaType", false, "AREA_TYPE");
        public final static Property StorehouseId = new Property(3, String.class, "storehouseId", false, "STOREHOUSE_ID");
    }


    public BalconyDao(DaoConfig config) {
        super(config);
    }
    
    public BalconyDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists the table and index statements do nothing when they already exist;
        // without it they fail on an existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"TABLE_BASE_DATA_BALCONY\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"AREA_TYPE\" TEXT," + // 2: areaType
                "\"STOREHOUSE_ID\" TEXT);"); // 3: storehouseId
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_TABLE_BASE_DATA_BALCONY_ID " +
                "ON \"TABLE_BASE_DATA_BALCONY\"" +
                " (\"ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TABLE_BASE_DATA_BALCONY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Balcony entity) {
        // Bind indices are one-based and follow column order; clearing first means a null field,
        // which is left unbound, goes in as NULL rather than keeping the previous entity's value.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String areaType = entity.getAreaType();
        if (areaType != null) {
            stmt.bindString(3, areaType);
        }
 
        String storehouseId = entity.getStorehouseId();
        if (storehouseId != null) {
            stmt.bindString(4, storehouseId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Balcony entity) {
        // Same binding as above, for the platform SQLiteStatement.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String areaType = entity.getAreaType();
        if (areaType != null) {
            stmt.bindString(3, areaType);
        }
 
        String storehouseId = entity.getStorehouseId();
        if (storehouseId != null) {
            stmt.bindString(4, storehouseId);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public Balcony readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, so the row may hold other
        // columns before them; each NULL column becomes a null field.
        Balcony entity = new Balcony( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // areaType
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // storehouseId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Balcony entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAreaType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setStorehouseId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    @Override
    protected final String updateKeyAfterInsert(Balcony entity, long rowId) {
        // The key is the entity's own String id, so the SQLite row id is not used.
        return entity.getId();
    }
    
    @Override
    public String getKey(Balcony entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Balcony entity) {
        // An entity counts as keyed only once its id is set.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
