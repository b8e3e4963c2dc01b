/*
 * Stores Region objects in a seven-column SQLite table through greenDAO. Unlike a table keyed on
 * its first column, the key here is CODE at position 1, while ID at position 0 is an ordinary
 * nullable column. Statement binding writes fields by 1-based parameter index and the cursor
 * readers take them back by offset plus column position. Every key accessor (readKey, getKey,
 * hasKey, updateKeyAfterInsert) therefore goes through code, not id. Schema, bind order, cursor
 * order and Properties ordinals must all keep the same column sequence.
 */
package cn.jaldavo.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.jaldavo.db.table.basedata.Region;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TABLE_BASE_DATA_REGION".
*/
public class RegionDao extends AbstractDao<Region, String> {

    /**
     * Repeated literally inside createTable and dropTable, so a rename must change all three
     * places.
     */
    public static final String TABLENAME = "TABLE_BASE_DATA_REGION";

    /**
     * Properties of entity Region.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Id is ordinal 0 but is not the key. The primary flag sits on Code at ordinal 1, so ID
         * may be null, and nothing in the schema makes it unique.
         */
        public final static Property Id = new Property(0, String.class, "id", false, "ID");
        public final static Property Code = new Property(1, String.class, "code", true, "CODE");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property ParentCode = new Property(3, String.class, "parentCode", false, "PARENT_CODE");
        public final static Property Level = new Property(4, String.class, "level", false, "LEVEL");
        public final static Property Status = new Property(5, String.class, "status", false, "STATUS");
        public final static Property VersionNo = new Property(6, String.class, "versionNo", false, "VERSION_NO");
    }


    public RegionDao(DaoConfig config) {
        super(config);
    }
    
    public RegionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // CODE is declared second, after ID, yet it carries PRIMARY KEY NOT NULL; the key does not
        // have to be the first column. A true ifNotExists adds IF NOT EXISTS so that repeat calls
        // are harmless.
        db.execSQL("CREATE TABLE " + constraint + "\"TABLE_BASE_DATA_REGION\" (" + //
                "\"ID\" TEXT," + // 0: id
                "\"CODE\" TEXT PRIMARY KEY NOT NULL ," + // 1: code
                "\"NAME\" TEXT," + // 2: name
                "\"PARENT_CODE\" TEXT," + // 3: parentCode
                "\"LEVEL\" TEXT," + // 4: level
                "\"STATUS\" TEXT," + // 5: status
                "\"VERSION_NO\" TEXT);"); // 6: versionNo
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TABLE_BASE_DATA_REGION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Region entity) {
        // Resets all seven parameters to NULL, so a null field skipped below is stored as NULL
        // instead of a value left over from an earlier bind.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String code = entity.getCode();
        if (code != null) {
            // code binds to parameter 2 because it follows id. A null code leaves the key
            // parameter NULL, and the insert then fails on the NOT NULL constraint.
            stmt.bindString(2, code);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String parentCode = entity.getParentCode();
        if (parentCode != null) {
            stmt.bindString(4, parentCode);
        }
 
        String level = entity.getLevel();
        if (level != null) {
            stmt.bindString(5, level);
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

    /**
     * Mirrors the DatabaseStatement overload for the Android statement type; an index changed in
     * one overload must change in the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Region entity) {
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(2, code);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String parentCode = entity.getParentCode();
        if (parentCode != null) {
            stmt.bindString(4, parentCode);
        }
 
        String level = entity.getLevel();
        if (level != null) {
            stmt.bindString(5, level);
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
        // The key column is second, hence offset + 1. With offset 0 the key comes from cursor
        // column 1; if this entity's columns start at cursor column 5, it comes from column 6.
        return cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
    }    

    @Override
    public Region readEntity(Cursor cursor, int offset) {
        // Constructor arguments run id, code, name, parentCode, level, status, versionNo, matching
        // the table order. SQL NULL becomes a Java null.
        Region entity = new Region( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // code
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // parentCode
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // level
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // status
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // versionNo
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Region entity, int offset) {
        // Overwrites every field of an existing instance, using the same offsets as the
        // constructor path above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setParentCode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLevel(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setStatus(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setVersionNo(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    @Override
    protected final String updateKeyAfterInsert(Region entity, long rowId) {
        // Returns the caller-supplied code as the key and ignores rowId, because the key is text
        // rather than the SQLite rowid.
        return entity.getCode();
    }
    
    @Override
    public String getKey(Region entity) {
        if(entity != null) {
            return entity.getCode();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Region entity) {
        // Requires a non-null entity; the key counts as present once code is set, whatever id
        // holds.
        return entity.getCode() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
