/*
 * Maps ExpressReceive objects to and from the SQLite table TABLE_EXPRESS_RECEIVE through
 * greenDAO's AbstractDao, with the string uuid as the primary key. createTable and dropTable
 * manage the schema and its two indexes. The bindValues overloads copy an entity into a prepared
 * statement, and the readKey and readEntity methods copy a cursor row back into an entity. All of
 * these depend on one shared column order, 0 to 27: the Properties ordinals, the column list in
 * CREATE TABLE, the bind indexes (ordinal + 1) and the cursor offsets (offset + ordinal) must stay
 * in step when a column is added or moved.
 */
package cn.jaldavo.scan.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.jaldavo.scan.db.table.ExpressReceive;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TABLE_EXPRESS_RECEIVE".
*/
public class ExpressReceiveDao extends AbstractDao<ExpressReceive, String> {

    /**
     * Has to match the quoted table name written into the CREATE, INDEX and DROP statements below,
     * which repeat it literally instead of using this constant.
     */
    public static final String TABLENAME = "TABLE_EXPRESS_RECEIVE";

    /**
     * Properties of entity ExpressReceive.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first Property argument is the column's ordinal, which doubles as its cursor
         * position relative to the row offset; userCode is 0, so it is read at offset + 0 and
         * bound at parameter 1.
         */
        public final static Property UserCode = new Property(0, String.class, "userCode", false, "USER_CODE");
        public final static Property UserName = new Property(1, String.class, "userName", false, "USER_NAME");
        public final static Property OrgCode = new Property(2, String.class, "orgCode", false, "ORG_CODE");
        public final static Property SendStatus = new Property(3, String.class, "sendStatus", false, "SEND_STATUS");
        public final static Property ScanRole = new Property(4, String.class, "scanRole", false, "SCAN_ROLE");
        public final static Property ClientProgramRole = new Property(5, String.class, "clientProgramRole", false, "CLIENT_PROGRAM_ROLE");
        public final static Property ErrorDescription = new Property(6, String.class, "errorDescription", false, "ERROR_DESCRIPTION");
        /**
         * The only non-String property, declared with primitive long, so an entity can never carry
         * a null scan time; it pairs with the INTEGER NOT NULL column.
         */
        public final static Property ScanTime = new Property(7, long.class, "scanTime", false, "SCAN_TIME");
        public final static Property UploadTime = new Property(8, String.class, "uploadTime", false, "UPLOAD_TIME");
        /**
         * The only property whose primary-key flag is true, so greenDAO uses this column, not
         * SQLite's rowid, to identify entities.
         */
        public final static Property Uuid = new Property(9, String.class, "uuid", true, "UUID");
        public final static Property WaybillNo = new Property(10, String.class, "waybillNo", false, "WAYBILL_NO");
        public final static Property ExpType = new Property(11, String.class, "expType", false, "EXP_TYPE");
        public final static Property OpCode = new Property(12, String.class, "opCode", false, "OP_CODE");
        public final static Property EffectiveType = new Property(13, String.class, "effectiveType", false, "EFFECTIVE_TYPE");
        public final static Property GoodsType = new Property(14, String.class, "goodsType", false, "GOODS_TYPE");
        public final static Property OpTime = new Property(15, String.class, "opTime", false, "OP_TIME");
        public final static Property Weight = new Property(16, String.class, "weight", false, "WEIGHT");
        public final static Property InputWeight = new Property(17, String.class, "inputWeight", false, "INPUT_WEIGHT");
        public final static Property DesAreaCode = new Property(18, String.class, "desAreaCode", false, "DES_AREA_CODE");
        public final static Property CustomCode = new Property(19, String.class, "customCode", false, "CUSTOM_CODE");
        public final static Property RefId = new Property(20, String.class, "refId", false, "REF_ID");
        public final static Property EmpCode = new Property(21, String.class, "empCode", false, "EMP_CODE");
        public final static Property EmpName = new Property(22, String.class, "empName", false, "EMP_NAME");
        public final static Property SendMobilePhone = new Property(23, String.class, "sendMobilePhone", false, "SEND_MOBILE_PHONE");
        public final static Property ReceiveMobilePhone = new Property(24, String.class, "receiveMobilePhone", false, "RECEIVE_MOBILE_PHONE");
        public final static Property LongitudeAndLatitude = new Property(25, String.class, "longitudeAndLatitude", false, "LONGITUDE_AND_LATITUDE");
        public final static Property OpFlag = new Property(26, String.class, "opFlag", false, "OP_FLAG");
        public final static Property LocalPath = new Property(27, String.class, "localPath", false, "LOCAL_PATH");
    }


    /**
     * Builds the DAO from a DaoConfig alone, without a DaoSession.
     */
    public ExpressReceiveDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Builds the DAO with a DaoSession as well as the DaoConfig; both are passed straight to
     * AbstractDao.
     */
    public ExpressReceiveDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix is reused for the table and both indexes, so passing true lets the whole
        // method run again on a database that already has them; with false, a second run fails at
        // the first CREATE.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order in this statement fixes the cursor positions that readEntity reads.
        // Every TEXT column except UUID accepts NULL. UUID is a TEXT primary key declared NOT
        // NULL, so inserting a second row with an equal uuid breaks the primary-key constraint,
        // and a row without a uuid is refused.
        db.execSQL("CREATE TABLE " + constraint + "\"TABLE_EXPRESS_RECEIVE\" (" +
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
                "\"WEIGHT\" TEXT," + // 16: weight
                "\"INPUT_WEIGHT\" TEXT," + // 17: inputWeight
                "\"DES_AREA_CODE\" TEXT," + // 18: desAreaCode
                "\"CUSTOM_CODE\" TEXT," + // 19: customCode
                "\"REF_ID\" TEXT," + // 20: refId
                "\"EMP_CODE\" TEXT," + // 21: empCode
                "\"EMP_NAME\" TEXT," + // 22: empName
                "\"SEND_MOBILE_PHONE\" TEXT," + // 23: sendMobilePhone
                "\"RECEIVE_MOBILE_PHONE\" TEXT," + // 24: receiveMobilePhone
                "\"LONGITUDE_AND_LATITUDE\" TEXT," + // 25: longitudeAndLatitude
                "\"OP_FLAG\" TEXT," + // 26: opFlag
                "\"LOCAL_PATH\" TEXT);"); // 27: localPath
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_TABLE_EXPRESS_RECEIVE_SEND_STATUS ON \"TABLE_EXPRESS_RECEIVE\"" +
                " (\"SEND_STATUS\" ASC);");
        // The index on SEND_STATUS above and this one on SCAN_TIME let SQLite filter or sort on
        // these two columns without scanning the whole table.
        db.execSQL("CREATE INDEX " + constraint + "IDX_TABLE_EXPRESS_RECEIVE_SCAN_TIME ON \"TABLE_EXPRESS_RECEIVE\"" +
                " (\"SCAN_TIME\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false and no such table, SQLite reports an error from execSQL instead of
        // doing nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TABLE_EXPRESS_RECEIVE\"";
        db.execSQL(sql);
    }

    /**
     * Called with statements that greenDAO prepares once and reuses, so the parameters still hold
     * values from the previous entity when a new entity is bound.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ExpressReceive entity) {
        // Needed because null fields are skipped below. Without clearing, a null field would keep
        // the value bound for the previous entity; after clearing, a skipped parameter is written
        // as NULL.
        stmt.clearBindings();
 
        String userCode = entity.getUserCode();
        if (userCode != null) {
            // Parameter indexes are 1-based while property ordinals are 0-based, so each bind
            // index is the ordinal plus one; userCode, ordinal 0, goes to parameter 1.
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
        // Bound without a null check because getScanTime returns a primitive long, which keeps the
        // NOT NULL column satisfied.
        stmt.bindLong(8, entity.getScanTime());
 
        String uploadTime = entity.getUploadTime();
        if (uploadTime != null) {
            stmt.bindString(9, uploadTime);
        }
 
        String uuid = entity.getUuid();
        if (uuid != null) {
            // uuid is ordinal 9, so it binds at parameter 10. If it is null the parameter stays
            // NULL after clearBindings, and the UUID column's NOT NULL rule rejects the row.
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
 
        String weight = entity.getWeight();
        if (weight != null) {
            stmt.bindString(17, weight);
        }
 
        String inputWeight = entity.getInputWeight();
        if (inputWeight != null) {
            stmt.bindString(18, inputWeight);
        }
 
        String desAreaCode = entity.getDesAreaCode();
        if (desAreaCode != null) {
            stmt.bindString(19, desAreaCode);
        }
 
        String customCode = entity.getCustomCode();
        if (customCode != null) {
            stmt.bindString(20, customCode);
        }
 
        String refId = entity.getRefId();
        if (refId != null) {
            stmt.bindString(21, refId);
        }
 
        String empCode = entity.getEmpCode();
        if (empCode != null) {
            stmt.bindString(22, empCode);
        }
 
        String empName = entity.getEmpName();
        if (empName != null) {
            stmt.bindString(23, empName);
        }
 
        String sendMobilePhone = entity.getSendMobilePhone();
        if (sendMobilePhone != null) {
            stmt.bindString(24, sendMobilePhone);
        }
 
        String receiveMobilePhone = entity.getReceiveMobilePhone();
        if (receiveMobilePhone != null) {
            stmt.bindString(25, receiveMobilePhone);
        }
 
        String longitudeAndLatitude = entity.getLongitudeAndLatitude();
        if (longitudeAndLatitude != null) {
            stmt.bindString(26, longitudeAndLatitude);
        }
 
        String opFlag = entity.getOpFlag();
        if (opFlag != null) {
            stmt.bindString(27, opFlag);
        }
 
        String localPath = entity.getLocalPath();
        if (localPath != null) {
            // localPath, ordinal 27, is the last parameter, 28, so the statement must hold 28
            // parameters in the table's column order.
            stmt.bindString(28, localPath);
        }
    }

    /**
     * Same mapping as the DatabaseStatement overload, for Android's own SQLiteStatement. The two
     * bodies have to change together, or rows written through one path would put values in other
     * columns than rows written through the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ExpressReceive entity) {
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
        // As in the other overload, scanTime is always bound, at parameter 8, whatever the other
        // fields hold.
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
 
        String weight = entity.getWeight();
        if (weight != null) {
            stmt.bindString(17, weight);
        }
 
        String inputWeight = entity.getInputWeight();
        if (inputWeight != null) {
            stmt.bindString(18, inputWeight);
        }
 
        String desAreaCode = entity.getDesAreaCode();
        if (desAreaCode != null) {
            stmt.bindString(19, desAreaCode);
        }
 
        String customCode = entity.getCustomCode();
        if (customCode != null) {
            stmt.bindString(20, customCode);
        }
 
        String refId = entity.getRefId();
        if (refId != null) {
            stmt.bindString(21, refId);
        }
 
        String empCode = entity.getEmpCode();
        if (empCode != null) {
            stmt.bindString(22, empCode);
        }
 
        String empName = entity.getEmpName();
        if (empName != null) {
            stmt.bindString(23, empName);
        }
 
        String sendMobilePhone = entity.getSendMobilePhone();
        if (sendMobilePhone != null) {
            stmt.bindString(24, sendMobilePhone);
        }
 
        String receiveMobilePhone = entity.getReceiveMobilePhone();
        if (receiveMobilePhone != null) {
            stmt.bindString(25, receiveMobilePhone);
        }
 
        String longitudeAndLatitude = entity.getLongitudeAndLatitude();
        if (longitudeAndLatitude != null) {
            stmt.bindString(26, longitudeAndLatitude);
        }
 
        String opFlag = entity.getOpFlag();
        if (opFlag != null) {
            stmt.bindString(27, opFlag);
        }
 
        String localPath = entity.getLocalPath();
        if (localPath != null) {
            stmt.bindString(28, localPath);
        }
    }

    /**
     * Reads only the primary key from the current row without building an entity.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin, so it can be non-zero
        // when the row holds more columns ahead of them, and 9 is uuid's ordinal. With offset 0
        // the key is read from column 9; with offset 28 it is read from column 37.
        return cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9);
    }    

    /** @inheritdoc */
    @Override
    public ExpressReceive readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the current row by passing all 28 columns to the constructor in
        // ordinal order, so the argument order has to match the ExpressReceive constructor's
        // parameter order. Each String column turns SQL NULL into a Java null through isNull.
        // scanTime, at offset + 7, is read with getLong and no null check, which relies on its NOT
        // NULL column.
        ExpressReceive entity = new ExpressReceive(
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
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // weight
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // inputWeight
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // desAreaCode
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // customCode
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // refId
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // empCode
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // empName
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // sendMobilePhone
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // receiveMobilePhone
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // longitudeAndLatitude
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // opFlag
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27) // localPath
        );
        // The entity is returned as read; all of its fields, the key included, come from the row.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ExpressReceive entity, int offset) {
        // Reloads an existing entity in place from the current row, with the same offsets as the
        // constructor-based readEntity. Every field is overwritten, so afterwards the object
        // matches the row, and no value from before the call is kept.
        entity.setUserCode(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUserName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOrgCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSendStatus(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setScanRole(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setClientProgramRole(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setErrorDescription(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // No isNull check here either; the primitive setter takes getLong's result directly, which
        // the NOT NULL column makes safe to read.
        entity.setScanTime(cursor.getLong(offset + 7));
        entity.setUploadTime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        // The key is overwritten too, so reloading with a cursor on another row changes the
        // entity's identity to that row's uuid.
        entity.setUuid(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setWaybillNo(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setExpType(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setOpCode(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setEffectiveType(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setGoodsType(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setOpTime(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setWeight(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setInputWeight(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setDesAreaCode(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setCustomCode(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setRefId(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setEmpCode(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setEmpName(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setSendMobilePhone(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setReceiveMobilePhone(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setLongitudeAndLatitude(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setOpFlag(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        // localPath, ordinal 27, is the last column this DAO reads; columns after offset + 27
        // belong to whatever follows in the row.
        entity.setLocalPath(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(ExpressReceive entity, long rowId) {
        // rowId, the SQLite rowid of the new row, is ignored because the key is the uuid the
        // entity already holds; the returned key is simply the value that was bound at parameter
        // 10.
        return entity.getUuid();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(ExpressReceive entity) {
        // Returns null for a null entity instead of dereferencing it, so callers get a null key
        // rather than an exception.
        if(entity != null) {
            return entity.getUuid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ExpressReceive entity) {
        // Presence of a key depends only on uuid being non-null, so whether SQLite ever stored
        // this entity plays no part in the result.
        return entity.getUuid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO run updates for this entity type, matching rows on the uuid
        // key that getKey returns.
        return true;
    }
    
}
