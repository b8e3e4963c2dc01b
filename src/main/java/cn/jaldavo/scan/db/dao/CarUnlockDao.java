/*
 * Maps CarUnlock records to and from the SQLite table TABLE_CAR_UNLOCK through greenDAO, using the
 * uuid string as the primary key. The static createTable and dropTable methods manage the schema.
 * The two bindValues overloads write an entity's nineteen fields into a statement, and the
 * readEntity overloads build or refresh an entity from a cursor row. All of these rely on one
 * fixed column order: the Property ordinals 0 to 18 are the CREATE TABLE order and the cursor
 * offsets, and each ordinal plus one is the bind position. Adding or moving a field means changing
 * every one of these places together.
 */
package cn.jaldavo.scan.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.jaldavo.scan.db.table.CarUnlock;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TABLE_CAR_UNLOCK".
*/
public class CarUnlockDao extends AbstractDao<CarUnlock, String> {

    /**
     * The table name is also written out as a quoted literal in createTable, dropTable and each
     * index statement, so a rename has to be made in all of them as well.
     */
    public static final String TABLENAME = "TABLE_CAR_UNLOCK";

    /**
     * Properties of entity CarUnlock.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property holds its ordinal, Java type, field name, primary-key flag and column
         * name; the ordinal is the column's cursor offset and, plus one, its bind position, so
         * UserCode is read at offset 0 and bound at position 1.
         */
        public final static Property UserCode = new Property(0, String.class, "userCode", false, "USER_CODE");
        public final static Property UserName = new Property(1, String.class, "userName", false, "USER_NAME");
        public final static Property OrgCode = new Property(2, String.class, "orgCode", false, "ORG_CODE");
        public final static Property SendStatus = new Property(3, String.class, "sendStatus", false, "SEND_STATUS");
        public final static Property ScanRole = new Property(4, String.class, "scanRole", false, "SCAN_ROLE");
        public final static Property ClientProgramRole = new Property(5, String.class, "clientProgramRole", false, "CLIENT_PROGRAM_ROLE");
        public final static Property ErrorDescription = new Property(6, String.class, "errorDescription", false, "ERROR_DESCRIPTION");
        /**
         * scanTime is the only primitive field, stored as INTEGER NOT NULL, so it is always bound
         * and always read without a null check.
         */
        public final static Property ScanTime = new Property(7, long.class, "scanTime", false, "SCAN_TIME");
        public final static Property UploadTime = new Property(8, String.class, "uploadTime", false, "UPLOAD_TIME");
        /**
         * Only Uuid has the primary-key flag set; at ordinal 9 it is read at cursor offset 9 and
         * bound at position 10.
         */
        public final static Property Uuid = new Property(9, String.class, "uuid", true, "UUID");
        public final static Property WaybillNo = new Property(10, String.class, "waybillNo", false, "WAYBILL_NO");
        public final static Property ExpType = new Property(11, String.class, "expType", false, "EXP_TYPE");
        public final static Property OpCode = new Property(12, String.class, "opCode", false, "OP_CODE");
        public final static Property EffectiveType = new Property(13, String.class, "effectiveType", false, "EFFECTIVE_TYPE");
        public final static Property GoodsType = new Property(14, String.class, "goodsType", false, "GOODS_TYPE");
        public final static Property OpTime = new Property(15, String.class, "opTime", false, "OP_TIME");
        public final static Property TransportTaskNo = new Property(16, String.class, "transportTaskNo", false, "TRANSPORT_TASK_NO");
        public final static Property CarNo = new Property(17, String.class, "carNo", false, "CAR_NO");
        public final static Property LeadSealingNo = new Property(18, String.class, "leadSealingNo", false, "LEAD_SEALING_NO");
    }


    /**
     * Creates the DAO from its table configuration alone, without a session.
     */
    public CarUnlockDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Also passes the owning DaoSession to the greenDAO base class along with the configuration.
     */
    public CarUnlockDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix is reused for the three CREATE INDEX statements below, so with
        // ifNotExists true a repeated call skips the existing table and indexes instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns are created in ordinal order because readKey and readEntity index the cursor by
        // position; only UUID and SCAN_TIME are NOT NULL, so every other column may hold NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"TABLE_CAR_UNLOCK\" (" + //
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
                "\"TRANSPORT_TASK_NO\" TEXT," + // 16: transportTaskNo
                "\"CAR_NO\" TEXT," + // 17: carNo
                "\"LEAD_SEALING_NO\" TEXT);"); // 18: leadSealingNo
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_TABLE_CAR_UNLOCK_SEND_STATUS ON \"TABLE_CAR_UNLOCK\"" +
                " (\"SEND_STATUS\" ASC);");
        // With the SEND_STATUS index above and the WAYBILL_NO index below, this gives ascending
        // indexes on exactly three columns, which helps queries that filter or sort on them; all
        // other columns have no index.
        db.execSQL("CREATE INDEX " + constraint + "IDX_TABLE_CAR_UNLOCK_SCAN_TIME ON \"TABLE_CAR_UNLOCK\"" +
                " (\"SCAN_TIME\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_TABLE_CAR_UNLOCK_WAYBILL_NO ON \"TABLE_CAR_UNLOCK\"" +
                " (\"WAYBILL_NO\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // IF EXISTS makes dropping a missing table a no-op instead of an error; SQLite drops the
        // table's indexes along with it, so no separate index statements are needed.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TABLE_CAR_UNLOCK\"";
        db.execSQL(sql);
    }

    /**
     * This overload and the SQLiteStatement overload below differ only in statement type, so any
     * change to a field's binding must be made in both.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, CarUnlock entity) {
        // Bindings are cleared first because a null field is skipped rather than bound, so on a
        // reused statement the slot would otherwise keep the previous entity's value instead of
        // becoming NULL.
        stmt.clearBindings();
 
        // Bind positions are 1-based, one more than the Property ordinal; a null getter result
        // leaves its slot unbound, and SQLite stores it as NULL.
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
        // Bound unconditionally at position 8 because scanTime is a primitive long and its column
        // is NOT NULL.
        stmt.bindLong(8, entity.getScanTime());
 
        String uploadTime = entity.getUploadTime();
        if (uploadTime != null) {
            stmt.bindString(9, uploadTime);
        }
 
        // The key goes to position 10; if uuid is null the slot stays NULL, and the NOT NULL
        // primary-key column makes SQLite reject the write.
        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(10, uuid);
        }
 
        // WAYBILL_NO is indexed, but it binds like any other string, so a null waybill number is
        // stored as NULL.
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
 
        String transportTaskNo = entity.getTransportTaskNo();
        if (transportTaskNo != null) {
            stmt.bindString(17, transportTaskNo);
        }
 
        String carNo = entity.getCarNo();
        if (carNo != null) {
            stmt.bindString(18, carNo);
        }
 
        // Example: for an entity whose only non-null string is uuid "a1", only positions 8
        // (scanTime) and 10 ("a1") hold values after this method, and the other 17 columns are
        // written as NULL.
        String leadSealingNo = entity.getLeadSealingNo();
        if (leadSealingNo != null) {
            stmt.bindString(19, leadSealingNo);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CarUnlock entity) {
        // Clearing here matters for the same reason as in the DatabaseStatement overload: a
        // skipped null must not inherit the previous row's value.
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
 
        String transportTaskNo = entity.getTransportTaskNo();
        if (transportTaskNo != null) {
            stmt.bindString(17, transportTaskNo);
        }
 
        String carNo = entity.getCarNo();
        if (carNo != null) {
            stmt.bindString(18, carNo);
        }
 
        String leadSealingNo = entity.getLeadSealingNo();
        if (leadSealingNo != null) {
            stmt.bindString(19, leadSealingNo);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is read at offset + 9, the uuid column. With offset 0 that is column 9, and with
        // offset 5, where this entity's columns follow five others in the selected row, it is
        // column 14. A NULL value yields a null key.
        return cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9);
    }    

    /** @inheritdoc */
    @Override
    public CarUnlock readEntity(Cursor cursor, int offset) {
        // Builds a new entity through its all-fields constructor, whose parameters must follow
        // ordinal order. Each string column maps SQL NULL to Java null, while scanTime is passed
        // straight from getLong because its column is NOT NULL.
        CarUnlock entity = new CarUnlock( //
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
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // transportTaskNo
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // carNo
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18) // leadSealingNo
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CarUnlock entity, int offset) {
        // The refresh variant overwrites every field of an existing entity from the row, including
        // uuid, using the same offsets as the constructing overload, so no field keeps a value
        // from before the read.
        entity.setUserCode(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUserName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOrgCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSendStatus(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setScanRole(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setClientProgramRole(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setErrorDescription(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // scanTime has no null check here either, matching its NOT NULL column and primitive
        // setter.
        entity.setScanTime(cursor.getLong(offset + 7));
        entity.setUploadTime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setUuid(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setWaybillNo(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setExpType(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setOpCode(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setEffectiveType(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setGoodsType(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setOpTime(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setTransportTaskNo(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setCarNo(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setLeadSealingNo(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(CarUnlock entity, long rowId) {
        // rowId is ignored because the key is the uuid string the entity already carries, not the
        // SQLite rowid, so the entity's own uuid is returned unchanged.
        return entity.getUuid();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(CarUnlock entity) {
        // A null entity yields a null key here rather than an exception.
        if(entity != null) {
            return entity.getUuid();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(CarUnlock entity) {
        // Unlike getKey, this dereferences entity directly, so callers must pass a non-null
        // entity; an entity counts as having a key exactly when its uuid is non-null.
        return entity.getUuid() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Tells the greenDAO base class that CarUnlock entities can be changed in place, which the
        // setters used by the three-argument readEntity allow.
        return true;
    }
    
}
