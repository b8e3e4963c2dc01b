/*
 * Maps StoreSignIn entities to rows of a single SQLite table through greenDAO, keyed by a text
 * uuid rather than by the SQLite rowid. createTable and dropTable build and remove the table and
 * its three indexes. The Properties list, the CREATE TABLE column order, the bind positions and
 * the cursor offsets must all agree, because each field is addressed only by its position. Writes
 * go through the two bindValues overloads, and reads go through readKey and the two readEntity
 * forms. The key always comes from the entity's uuid field, so it must be set before a row is
 * inserted.
 */
package cn.jaldavo.scan.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.jaldavo.scan.db.table.StoreSignIn;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "TABLE_STORE_SIGN_IN".
*/
public class StoreSignInDao extends AbstractDao<StoreSignIn, String> {

    /**
     * The SQL in createTable and dropTable spells this table name out literally instead of using
     * this constant, so renaming the table means editing those strings as well.
     */
    public static final String TABLENAME = "TABLE_STORE_SIGN_IN";

    /**
     * Properties of entity StoreSignIn.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives the ordinal (its 0-based place in the column list), the Java type,
         * the field name, the primary-key flag and the column name; the ordinal must match the
         * column's place in CREATE TABLE and its cursor offset in readEntity.
         */
        public final static Property UserCode = new Property(0, String.class, "userCode", false, "USER_CODE");
        public final static Property UserName = new Property(1, String.class, "userName", false, "USER_NAME");
        public final static Property OrgCode = new Property(2, String.class, "orgCode", false, "ORG_CODE");
        public final static Property SendStatus = new Property(3, String.class, "sendStatus", false, "SEND_STATUS");
        public final static Property ScanRole = new Property(4, String.class, "scanRole", false, "SCAN_ROLE");
        public final static Property ClientProgramRole = new Property(5, String.class, "clientProgramRole", false, "CLIENT_PROGRAM_ROLE");
        public final static Property ErrorDescription = new Property(6, String.class, "errorDescription", false, "ERROR_DESCRIPTION");
        /**
         * The only primitive property; it maps to INTEGER NOT NULL, so it is bound on every write
         * and read back without a null check.
         */
        public final static Property ScanTime = new Property(7, long.class, "scanTime", false, "SCAN_TIME");
        public final static Property UploadTime = new Property(8, String.class, "uploadTime", false, "UPLOAD_TIME");
        /**
         * The only property flagged as primary key; its ordinal of 9 is why readKey reads offset +
         * 9 and bindValues binds the uuid at position 10.
         */
        public final static Property Uuid = new Property(9, String.class, "uuid", true, "UUID");
        public final static Property WaybillNo = new Property(10, String.class, "waybillNo", false, "WAYBILL_NO");
        public final static Property ExpType = new Property(11, String.class, "expType", false, "EXP_TYPE");
        public final static Property OpCode = new Property(12, String.class, "opCode", false, "OP_CODE");
        public final static Property EffectiveType = new Property(13, String.class, "effectiveType", false, "EFFECTIVE_TYPE");
        public final static Property GoodsType = new Property(14, String.class, "goodsType", false, "GOODS_TYPE");
        public final static Property OpTime = new Property(15, String.class, "opTime", false, "OP_TIME");
        public final static Property EmpCode = new Property(16, String.class, "empCode", false, "EMP_CODE");
        public final static Property EmpName = new Property(17, String.class, "empName", false, "EMP_NAME");
        public final static Property StoreCode = new Property(18, String.class, "storeCode", false, "STORE_CODE");
        public final static Property StoreName = new Property(19, String.class, "storeName", false, "STORE_NAME");
        public final static Property StoreAddress = new Property(20, String.class, "storeAddress", false, "STORE_ADDRESS");
        public final static Property StorePhone = new Property(21, String.class, "storePhone", false, "STORE_PHONE");
        public final static Property ReceiverPhone = new Property(22, String.class, "receiverPhone", false, "RECEIVER_PHONE");
    }


    /**
     * Builds the DAO from its table configuration alone, with no session attached.
     */
    public StoreSignInDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Builds the DAO from its table configuration and attaches it to the given session.
     */
    public StoreSignInDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix is reused for each CREATE INDEX below, so calling this with ifNotExists
        // true on an existing schema skips the table and all three indexes instead of failing on
        // the first one.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here fixes the positions used everywhere else in this class; for
        // example WAYBILL_NO is the eleventh column, so it is bound at position 11 and read at
        // offset + 10.
        db.execSQL("CREATE TABLE " + constraint + "\"TABLE_STORE_SIGN_IN\" (" + //
                "\"USER_CODE\" TEXT," + // 0: userCode
                "\"USER_NAME\" TEXT," + // 1: userName
                "\"ORG_CODE\" TEXT," + // 2: orgCode
                "\"SEND_STATUS\" TEXT," + // 3: sendStatus
                "\"SCAN_ROLE\" TEXT," + // 4: scanRole
                "\"CLIENT_PROGRAM_ROLE\" TEXT," + // 5: clientProgramRole
                "\"ERROR_DESCRIPTION\" TEXT," + // 6: errorDescription
                "\"SCAN_TIME\" INTEGER NOT NULL ," + // 7: scanTime
                "\"UPLOAD_TIME\" TEXT," + // 8: uploadTime
                "\"UUID\" TEXT PRIMARY KEY NOT NULL ," + // 9: uuid
                "\"WAYBILL_NO\" TEXT," + // 10: waybillNo
                "\"EXP_TYPE\" TEXT," + // 11: expType
                "\"OP_CODE\" TEXT," + // 12: opCode
                "\"EFFECTIVE_TYPE\" TEXT," + // 13: effectiveType
                "\"GOODS_TYPE\" TEXT," + // 14: goodsType
                "\"OP_TIME\" TEXT," + // 15: opTime
                "\"EMP_CODE\" TEXT," + // 16: empCode
                "\"EMP_NAME\" TEXT," + // 17: empName
                "\"STORE_CODE\" TEXT," + // 18: storeCode
                "\"STORE_NAME\" TEXT," + // 19: storeName
                "\"STORE_ADDRESS\" TEXT," + // 20: storeAddress
                "\"STORE_PHONE\" TEXT," + // 21: storePhone
                "\"RECEIVER_PHONE\" TEXT);"); // 22: receiverPhone
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_TABLE_STORE_SIGN_IN_SEND_STATUS" +
                " ON \"TABLE_STORE_SIGN_IN\"" +
                " (\"SEND_STATUS\" ASC);");
        // Together with the SEND_STATUS index above, these ascending single-column indexes let
        // queries filter or sort on send status, scan time or waybill number without scanning the
        // whole table.
        db.execSQL("CREATE INDEX " + constraint + "IDX_TABLE_STORE_SIGN_IN_SCAN_TIME" +
                " ON \"TABLE_STORE_SIGN_IN\"" +
                " (\"SCAN_TIME\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_TABLE_STORE_SIGN_IN_WAYBILL_NO" +
                " ON \"TABLE_STORE_SIGN_IN\"" +
                " (\"WAYBILL_NO\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, SQLite raises an error when the table is absent; dropping the table
        // also removes its three indexes.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TABLE_STORE_SIGN_IN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, StoreSignIn entity) {
        // Resets every parameter to NULL so that a reused statement carries nothing over from the
        // previous entity; without it, a null field would silently keep the last entity's value,
        // because null fields below are skipped rather than bound.
        stmt.clearBindings();
 
        String userCode = entity.getUserCode();
        if (userCode != null) {
            // Bind positions are 1-based while ordinals are 0-based, so the field with ordinal n
            // is bound at position n + 1; userCode, ordinal 0, goes to position 1.
            stmt.bindString(1, userCode);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(2, userName);
        }
 
        String orgCode = entity.getOrgCode();
        if (orgCode != null) {
            stmt.bindString(3, orgCode);
        }
 
        String sendStatus = entity.getSendStatus();
        if (sendStatus != null) {
            stmt.bindString(4, sendStatus);
        }
 
        String scanRole = entity.getScanRole();
        if (scanRole != null) {
            stmt.bindString(5, scanRole);
        }
 
        String clientProgramRole = entity.getClientProgramRole();
        if (clientProgramRole != null) {
            stmt.bindString(6, clientProgramRole);
        }
 
        String errorDescription = entity.getErrorDescription();
        if (errorDescription != null) {
            stmt.bindString(7, errorDescription);
        }
        // scanTime is a primitive long with no null case, so it is bound unconditionally, which
        // keeps the NOT NULL column satisfied.
        stmt.bindLong(8, entity.getScanTime());
 
        String uploadTime = entity.getUploadTime();
        if (uploadTime != null) {
            stmt.bindString(9, uploadTime);
        }
 
        String uuid = entity.getUuid();
        if (uuid != null) {
            // A null uuid leaves position 10 as NULL, which the NOT NULL primary key constraint
            // rejects; a uuid already stored in the table conflicts with that primary key.
            stmt.bindString(10, uuid);
        }
 
        String waybillNo = entity.getWaybillNo();
        if (waybillNo != null) {
            stmt.bindString(11, waybillNo);
        }
 
        String expType = entity.getExpType();
        if (expType != null) {
            stmt.bindString(12, expType);
        }
 
        String opCode = entity.getOpCode();
        if (opCode != null) {
            stmt.bindString(13, opCode);
        }
 
        String effectiveType = entity.getEffectiveType();
        if (effectiveType != null) {
            stmt.bindString(14, effectiveType);
        }
 
        String goodsType = entity.getGoodsType();
        if (goodsType != null) {
            stmt.bindString(15, goodsType);
        }
 
        String opTime = entity.getOpTime();
        if (opTime != null) {
            stmt.bindString(16, opTime);
        }
 
        String empCode = entity.getEmpCode();
        if (empCode != null) {
            stmt.bindString(17, empCode);
        }
 
        String empName = entity.getEmpName();
        if (empName != null) {
            stmt.bindString(18, empName);
        }
 
        String storeCode = entity.getStoreCode();
        if (storeCode != null) {
            stmt.bindString(19, storeCode);
        }
 
        String storeName = entity.getStoreName();
        if (storeName != null) {
            stmt.bindString(20, storeName);
        }
 
        String storeAddress = entity.getStoreAddress();
        if (storeAddress != null) {
            stmt.bindString(21, storeAddress);
        }
 
        String storePhone = entity.getStorePhone();
        if (storePhone != null) {
            stmt.bindString(22, storePhone);
        }
 
        String receiverPhone = entity.getReceiverPhone();
        if (receiverPhone != null) {
            // Position 23 is the last column; adding a column means adding a property, a CREATE
            // TABLE entry, a bind in both overloads and a cursor read in both readEntity forms,
            // each at the matching position.
            stmt.bindString(23, receiverPhone);
        }
    }

    /**
     * Performs the same bindings as the DatabaseStatement overload, but on Android's
     * SQLiteStatement type; the two overloads write the same table, so any change to one must be
     * made to the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, StoreSignIn entity) {
        stmt.clearBindings();
 
        String userCode = entity.getUserCode();
        if (userCode != null) {
            stmt.bindString(1, userCode);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(2, userName);
        }
 
        String orgCode = entity.getOrgCode();
        if (orgCode != null) {
            stmt.bindString(3, orgCode);
        }
 
        String sendStatus = entity.getSendStatus();
        if (sendStatus != null) {
            stmt.bindString(4, sendStatus);
        }
 
        String scanRole = entity.getScanRole();
        if (scanRole != null) {
            stmt.bindString(5, scanRole);
        }
 
        String clientProgramRole = entity.getClientProgramRole();
        if (clientProgramRole != null) {
            stmt.bindString(6, clientProgramRole);
        }
 
        String errorDescription = entity.getErrorDescription();
        if (errorDescription != null) {
            stmt.bindString(7, errorDescription);
        }
        stmt.bindLong(8, entity.getScanTime());
 
        String uploadTime = entity.getUploadTime();
        if (uploadTime != null) {
            stmt.bindString(9, uploadTime);
        }
 
        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(10, uuid);
        }
 
        String waybillNo = entity.getWaybillNo();
        if (waybillNo != null) {
            stmt.bindString(11, waybillNo);
        }
 
        String expType = entity.getExpType();
        if (expType != null) {
            stmt.bindString(12, expType);
        }
 
        String opCode = entity.getOpCode();
        if (opCode != null) {
            stmt.bindString(13, opCode);
        }
 
        String effectiveType = entity.getEffectiveType();
        if (effectiveType != null) {
            stmt.bindString(14, effectiveType);
        }
 
        String goodsType = entity.getGoodsType();
        if (goodsType != null) {
            stmt.bindString(15, goodsType);
        }
 
        String opTime = entity.getOpTime();
        if (opTime != null) {
            stmt.bindString(16, opTime);
        }
 
        String empCode = entity.getEmpCode();
        if (empCode != null) {
            stmt.bindString(17, empCode);
        }
 
        String empName = entity.getEmpName();
        if (empName != null) {
            stmt.bindString(18, empName);
        }
 
        String storeCode = entity.getStoreCode();
        if (storeCode != null) {
            stmt.bindString(19, storeCode);
        }
 
        String storeName = entity.getStoreName();
        if (storeName != null) {
            stmt.bindString(20, storeName);
        }
 
        String storeAddress = entity.getStoreAddress();
        if (storeAddress != null) {
            stmt.bindString(21, storeAddress);
        }
 
        String storePhone = entity.getStorePhone();
        if (storePhone != null) {
            stmt.bindString(22, storePhone);
        }
 
        String receiverPhone = entity.getReceiverPhone();
        if (receiverPhone != null) {
            stmt.bindString(23, receiverPhone);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset + 9 and returns null when it is SQL NULL; offset is
        // where this entity's columns start in the cursor row, which is nonzero when they follow
        // other columns in the same row.
        return cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9);
    }    

    /** @inheritdoc */
    @Override
    public StoreSignIn readEntity(Cursor cursor, int offset) {
        // Builds a new entity through the all-fields constructor, whose argument order must follow
        // the column order; each text column is checked with isNull first so that SQL NULL turns
        // into Java null.
        StoreSignIn entity = new StoreSignIn( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // userCode
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // orgCode
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // sendStatus
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // scanRole
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // clientProgramRole
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // errorDescription
            cursor.getLong(offset + 7), // scanTime
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // uploadTime
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // uuid
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // waybillNo
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // expType
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // opCode
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // effectiveType
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // goodsType
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // opTime
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // empCode
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // empName
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // storeCode
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // storeName
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // storeAddress
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // storePhone
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22) // receiverPhone
        );
        // Returns a new instance for every call; the in-place overload below fills an existing
        // instance instead.
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, StoreSignIn entity, int offset) {
        // Refills an existing entity field by field with the same column-to-field mapping as the
        // constructor form, so the two readEntity methods must be kept in step when columns
        // change.
        entity.setUserCode(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUserName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOrgCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSendStatus(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setScanRole(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setClientProgramRole(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setErrorDescription(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // scanTime is read without an isNull check because the column is declared NOT NULL and the
        // field is a primitive.
        entity.setScanTime(cursor.getLong(offset + 7));
        entity.setUploadTime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        // Overwrites the key field too, so after this call the instance carries the uuid of the
        // row read rather than whatever it held before.
        entity.setUuid(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setWaybillNo(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setExpType(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setOpCode(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setEffectiveType(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setGoodsType(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setOpTime(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setEmpCode(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setEmpName(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setStoreCode(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setStoreName(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setStoreAddress(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setStorePhone(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setReceiverPhone(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
     }
    
    @Override
    protected final String updateKeyAfterInsert(StoreSignIn entity, long rowId) {
        // The key is the stored uuid, not SQLite's rowid, so the rowId from the insert is ignored
        // and the entity's own uuid is returned as its key.
        return entity.getUuid();
    }
    
    @Override
    public String getKey(StoreSignIn entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getUuid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(StoreSignIn entity) {
        // An entity counts as keyed whenever its uuid is non-null; an empty string still counts as
        // a key.
        return entity.getUuid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO's update operations be used for this entity, matching rows
        // by their uuid primary key.
        return true;
    }
    
}
