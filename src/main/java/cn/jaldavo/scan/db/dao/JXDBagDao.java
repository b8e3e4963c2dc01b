/*
 * Maps JXDBag objects to rows of the TABLE_JXD_BAG SQLite table through greenDAO's AbstractDao,
 * with the uuid string as the key. Four places must stay aligned: the Properties ordinals, the
 * CREATE TABLE column order, the 1-based bind positions in both bindValues overloads, and the
 * cursor offsets in the two readEntity methods. Property ordinal n is bind position n+1 and cursor
 * column offset+n. Writes pass through bindValues, reads come back through readKey and readEntity,
 * and getKey, hasKey and updateKeyAfterInsert report the uuid as the row identity. The static
 * helpers create the table with its three indexes, or drop it.
 */
package cn.jaldavo.scan.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.jaldavo.scan.db.table.JXDBag;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TABLE_JXD_BAG".
 */
public class JXDBagDao extends AbstractDao<JXDBag, String> {

    /**
     * createTable and dropTable write this name as a literal instead of using the constant, so
     * renaming the table means editing all three places.
     */
    public static final String TABLENAME = "TABLE_JXD_BAG";

    /**
     * Properties of entity JXDBag.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property holds its ordinal, Java type, field name, primary-key flag and column
         * name, in that order. Ordinal 0 here means bind position 1 and cursor column offset+0.
         */
        public final static Property UserCode = new Property(0, String.class, "userCode", false, "USER_CODE");
        public final static Property UserName = new Property(1, String.class, "userName", false, "USER_NAME");
        public final static Property OrgCode = new Property(2, String.class, "orgCode", false, "ORG_CODE");
        public final static Property ScanRole = new Property(3, String.class, "scanRole", false, "SCAN_ROLE");
        public final static Property ClientProgramRole = new Property(4, String.class, "clientProgramRole", false, "CLIENT_PROGRAM_ROLE");
        public final static Property SendStatus = new Property(5, String.class, "sendStatus", false, "SEND_STATUS");
        public final static Property ErrorDescription = new Property(6, String.class, "errorDescription", false, "ERROR_DESCRIPTION");
        /**
         * scanTime is the only primitive property and the only non-string one. Its column is
         * INTEGER NOT NULL, so the read and bind code never treats it as null.
         */
        public final static Property ScanTime = new Property(7, long.class, "scanTime", false, "SCAN_TIME");
        public final static Property UploadTime = new Property(8, String.class, "uploadTime", false, "UPLOAD_TIME");
        /**
         * Uuid is the only property whose primary-key flag is true. Its ordinal 9 is why readKey
         * reads column offset+9 and why bindValues binds the uuid at position 10.
         */
        public final static Property Uuid = new Property(9, String.class, "uuid", true, "UUID");
        public final static Property ExpType = new Property(10, String.class, "expType", false, "EXP_TYPE");
        public final static Property OpCode = new Property(11, String.class, "opCode", false, "OP_CODE");
        public final static Property EffectiveType = new Property(12, String.class, "effectiveType", false, "EFFECTIVE_TYPE");
        public final static Property GoodsType = new Property(13, String.class, "goodsType", false, "GOODS_TYPE");
        public final static Property OpTime = new Property(14, String.class, "opTime", false, "OP_TIME");
        public final static Property WaybillNo = new Property(15, String.class, "waybillNo", false, "WAYBILL_NO");
        public final static Property ChuteNo = new Property(16, String.class, "chuteNo", false, "CHUTE_NO");
        public final static Property DeviceId = new Property(17, String.class, "deviceId", false, "DEVICE_ID");
    }


    /**
     * Builds the DAO from the config alone, with no session.
     */
    public JXDBagDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as above, but also passes the owning DaoSession to AbstractDao.
     */
    public JXDBagDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same optional "IF NOT EXISTS " prefix goes on the table and on all three indexes.
        // With ifNotExists true, calling the method again on an existing schema does not fail on
        // any of the four statements.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns are listed in ordinal order. UUID is TEXT PRIMARY KEY NOT NULL, so inserting a
        // row with a null uuid, or with a uuid that already exists, is rejected by SQLite.
        db.execSQL("CREATE TABLE " + constraint + "\"TABLE_JXD_BAG\" (" +
                "\"USER_CODE\" TEXT," + // 0: userCode
                "\"USER_NAME\" TEXT," + // 1: userName
                "\"ORG_CODE\" TEXT," + // 2: orgCode
                "\"SCAN_ROLE\" TEXT," + // 3: scanRole
                "\"CLIENT_PROGRAM_ROLE\" TEXT," + // 4: clientProgramRole
                "\"SEND_STATUS\" TEXT," + // 5: sendStatus
                "\"ERROR_DESCRIPTION\" TEXT," + // 6: errorDescription
                "\"SCAN_TIME\" INTEGER NOT NULL ," + // 7: scanTime
                "\"UPLOAD_TIME\" TEXT," + // 8: uploadTime
                "\"UUID\" TEXT PRIMARY KEY NOT NULL ," + // 9: uuid
                "\"EXP_TYPE\" TEXT," + // 10: expType
                "\"OP_CODE\" TEXT," + // 11: opCode
                "\"EFFECTIVE_TYPE\" TEXT," + // 12: effectiveType
                "\"GOODS_TYPE\" TEXT," + // 13: goodsType
                "\"OP_TIME\" TEXT," + // 14: opTime
                "\"WAYBILL_NO\" TEXT," + // 15: waybillNo
                "\"CHUTE_NO\" TEXT," + // 16: chuteNo
                "\"DEVICE_ID\" TEXT);"); // 17: deviceId
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_TABLE_JXD_BAG_SEND_STATUS ON \"TABLE_JXD_BAG\"" +
                " (\"SEND_STATUS\" ASC);");
        // Along with the SEND_STATUS index above, these ascending single-column indexes cover
        // SCAN_TIME and WAYBILL_NO. Queries that filter or sort on those columns can use them.
        db.execSQL("CREATE INDEX " + constraint + "IDX_TABLE_JXD_BAG_SCAN_TIME ON \"TABLE_JXD_BAG\"" +
                " (\"SCAN_TIME\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_TABLE_JXD_BAG_WAYBILL_NO ON \"TABLE_JXD_BAG\"" +
                " (\"WAYBILL_NO\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Only the table is dropped here. SQLite removes a table's indexes along with it, so they
        // need no separate statement.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TABLE_JXD_BAG\"";
        db.execSQL(sql);
    }

    /**
     * Copies the entity into a prepared statement whose 18 parameters follow the column order.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, JXDBag entity) {
        // The statement is reused between entities, and a null field skips its bind call. Clearing
        // first leaves that parameter as NULL; without it, the previous entity's value would be
        // written into this row.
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
 
        String scanRole = entity.getScanRole();
        if (scanRole != null) {
            stmt.bindString(4, scanRole);
        }
 
        String clientProgramRole = entity.getClientProgramRole();
        if (clientProgramRole != null) {
            stmt.bindString(5, clientProgramRole);
        }
 
        String sendStatus = entity.getSendStatus();
        if (sendStatus != null) {
            stmt.bindString(6, sendStatus);
        }
 
        String errorDescription = entity.getErrorDescription();
        if (errorDescription != null) {
            stmt.bindString(7, errorDescription);
        }
        // scanTime is a primitive long, so it is always bound, at position 8 (ordinal 7 + 1), with
        // no null check.
        stmt.bindLong(8, entity.getScanTime());
 
        String uploadTime = entity.getUploadTime();
        if (uploadTime != null) {
            stmt.bindString(9, uploadTime);
        }
 
        String uuid = entity.getUuid();
        if (uuid != null) {
            // If uuid is null, position 10 stays NULL after clearBindings, and the NOT NULL
            // primary key makes the insert fail.
            stmt.bindString(10, uuid);
        }
 
        String expType = entity.getExpType();
        if (expType != null) {
            stmt.bindString(11, expType);
        }
 
        String opCode = entity.getOpCode();
        if (opCode != null) {
            stmt.bindString(12, opCode);
        }
 
        String effectiveType = entity.getEffectiveType();
        if (effectiveType != null) {
            stmt.bindString(13, effectiveType);
        }
 
        String goodsType = entity.getGoodsType();
        if (goodsType != null) {
            stmt.bindString(14, goodsType);
        }
 
        String opTime = entity.getOpTime();
        if (opTime != null) {
            stmt.bindString(15, opTime);
        }
 
        String waybillNo = entity.getWaybillNo();
        if (waybillNo != null) {
            stmt.bindString(16, waybillNo);
        }
 
        String chuteNo = entity.getChuteNo();
        if (chuteNo != null) {
            stmt.bindString(17, chuteNo);
        }
 
        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(18, deviceId);
        }
    }

    /**
     * Makes the same bindings at the same positions as the DatabaseStatement overload, but on the
     * raw Android SQLiteStatement. Any column change must be made in both methods.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, JXDBag entity) {
        // Cleared for the same reason as the other overload, so that skipped null fields bind as
        // NULL.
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
 
        String scanRole = entity.getScanRole();
        if (scanRole != null) {
            stmt.bindString(4, scanRole);
        }
 
        String clientProgramRole = entity.getClientProgramRole();
        if (clientProgramRole != null) {
            stmt.bindString(5, clientProgramRole);
        }
 
        String sendStatus = entity.getSendStatus();
        if (sendStatus != null) {
            stmt.bindString(6, sendStatus);
        }
 
        String errorDescription = entity.getErrorDescription();
        if (errorDescription != null) {
            stmt.bindString(7, errorDescription);
        }
        // Always bound, as in the other overload, since scanTime cannot be null.
        stmt.bindLong(8, entity.getScanTime());
 
        String uploadTime = entity.getUploadTime();
        if (uploadTime != null) {
            stmt.bindString(9, uploadTime);
        }
 
        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(10, uuid);
        }
 
        String expType = entity.getExpType();
        if (expType != null) {
            stmt.bindString(11, expType);
        }
 
        String opCode = entity.getOpCode();
        if (opCode != null) {
            stmt.bindString(12, opCode);
        }
 
        String effectiveType = entity.getEffectiveType();
        if (effectiveType != null) {
            stmt.bindString(13, effectiveType);
        }
 
        String goodsType = entity.getGoodsType();
        if (goodsType != null) {
            stmt.bindString(14, goodsType);
        }
 
        String opTime = entity.getOpTime();
        if (opTime != null) {
            stmt.bindString(15, opTime);
        }
 
        String waybillNo = entity.getWaybillNo();
        if (waybillNo != null) {
            stmt.bindString(16, waybillNo);
        }
 
        String chuteNo = entity.getChuteNo();
        if (chuteNo != null) {
            stmt.bindString(17, chuteNo);
        }
 
        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(18, deviceId);
        }
    }

    /**
     * Reads only the key column, without building an entity.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
    	// offset is where this entity's columns begin in the cursor. For example, offset 0 reads
    	// column 9, and offset 18 (after another entity's 18 columns) reads column 27.
    	int index = offset + 9;
        return cursor.isNull(index) ? null : cursor.getString(index); 
    }    

    /**
     * Builds a new entity from the 18 cursor columns that start at offset.
     */
    @Override
    public JXDBag readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow ordinal order, and each NULL text column becomes a Java
        // null. scanTime is read with getLong and no isNull check, which relies on the NOT NULL
        // constraint.
        JXDBag entity = new JXDBag(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // userCode
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // orgCode
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // scanRole
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // clientProgramRole
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // sendStatus
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // errorDescription
            cursor.getLong(offset + 7), // scanTime
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // uploadTime
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // uuid
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // expType
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // opCode
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // effectiveType
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // goodsType
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // opTime
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // waybillNo
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // chuteNo
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17) // deviceId
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing entity in place, including its uuid, using the same
     * offsets as the constructing readEntity.
     */
    @Override
    public void readEntity(Cursor cursor, JXDBag entity, int offset) {
        entity.setUserCode(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUserName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOrgCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setScanRole(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setClientProgramRole(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSendStatus(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setErrorDescription(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // No null check here, matching the NOT NULL SCAN_TIME column.
        entity.setScanTime(cursor.getLong(offset + 7));
        entity.setUploadTime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        // The key field is replaced too, so the object takes on the identity of the row it was
        // read from.
        entity.setUuid(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setExpType(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setOpCode(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setEffectiveType(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setGoodsType(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setOpTime(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setWaybillNo(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setChuteNo(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setDeviceId(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
     }
    
    /**
     * The key is the uuid the caller supplied, not the SQLite rowId. rowId is ignored and the uuid
     * is returned unchanged.
     */
    @Override
    protected final String updateKeyAfterInsert(JXDBag entity, long rowId) {
        return entity.getUuid();
    }
    
    /**
     * Returns the uuid, or null when no entity is passed.
     */
    @Override
    public String getKey(JXDBag entity) {
        // The null check means a null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getUuid();
        } else {
            return null;
        }
    }

    /**
     * Reports whether the uuid is set. An entity without one cannot be inserted, because the
     * primary key is NOT NULL.
     */
    @Override
    public boolean hasKey(JXDBag entity) {
        // Unlike getKey, this dereferences entity directly, so the caller must pass a non-null
        // entity.
        return entity.getUuid() != null;
    }

    /**
     * Returning true lets AbstractDao run update operations on stored JXDBag rows, matched by
     * uuid.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
