/*
 * Maps OrgRule objects to the four-column TABLE_BASE_DATA_ORG_RULE table through greenDAO. The
 * String id is the primary key, and CODE, STATUS and VERSION_NO are nullable TEXT. The static
 * methods create and drop the table, while AbstractDao calls bindValues on writes and readKey or
 * readEntity on reads, all relying on the same column order 0 to 3.
 */
package cn.jaldavo.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.jaldavo.db.table.basedata.OrgRule;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TABLE_BASE_DATA_ORG_RULE".
*/
public class OrgRuleDao extends AbstractDao<OrgRule, String> {

    public static final String TABLENAME = "TABLE_BASE_DATA_ORG_RULE";

    /**
     * Properties of entity OrgRule.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 3 are the column positions in createTable and the cursor offsets in
         * readEntity; Id alone is the key.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Code = new Property(1, String.class, "code", false, "CODE");
        public final static Property Status = new Property(2, String.class, "status", false, "STATUS");
        public final static Property VersionNo = new Property(3, String.class, "versionNo", false, "VERSION_NO");
    }


    public OrgRuleDao(DaoConfig config) {
        super(config);
    }
    
    public OrgRuleDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true an existing table is left untouched; with false a second call
        // fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"TABLE_BASE_DATA_ORG_RULE\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"CODE\" TEXT," + // 1: code
                "\"STATUS\" TEXT," + // 2: status
                "\"VERSION_NO\" TEXT);"); // 3: versionNo
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists decides whether dropping a table that does not exist is silent or an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TABLE_BASE_DATA_ORG_RULE\"";
        db.execSQL(sql);
    }

    /**
     * Indexes are 1-based: versionNo, ordinal 3, binds at 4. Null fields stay unbound.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, OrgRule entity) {
        // Clearing makes each skipped null field NULL, rather than a value left over from an
        // earlier bind on the same statement.
        stmt.clearBindings();
 
        String id = entity.getId();
        // A null id leaves the NOT NULL primary key unbound, so an insert of it fails.
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(2, code);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(3, status);
        }
 
        String versionNo = entity.getVersionNo();
        if (versionNo != null) {
            stmt.bindString(4, versionNo);
        }
    }

    /**
     * Same bindings for SQLiteStatement, to be kept identical to the overload above.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, OrgRule entity) {
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(2, code);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(3, status);
        }
 
        String versionNo = entity.getVersionNo();
        if (versionNo != null) {
            stmt.bindString(4, versionNo);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public OrgRule readEntity(Cursor cursor, int offset) {
        // Reads four consecutive columns from offset, so offset 5 covers 5 to 8. They are taken in
        // constructor order and each is null-checked.
        OrgRule entity = new OrgRule( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // code
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // status
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // versionNo
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, OrgRule entity, int offset) {
        // Overwrites all four fields of an existing instance, id included, using the same offsets.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setStatus(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setVersionNo(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    @Override
    protected final String updateKeyAfterInsert(OrgRule entity, long rowId) {
        // The entity's own id is the key, so the insert rowId is ignored.
        return entity.getId();
    }
    
    @Override
    public String getKey(OrgRule entity) {
        // Null-safe, unlike hasKey below, which needs a non-null entity.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(OrgRule entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
