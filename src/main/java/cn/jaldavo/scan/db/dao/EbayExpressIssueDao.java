/*
 * Maps EbayExpressIssue objects to rows of a 19-column SQLite table through greenDAO's
 * AbstractDao, with the string uuid as the primary key. Each column has one fixed position, and
 * every part of the class relies on it. The Properties ordinals, the column order in createTable,
 * the bind positions in both bindValues methods (ordinal plus one) and the cursor offsets in
 * readKey and readEntity must all agree. createTable and dropTable manage the schema, and the bind
 * and read methods move values in and out. The key methods tie each entity's identity to its own
 * uuid and never to the SQLite row id.
 */
package cn.jaldavo.scan.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.jaldavo.scan.db.table.EbayExpressIssue;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The second type argument makes the key a String (the uuid), so greenDAO identifies entities by
 * that value instead of by a long row id.
 */
public class EbayExpressIssueDao extends AbstractDao<EbayExpressIssue, String> {

    /**
     * Holds the same table name that createTable and dropTable write out literally; if the table
     * is renamed, all three places must change together.
     */
    public static final String TABLENAME = "TABLE_EBAY_EXPRESS_ISSUE";

    /**
     * Ordinals 0 to 18 follow the column order of createTable, and Uuid is the only property
     * flagged as the primary key. If a property is inserted or reordered, every bind position and
     * cursor offset in this class shifts with it.
     */
    public static class Properties {
        public final static Property UserCode = new Property(0, String.class, "userCode", false, "USER_CODE");
        public final static Property UserName = new Property(1, String.class, "userName", false, "USER_NAME");
        public final static Property OrgCode = new Property(2, String.class, "orgCode", false, "ORG_CODE");
        public final static Property SendStatus = new Property(3, String.class, "sendStatus", false, "SEND_STATUS");
        public final static Property ScanRole = new Property(4, String.class, "scanRole", false, "SCAN_ROLE");
        public final static Property ClientProgramRole = new Property(5, String.class, "clientProgramRole", false, "CLIENT_PROGRAM_ROLE");
        public final static Property ErrorDescription = new Property(6, String.class, "errorDescription", false, "ERROR_DESCRIPTION");
        /**
         * ScanTime is the only primitive long, so its column is NOT NULL INTEGER and it is always
         * bound and read without a null check.
         */
        public final static Property ScanTime = new Property(7, long.class, "scanTime", false, "SCAN_TIME");
        public final static Property UploadTime = new Property(8, String.class, "uploadTime", false, "UPLOAD_TIME");
        /**
         * Primary key column at index 9; readKey, getKey, hasKey and updateKeyAfterInsert all read
         * this value.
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
    }


    public EbayExpressIssueDao(DaoConfig config) {
        super(config);
    }

    /**
     * Passes the session to the superclass along with the config; the single-argument constructor
     * supplies only the config.
     */
    public EbayExpressIssueDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix is applied to the table and to all three indexes. With true, a repeat
        // call on an existing schema does nothing; with false, SQLite raises an error because the
        // table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The order of columns here fixes their positions; for example, UUID is the tenth column,
        // which is why it is read at offset + 9 and bound at position 10.
        db.execSQL("CREATE TABLE " + constraint + "\"TABLE_EBAY_EXPRESS_ISSUE\" (" +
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
                "\"ISSUE_IMG\" TEXT);"); // 18: issueImg
        // 创建索引
        db.execSQL("CREATE INDEX " + constraint + "IDX_TABLE_EBAY_EXPRESS_ISSUE_SEND_STATUS ON \"TABLE_EBAY_EXPRESS_ISSUE\" (\"SEND_STATUS\" ASC);");
        // The indexes cover columns other than the key; UUID needs none here because SQLite
        // already indexes a TEXT PRIMARY KEY on its own.
        db.execSQL("CREATE INDEX " + constraint + "IDX_TABLE_EBAY_EXPRESS_ISSUE_SCAN_TIME ON \"TABLE_EBAY_EXPRESS_ISSUE\" (\"SCAN_TIME\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_TABLE_EBAY_EXPRESS_ISSUE_WAYBILL_NO ON \"TABLE_EBAY_EXPRESS_ISSUE\" (\"WAYBILL_NO\" ASC);");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not present makes SQLite report an error
        // instead of doing nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TABLE_EBAY_EXPRESS_ISSUE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, EbayExpressIssue entity) {
        // Clearing is needed because a null field skips its bind. Without it, a reused statement
        // would keep the previous entity's value at that position; for example, an old userName
        // would stay at position 2 when the new entity's userName is null.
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
        // Always bound at position 8, which is column index 7 plus one, because the field is a
        // primitive and the column forbids NULL.
        stmt.bindLong(8, entity.getScanTime());

        String uploadTime = entity.getUploadTime();
        if (uploadTime != null) {
            stmt.bindString(9, uploadTime);
        }

        // A null uuid leaves position 10 as NULL, which the UUID column's NOT NULL constraint
        // rejects when the statement runs.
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
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, EbayExpressIssue entity) {
        // Same steps as the DatabaseStatement overload, for the Android SQLiteStatement type; both
        // overloads must keep identical positions, or rows written through the two paths will
        // differ.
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
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the key column. The offset lets the entity's columns start partway through a
        // cursor row; for example, with offset 5 the uuid comes from cursor column 14.
        return cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9);
    }

    /**
     * @inheritdoc
     */
    @Override
    public EbayExpressIssue readEntity(Cursor cursor, int offset) {
        // Values are passed positionally in column order 0 to 18, and 18 of them are Strings. If
        // the entity constructor's parameters were reordered, the code would still compile but
        // would silently store values in the wrong fields.
        EbayExpressIssue entity = new EbayExpressIssue(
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
                cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18) // issueImg
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, EbayExpressIssue entity, int offset) {
        // Overwrites every field of an existing object in place, uuid included, using the same
        // offsets as the constructing overload; this refreshes an object without creating a new
        // one.
        entity.setUserCode(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUserName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOrgCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSendStatus(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setScanRole(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setClientProgramRole(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setErrorDescription(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setScanTime(cursor.getLong(offset + 7));
        entity.setUploadTime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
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
    }

    @Override
    protected final String updateKeyAfterInsert(EbayExpressIssue entity, long rowId) {
        // The rowId is ignored, because the key is the uuid the entity already carries, so an
        // insert never assigns a new key.
        return entity.getUuid();
    }

    @Override
    public String getKey(EbayExpressIssue entity) {
        // Returns null for a null entity, where hasKey would dereference it.
        if (entity != null) {
            return entity.getUuid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(EbayExpressIssue entity) {
        // A key counts as present whenever uuid is non-null, so an empty string is treated as a
        // valid key.
        return entity.getUuid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Tells AbstractDao that entities of this type may be updated.
        return true;
    }

}
