/*
 * Maps ExpressIssue objects to rows of one SQLite table through greenDAO, whose base class calls
 * these methods to create, insert, update and load rows. Properties gives each field an ordinal
 * from 0 to 21. That ordinal has to agree everywhere. It matches the column position in
 * createTable, and the bind index in both bindValues methods is always the ordinal plus one. The
 * cursor column read in readKey and both readEntity methods is the offset plus the ordinal. The
 * primary key is the text column UUID, not an SQLite rowid, so key methods read it straight from
 * the entity. Reordering, adding or removing a field means changing all of these places together.
 */
package cn.jaldavo.scan.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.jaldavo.scan.db.table.ExpressIssue;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TABLE_EXPRESS_ISSUE".
 */
public class ExpressIssueDao extends AbstractDao<ExpressIssue, String> {

    /**
     * This value must match the quoted table name written out in the CREATE and DROP statements
     * below; nothing here ties them together.
     */
    public static final String TABLENAME = "TABLE_EXPRESS_ISSUE";

    /**
     * Properties of entity ExpressIssue.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes an ordinal, a Java type, the entity field name, a primary-key flag
         * and a column name. The ordinal is the position used by the bind and cursor methods, so
         * here userCode is bound at parameter 1 and read at offset + 0.
         */
        public final static Property UserCode = new Property(0, String.class, "userCode", false, "USER_CODE");
        public final static Property UserName = new Property(1, String.class, "userName", false, "USER_NAME");
        public final static Property OrgCode = new Property(2, String.class, "orgCode", false, "ORG_CODE");
        public final static Property SendStatus = new Property(3, String.class, "sendStatus", false, "SEND_STATUS");
        public final static Property ScanRole = new Property(4, String.class, "scanRole", false, "SCAN_ROLE");
        public final static Property ClientProgramRole = new Property(5, String.class, "clientProgramRole", false, "CLIENT_PROGRAM_ROLE");
        public final static Property ErrorDescription = new Property(6, String.class, "errorDescription", false, "ERROR_DESCRIPTION");
        /**
         * scanTime is the only property with a primitive type. Its column is declared INTEGER NOT
         * NULL, and the bind and read code handles it without any null check.
         */
        public final static Property ScanTime = new Property(7, long.class, "scanTime", false, "SCAN_TIME");
        public final static Property UploadTime = new Property(8, String.class, "uploadTime", false, "UPLOAD_TIME");
        /**
         * Only this property has the primary-key flag set, so the key type String in the class
         * declaration refers to uuid. Its ordinal 9 is why the key methods bind parameter 10 and
         * read offset + 9.
         */
        public final static Property Uuid = new Property(9, String.class, "uuid", true, "UUID");
        public final static Property WaybillNo = new Property(10, String.class, "waybillNo", false, "WAYBILL_NO");
        public final static Property ExpType = new Property(11, String.class, "expType", false, "EXP_TYPE");
        public final static Property OpCode = new Property(12, String.class, "opCode", false, "OP_CODE");
        public final static Property EffectiveType = new Property(13, String.class, "effectiveType", false, "EFFECTIVE_TYPE");
        public final static Property GoodsType = new Property(14, String.class, "goodsType", false, "GOODS_TYPE");
        public final static Property OpTime = new Property(15, String.class, "opTime", false, "OP_TIME");
        public final static Property IssueType = new Property(16, String.class, "issueType", false, "ISSUE_TYPE");
        public final static Property IssueDescription = new Property(17, String.class, "issueDescription", false, "ISSUE_DESCRIPTION");
        public final static Property IssueImg = new Property(18, String.class, "issueImg", false, "ISSUE_IMG");
        public final static Property Feature = new Property(19, String.class, "feature", false, "FEATURE");
        public final static Property RefId = new Property(20, String.class, "refId", false, "REF_ID");
        public final static Property OpFlag = new Property(21, String.class, "opFlag", false, "OP_FLAG");
    }


    /**
     * Builds the DAO from a configuration alone, with no session passed to the base class.
     */
    public ExpressIssueDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the other constructor, but also passes a DaoSession to the base class.
     */
    public ExpressIssueDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix is used for the table and for all three indexes, so one flag makes the
        // whole schema setup either tolerant of existing objects or strict.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns are listed in ordinal order 0 to 21. UUID is declared TEXT PRIMARY KEY NOT NULL,
        // so any row inserted without a uuid is rejected by SQLite. SCAN_TIME is the only other
        // NOT NULL column.
        db.execSQL("CREATE TABLE " + constraint + "\"TABLE_EXPRESS_ISSUE\" (" +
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
                "\"ISSUE_TYPE\" TEXT," + // 16: issueType
                "\"ISSUE_DESCRIPTION\" TEXT," + // 17: issueDescription
                "\"ISSUE_IMG\" TEXT," + // 18: issueImg
                "\"FEATURE\" TEXT," + // 19: feature
                "\"REF_ID\" TEXT," + // 20: refId
                "\"OP_FLAG\" TEXT);"); // 21: opFlag
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_TABLE_EXPRESS_ISSUE_SEND_STATUS ON \"TABLE_EXPRESS_ISSUE\"" +
                " (\"SEND_STATUS\" ASC);");
        // Each index name starts with the table name so it stays unique across the database. The
        // three indexes cover SEND_STATUS, SCAN_TIME and WAYBILL_NO, which suits lookups and
        // ordering on those columns.
        db.execSQL("CREATE INDEX " + constraint + "IDX_TABLE_EXPRESS_ISSUE_SCAN_TIME ON \"TABLE_EXPRESS_ISSUE\"" +
                " (\"SCAN_TIME\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_TABLE_EXPRESS_ISSUE_WAYBILL_NO ON \"TABLE_EXPRESS_ISSUE\"" +
                " (\"WAYBILL_NO\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Only the table is dropped by name. SQLite removes a table's indexes together with the
        // table, so the three indexes from createTable need no separate statements.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TABLE_EXPRESS_ISSUE\"";
        db.execSQL(sql);
    }

    /**
     * Copies an entity's fields into the parameters of a greenDAO statement before an insert or
     * update runs. Parameters are 1-based, so each field goes to its ordinal plus one; for
     * example, waybillNo at ordinal 10 is bound to parameter 11.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ExpressIssue entity) {
        // Statements may be reused across entities, and SQLite keeps old bindings until they are
        // cleared. Clearing first means every null field, which is skipped below, becomes NULL in
        // the row instead of keeping the previous entity's value.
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
        // Bound with no null check because the getter returns a primitive. The NOT NULL constraint
        // on SCAN_TIME therefore can never fail from this method.
        stmt.bindLong(8, entity.getScanTime());
 
        String uploadTime = entity.getUploadTime();
        if (uploadTime != null) {
            stmt.bindString(9, uploadTime);
        }
 
        // A null uuid leaves parameter 10 unbound, so it is written as NULL. Because the UUID
        // column is NOT NULL, callers must set uuid before inserting.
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
 
        String issueType = entity.getIssueType();
        if (issueType != null) {
            stmt.bindString(17, issueType);
        }
 
        String issueDescription = entity.getIssueDescription();
        if (issueDescription != null) {
            stmt.bindString(18, issueDescription);
        }
 
        String issueImg = entity.getIssueImg();
        if (issueImg != null) {
            stmt.bindString(19, issueImg);
        }
 
        String feature = entity.getFeature();
        if (feature != null) {
            stmt.bindString(20, feature);
        }
 
        String refId = entity.getRefId();
        if (refId != null) {
            stmt.bindString(21, refId);
        }
 
        String opFlag = entity.getOpFlag();
        if (opFlag != null) {
            stmt.bindString(22, opFlag);
        }
    }

    /**
     * Does the same binding as the DatabaseStatement overload, but on Android's own
     * SQLiteStatement. Both methods use the same indices, and a change to one has to be made to
     * the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ExpressIssue entity) {
        // Clears bindings for the same reason as the other overload: fields skipped because they
        // are null must not keep values from an earlier entity.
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
        // SCAN_TIME goes to parameter 8 (ordinal 7 plus one), just as in the other overload.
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
 
        String issueType = entity.getIssueType();
        if (issueType != null) {
            stmt.bindString(17, issueType);
        }
 
        String issueDescription = entity.getIssueDescription();
        if (issueDescription != null) {
            stmt.bindString(18, issueDescription);
        }
 
        String issueImg = entity.getIssueImg();
        if (issueImg != null) {
            stmt.bindString(19, issueImg);
        }
 
        String feature = entity.getFeature();
        if (feature != null) {
            stmt.bindString(20, feature);
        }
 
        String refId = entity.getRefId();
        if (refId != null) {
            stmt.bindString(21, refId);
        }
 
        String opFlag = entity.getOpFlag();
        if (opFlag != null) {
            stmt.bindString(22, opFlag);
        }
    }

    /**
     * Returns the primary key from a cursor row without building an entity. The offset is where
     * this entity's columns start in the row, so with an offset of 5 the UUID is read from column
     * 14.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9);
    }    

    /** @inheritdoc */
    @Override
    public ExpressIssue readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow ordinal order, and each one reads column offset plus its
        // ordinal. A null column becomes a null String. The exception is scanTime, which is read
        // with getLong and has no null test.
        ExpressIssue entity = new ExpressIssue(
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
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // issueType
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // issueDescription
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // issueImg
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // feature
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // refId
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21) // opFlag
        );
        // A new instance is returned on every call. Any caching by key is up to the greenDAO base
        // class, which can call readKey first.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ExpressIssue entity, int offset) {
        // Refills an existing instance from the cursor, for example when refreshing an entity.
        // Every field is overwritten, so a NULL column clears the value the object held before.
        entity.setUserCode(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUserName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOrgCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSendStatus(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setScanRole(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setClientProgramRole(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setErrorDescription(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setScanTime(cursor.getLong(offset + 7));
        entity.setUploadTime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        // The key field is overwritten as well. If the row at this position belongs to a different
        // UUID, the object takes on that row's identity.
        entity.setUuid(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setWaybillNo(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setExpType(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setOpCode(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setEffectiveType(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setGoodsType(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setOpTime(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setIssueType(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setIssueDescription(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setIssueImg(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setFeature(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setRefId(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setOpFlag(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(ExpressIssue entity, long rowId) {
        // The rowId that SQLite assigned is ignored, because the key is the text UUID and not a
        // rowid alias. The key is simply whatever uuid the entity already held when it was bound.
        return entity.getUuid();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(ExpressIssue entity) {
        // A null entity gives a null key instead of an exception, so a caller can pass an entity
        // that may be absent and get null back.
        if(entity != null) {
            return entity.getUuid();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(ExpressIssue entity) {
        // Reports whether the entity already has a uuid; an empty string still counts as having a
        // key. The entity itself must not be null, because getUuid is called on it without a null
        // check.
        return entity.getUuid() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells the greenDAO base class that entities of this type can be changed
        // with update calls, which reuse the bindValues methods above.
        return true;
    }
    
}
