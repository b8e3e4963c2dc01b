/*
 * Maps EbayExpressReceive objects to and from the SQLite table TABLE_EBAY_EXPRESS_RECEIVE through
 * greenDAO's AbstractDao, keyed by the text UUID column. One column order is declared in four
 * places. Properties gives each column its 0-based ordinal. createTable builds the columns in that
 * order and then adds two indexes. The bindValues pair writes an entity into a statement at
 * ordinal + 1. The readEntity pair reads a cursor at offset + ordinal. greenDAO's base class calls
 * these for inserts, updates, loads and queries, so all four places must change together when a
 * column is added, removed or moved.
 */
package cn.jaldavo.scan.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.jaldavo.scan.db.table.EbayExpressReceive;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TABLE_EBAY_EXPRESS_RECEIVE".
*/
public class EbayExpressReceiveDao extends AbstractDao<EbayExpressReceive, String> {

    /**
     * The same name appears as a literal in createTable, dropTable and the index statements.
     * Renaming it here alone leaves the DDL pointing at the old table.
     */
    public static final String TABLENAME = "TABLE_EBAY_EXPRESS_RECEIVE";

    /**
     * Properties of entity EbayExpressReceive.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Property arguments are ordinal, Java type, field name, primary-key flag and column name.
         * The ordinal is one less than the bind index and equals the cursor offset used when
         * reading. For example, UserCode has ordinal 0, is bound at index 1 and is read at offset
         * + 0.
         */
        public final static Property UserCode = new Property(0, String.class, "userCode", false, "USER_CODE");
        public final static Property UserName = new Property(1, String.class, "userName", false, "USER_NAME");
        public final static Property OrgCode = new Property(2, String.class, "orgCode", false, "ORG_CODE");
        public final static Property SendStatus = new Property(3, String.class, "sendStatus", false, "SEND_STATUS");
        public final static Property ScanRole = new Property(4, String.class, "scanRole", false, "SCAN_ROLE");
        public final static Property ClientProgramRole = new Property(5, String.class, "clientProgramRole", false, "CLIENT_PROGRAM_ROLE");
        public final static Property ErrorDescription = new Property(6, String.class, "errorDescription", false, "ERROR_DESCRIPTION");
        /**
         * ScanTime is the only property with a primitive type (long), and its column is declared
         * NOT NULL. For that reason it is written and read without the null checks the String
         * properties get.
         */
        public final static Property ScanTime = new Property(7, long.class, "scanTime", false, "SCAN_TIME");
        public final static Property UploadTime = new Property(8, String.class, "uploadTime", false, "UPLOAD_TIME");
        /**
         * Uuid is the only property whose primary-key flag is true. Its String type matches the
         * key type parameter of AbstractDao.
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
    }


    /**
     * With this constructor the DAO has no session attached, so only the config it is given is
     * available to it.
     */
    public EbayExpressReceiveDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * This constructor also passes the owning session to the base class along with the config.
     */
    public EbayExpressReceiveDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same optional prefix is applied to the table and to both indexes. With ifNotExists
        // true, running this against a database that already has the table and indexes does
        // nothing. With false, it throws if they already exist.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The order of columns in this statement fixes their positions, which must match the
        // Property ordinals. Every String field maps to a nullable TEXT column. Only SCAN_TIME and
        // UUID carry NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"TABLE_EBAY_EXPRESS_RECEIVE\" (" +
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
                "\"RECEIVE_MOBILE_PHONE\" TEXT);"); // 24: receiveMobilePhone
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_TABLE_EBAY_EXPRESS_RECEIVE_SEND_STATUS" +
                " ON \"TABLE_EBAY_EXPRESS_RECEIVE\"" +
                " (\"SEND_STATUS\" ASC);");
        // Together with the index above, this lets SQLite filter or sort on SEND_STATUS or
        // SCAN_TIME by index rather than by scanning every row. Both indexes use the same IF NOT
        // EXISTS prefix as the table.
        db.execSQL("CREATE INDEX " + constraint + "IDX_TABLE_EBAY_EXPRESS_RECEIVE_SCAN_TIME" +
                " ON \"TABLE_EBAY_EXPRESS_RECEIVE\"" +
                " (\"SCAN_TIME\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // SQLite drops a table's indexes along with the table, so the two indexes need no separate
        // statements. With ifExists false, dropping a missing table throws.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TABLE_EBAY_EXPRESS_RECEIVE\"";
        db.execSQL(sql);
    }

    /**
     * This overload binds through greenDAO's Database statement wrapper. Positions run from 1 to
     * 25, each one the Property ordinal plus one.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, EbayExpressReceive entity) {
        // Statements are reused across entities, and a null field below is simply not bound.
        // Without this reset, a slot skipped for a null field would keep the previous entity's
        // value. A cleared slot is written as NULL.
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
        // scanTime is bound unconditionally because a primitive long can never be null. A value of
        // 0 is stored as 0, not as NULL.
        stmt.bindLong(8, entity.getScanTime());
 
        String uploadTime = entity.getUploadTime();
        if (uploadTime != null) {
            stmt.bindString(9, uploadTime);
        }
 
        // If uuid is null, slot 10 stays cleared, and SQLite rejects the row because the UUID
        // column is PRIMARY KEY NOT NULL. An empty string is not null, so it is bound and accepted
        // as a key.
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
    }

    /**
     * This overload does the same binding on Android's platform SQLiteStatement. The two bodies
     * have to stay identical slot for slot, or rows written by one path would differ from the
     * other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, EbayExpressReceive entity) {
        // The reset has the same purpose as in the other overload: it keeps values from a
        // previously bound entity out of slots that are skipped here for null fields.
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
        // As in the other overload, scanTime goes in slot 8 without a null check.
        stmt.bindLong(8, entity.getScanTime());
 
        String uploadTime = entity.getUploadTime();
        if (uploadTime != null) {
            stmt.bindString(9, uploadTime);
        }
 
        // The key goes into slot 10. When it is null, the row fails the UUID column's NOT NULL
        // constraint.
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
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Offset 9 is the UUID column within the cursor row. The offset lets the key be read when
        // this table's columns do not start at cursor column 0. For example, with offset 3 the key
        // comes from cursor column 12.
        return cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9);
    }    

    /** @inheritdoc */
    @Override
    public EbayExpressReceive readEntity(Cursor cursor, int offset) {
        // The constructor arguments follow the same 0 to 24 order as the columns. Swapping two
        // String arguments would still compile but would silently put values in the wrong fields.
        // Each nullable column is checked with isNull first, so SQL NULL becomes a Java null
        // rather than whatever getString would return.
        EbayExpressReceive entity = new EbayExpressReceive(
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
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24) // receiveMobilePhone
        );
        // A new object is created on every call. The overload below instead fills an entity the
        // caller already holds.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, EbayExpressReceive entity, int offset) {
        // This overload overwrites every field of the given entity, including uuid, from the row
        // at this offset. Fields whose columns hold NULL become null and are not left with their
        // earlier values.
        entity.setUserCode(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUserName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOrgCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSendStatus(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setScanRole(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setClientProgramRole(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setErrorDescription(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // No isNull check is needed here because SCAN_TIME is NOT NULL in the table this DAO
        // creates.
        entity.setScanTime(cursor.getLong(offset + 7));
        entity.setUploadTime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        // uuid is reassigned from the row like any other field. After this call the entity's key
        // is whatever the row held.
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
        // receiveMobilePhone comes from the last column, offset + 24. Any new column must follow
        // it here, in the constructor call above and in both bindValues methods.
        entity.setReceiveMobilePhone(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(EbayExpressReceive entity, long rowId) {
        // The key is the uuid the entity already carried before the insert, so the SQLite rowId
        // passed in is ignored. The entity's key does not change as a result of being inserted.
        return entity.getUuid();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(EbayExpressReceive entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getUuid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(EbayExpressReceive entity) {
        // An entity counts as keyed as soon as its uuid is non-null, even if no row with that uuid
        // exists yet. An empty string also counts as a key here.
        return entity.getUuid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells greenDAO's base class that rows of this entity may be updated in
        // place through this DAO.
        return true;
    }
    
}
