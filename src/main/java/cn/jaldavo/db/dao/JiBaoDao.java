/*
 * Maps JiBao objects to rows of the TABLE_BASE_DATA_JI_BAO SQLite table through greenDAO, using
 * the String id as primary key. createTable and dropTable manage the table. The AbstractDao base
 * drives the instance methods: it calls bindValues to fill insert and update statements, and
 * readKey or readEntity to turn cursor rows back into objects. All of them share one column order,
 * ID first and DATA_TYPE last at positions 0 to 8. The Properties ordinals, the DDL, the bind
 * indexes and the cursor offsets must therefore change together.
 */
package cn.jaldavo.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.jaldavo.db.table.basedata.JiBao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TABLE_BASE_DATA_JI_BAO".
*/
public class JiBaoDao extends AbstractDao<JiBao, String> {

    public static final String TABLENAME = "TABLE_BASE_DATA_JI_BAO";

    /**
     * Properties of entity JiBao.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property holds an ordinal, Java type, field name, primary-key flag and column name.
         * Only Id is flagged as the key, and the ordinals match the column positions in
         * createTable and readEntity.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property JiBao = new Property(1, String.class, "jiBao", false, "JI_BAO");
        public final static Property JiBaoCategory = new Property(2, String.class, "jiBaoCategory", false, "JI_BAO_CATEGORY");
        public final static Property JiBaoCode = new Property(3, String.class, "jiBaoCode", false, "JI_BAO_CODE");
        public final static Property TransferCompanyCode = new Property(4, String.class, "transferCompanyCode", false, "TRANSFER_COMPANY_CODE");
        public final static Property TransferCompany = new Property(5, String.class, "transferCompany", false, "TRANSFER_COMPANY");
        /**
         * Enabled and DeletionStateCode are primitive ints, so their columns are NOT NULL, and
         * they are always bound and read without a null check.
         */
        public final static Property Enabled = new Property(6, int.class, "enabled", false, "ENABLED");
        public final static Property DeletionStateCode = new Property(7, int.class, "deletionStateCode", false, "DELETION_STATE_CODE");
        public final static Property DataType = new Property(8, String.class, "dataType", false, "DATA_TYPE");
    }


    public JiBaoDao(DaoConfig config) {
        super(config);
    }
    
    public JiBaoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the DDL becomes CREATE TABLE IF NOT EXISTS, so running it against
        // an existing table does nothing; with false a second run fails. ID is TEXT PRIMARY KEY
        // NOT NULL.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"TABLE_BASE_DATA_JI_BAO\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"JI_BAO\" TEXT," + // 1: jiBao
                "\"JI_BAO_CATEGORY\" TEXT," + // 2: jiBaoCategory
                "\"JI_BAO_CODE\" TEXT," + // 3: jiBaoCode
                "\"TRANSFER_COMPANY_CODE\" TEXT," + // 4: transferCompanyCode
                "\"TRANSFER_COMPANY\" TEXT," + // 5: transferCompany
                "\"ENABLED\" INTEGER NOT NULL ," + // 6: enabled
                "\"DELETION_STATE_CODE\" INTEGER NOT NULL ," + // 7: deletionStateCode
                "\"DATA_TYPE\" TEXT);"); // 8: dataType
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TABLE_BASE_DATA_JI_BAO\"";
        db.execSQL(sql);
    }

    /**
     * SQL parameters are 1-based, so ordinal n binds at index n+1; for example dataType, ordinal
     * 8, binds at 9.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, JiBao entity) {
        // A null field is skipped below, so without this clear a reused statement would keep the
        // previous entity's value there instead of NULL.
        stmt.clearBindings();
 
        String id = entity.getId();
        // A null id leaves index 1 NULL, which the NOT NULL primary key rejects on insert.
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String jiBao = entity.getJiBao();
        if (jiBao != null) {
            stmt.bindString(2, jiBao);
        }
 
        String jiBaoCategory = entity.getJiBaoCategory();
        if (jiBaoCategory != null) {
            stmt.bindString(3, jiBaoCategory);
        }
 
        String jiBaoCode = entity.getJiBaoCode();
        if (jiBaoCode != null) {
            stmt.bindString(4, jiBaoCode);
        }
 
        String transferCompanyCode = entity.getTransferCompanyCode();
        if (transferCompanyCode != null) {
            stmt.bindString(5, transferCompanyCode);
        }
 
        String transferCompany = entity.getTransferCompany();
        if (transferCompany != null) {
            stmt.bindString(6, transferCompany);
        }
        stmt.bindLong(7, entity.getEnabled());
        stmt.bindLong(8, entity.getDeletionStateCode());
 
        String dataType = entity.getDataType();
        if (dataType != null) {
            stmt.bindString(9, dataType);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload for Android's SQLiteStatement; the two must stay
     * identical in index order and null handling.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, JiBao entity) {
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String jiBao = entity.getJiBao();
        if (jiBao != null) {
            stmt.bindString(2, jiBao);
        }
 
        String jiBaoCategory = entity.getJiBaoCategory();
        if (jiBaoCategory != null) {
            stmt.bindString(3, jiBaoCategory);
        }
 
        String jiBaoCode = entity.getJiBaoCode();
        if (jiBaoCode != null) {
            stmt.bindString(4, jiBaoCode);
        }
 
        String transferCompanyCode = entity.getTransferCompanyCode();
        if (transferCompanyCode != null) {
            stmt.bindString(5, transferCompanyCode);
        }
 
        String transferCompany = entity.getTransferCompany();
        if (transferCompany != null) {
            stmt.bindString(6, transferCompany);
        }
        stmt.bindLong(7, entity.getEnabled());
        stmt.bindLong(8, entity.getDeletionStateCode());
 
        String dataType = entity.getDataType();
        if (dataType != null) {
            stmt.bindString(9, dataType);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the id column at offset, mapping SQL NULL to null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public JiBao readEntity(Cursor cursor, int offset) {
        // Reads nine consecutive columns from offset, so offset 0 covers columns 0 to 8 and offset
        // 3 covers 3 to 11, and the constructor arguments must follow the column order. The int
        // columns use getInt directly because they cannot hold NULL.
        JiBao entity = new JiBao( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // jiBao
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // jiBaoCategory
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // jiBaoCode
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // transferCompanyCode
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // transferCompany
            cursor.getInt(offset + 6), // enabled
            cursor.getInt(offset + 7), // deletionStateCode
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // dataType
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, JiBao entity, int offset) {
        // Overwrites every field of an existing instance, id included, using the same column
        // mapping and offset rule.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setJiBao(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setJiBaoCategory(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setJiBaoCode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTransferCompanyCode(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTransferCompany(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setEnabled(cursor.getInt(offset + 6));
        entity.setDeletionStateCode(cursor.getInt(offset + 7));
        entity.setDataType(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    @Override
    protected final String updateKeyAfterInsert(JiBao entity, long rowId) {
        // The key is the entity's own id, so the rowId from the insert is ignored and nothing is
        // written back.
        return entity.getId();
    }
    
    @Override
    public String getKey(JiBao entity) {
        // Returns null for a null entity, whereas hasKey calls getId directly and needs a non-null
        // one.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(JiBao entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Fixed at true, so the base class treats this entity type as updatable.
        return true;
    }
    
}
