/*
 * Maps CustomsReceive records to and from the TABLE_CUSTOMS_RECEIVE SQLite table, keyed by its
 * text UUID column. createTable and dropTable manage the table and its three indexes, bindValues
 * copies an entity's fields onto the positional parameters of a statement, and readKey and the two
 * readEntity overloads turn a cursor row back into a key or an entity. All of these rely on one
 * shared column order: the field with Property ordinal n sits at cursor column offset+n and at
 * bind position n+1. Adding or moving a column therefore means changing Properties, the CREATE
 * statement, both bindValues and both readEntity methods together.
 */
package cn.jaldavo.scan.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.jaldavo.scan.db.table.CustomsReceive;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TABLE_CUSTOMS_RECEIVE".
*/
public class CustomsReceiveDao extends AbstractDao<CustomsReceive, String> {

    /**
     * Table name shared by all statements of this DAO; the CREATE, DROP and index statements below
     * also spell it out literally, so renaming it means editing those strings too.
     */
    public static final String TABLENAME = "TABLE_CUSTOMS_RECEIVE";

    /**
     * Properties of entity CustomsReceive.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument of each Property is its ordinal, which must equal the column's place
         * in the CREATE statement, its cursor offset in readEntity and one less than its bind
         * position; the last argument is the SQL column name that query builders use.
         */
        public final static Property UserCode = new Property(0, String.class, "userCode", false, "USER_CODE");
        public final static Property UserName = new Property(1, String.class, "userName", false, "USER_NAME");
        public final static Property OrgCode = new Property(2, String.class, "orgCode", false, "ORG_CODE");
        public final static Property ScanRole = new Property(3, String.class, "scanRole", false, "SCAN_ROLE");
        public final static Property ClientProgramRole = new Property(4, String.class, "clientProgramRole", false, "CLIENT_PROGRAM_ROLE");
        public final static Property SendStatus = new Property(5, String.class, "sendStatus", false, "SEND_STATUS");
        public final static Property ErrorDescription = new Property(6, String.class, "errorDescription", false, "ERROR_DESCRIPTION");
        /**
         * The only primitive field: typed long, so it can never be null, which matches the NOT
         * NULL INTEGER column and the unconditional bind and read of it below.
         */
        public final static Property ScanTime = new Property(7, long.class, "scanTime", false, "SCAN_TIME");
        public final static Property UploadTime = new Property(8, String.class, "uploadTime", false, "UPLOAD_TIME");
        /**
         * The true argument marks this as the primary key; the String key type in the class
         * declaration matches it, and readKey, getKey and hasKey all go through this field or
         * column.
         */
        public final static Property Uuid = new Property(9, String.class, "uuid", true, "UUID");
        public final static Property WaybillNo = new Property(10, String.class, "waybillNo", false, "WAYBILL_NO");
        public final static Property ExpType = new Property(11, String.class, "expType", false, "EXP_TYPE");
        public final static Property OpCode = new Property(12, String.class, "opCode", false, "OP_CODE");
        public final static Property EffectiveType = new Property(13, String.class, "effectiveType", false, "EFFECTIVE_TYPE");
        public final static Property GoodsType = new Property(14, String.class, "goodsType", false, "GOODS_TYPE");
        public final static Property OpTime = new Property(15, String.class, "opTime", false, "OP_TIME");
        public final static Property Weight = new Property(16, String.class, "weight", false, "WEIGHT");
        public final static Property OrgName = new Property(17, String.class, "orgName", false, "ORG_NAME");
        public final static Property City = new Property(18, String.class, "city", false, "CITY");
        public final static Property Mobile = new Property(19, String.class, "mobile", false, "MOBILE");
        public final static Property FacilityType = new Property(20, String.class, "facilityType", false, "FACILITY_TYPE");
        public final static Property OpFlag = new Property(21, String.class, "opFlag", false, "OP_FLAG");
    }


    public CustomsReceiveDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Session-aware constructor that hands the DaoSession to the base class; the one-argument
     * constructor above leaves the session out.
     */
    public CustomsReceiveDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With an empty prefix, each CREATE below fails if its table or index already exists;
        // passing true turns each of them into a no-op in that case.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here is the order readEntity reads by offset: USER_CODE is offset 0,
        // SCAN_TIME offset 7, UUID offset 9 and OP_FLAG offset 21, making 22 columns in all. UUID
        // is a TEXT primary key, so each record is identified by that string rather than by an
        // integer row id.
        db.execSQL("CREATE TABLE " + constraint + "\"TABLE_CUSTOMS_RECEIVE\" (" + //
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
                "\"WAYBILL_NO\" TEXT," + // 10: waybillNo
                "\"EXP_TYPE\" TEXT," + // 11: expType
                "\"OP_CODE\" TEXT," + // 12: opCode
                "\"EFFECTIVE_TYPE\" TEXT," + // 13: effectiveType
                "\"GOODS_TYPE\" TEXT," + // 14: goodsType
                "\"OP_TIME\" TEXT," + // 15: opTime
                "\"WEIGHT\" TEXT," + // 16: weight
                "\"ORG_NAME\" TEXT," + // 17: orgName
                "\"CITY\" TEXT," + // 18: city
                "\"MOBILE\" TEXT," + // 19: mobile
                "\"FACILITY_TYPE\" TEXT," + // 20: facilityType
                "\"OP_FLAG\" TEXT);"); // 21: opFlag
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_TABLE_CUSTOMS_RECEIVE_SEND_STATUS" +
                " ON \"TABLE_CUSTOMS_RECEIVE\"" +
                " (\"SEND_STATUS\" ASC);");
        // This index and the next one, like the SEND_STATUS index above, serve lookups filtered or
        // sorted by their column; they use the same IF NOT EXISTS prefix as the table, so a
        // repeated call with true leaves existing indexes alone.
        db.execSQL("CREATE INDEX " + constraint + "IDX_TABLE_CUSTOMS_RECEIVE_SCAN_TIME" +
                " ON \"TABLE_CUSTOMS_RECEIVE\"" +
                " (\"SCAN_TIME\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_TABLE_CUSTOMS_RECEIVE_WAYBILL_NO" +
                " ON \"TABLE_CUSTOMS_RECEIVE\"" +
                " (\"WAYBILL_NO\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is missing throws; SQLite removes the three
        // indexes along with the table, so no DROP INDEX statements are needed.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TABLE_CUSTOMS_RECEIVE\"";
        db.execSQL(sql);
    }

    /**
     * Fills a prepared insert or update statement with one entity's fields using 1-based
     * positions: a field with ordinal n binds at n+1, so uuid (ordinal 9) goes to position 10 and
     * opFlag (ordinal 21) to position 22.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, CustomsReceive entity) {
        // A binding stays in place until it is cleared, and a statement can be reused across
        // entities; clearing first makes every field skipped below for being null go in as SQL
        // NULL instead of the previous entity's value.
        stmt.clearBindings();
 
        // Each nullable String field follows this pattern: it is bound only when non-null, and
        // otherwise its position is left unbound so the column stores NULL.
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
        // Bound without a null check because the value is a primitive long; an entity whose scan
        // time was never set stores 0 rather than NULL.
        stmt.bindLong(8, entity.getScanTime());
 
        String uploadTime = entity.getUploadTime();
        if (uploadTime != null) {
            stmt.bindString(9, uploadTime);
        }
 
        // A null uuid leaves the primary key position unbound, and because UUID is declared NOT
        // NULL, SQLite rejects such an insert; callers must assign the uuid before saving.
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
 
        String orgName = entity.getOrgName();
        if (orgName != null) {
            stmt.bindString(18, orgName);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(19, city);
        }
 
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(20, mobile);
        }
 
        String facilityType = entity.getFacilityType();
        if (facilityType != null) {
            stmt.bindString(21, facilityType);
        }
 
        String opFlag = entity.getOpFlag();
        if (opFlag != null) {
            stmt.bindString(22, opFlag);
        }
    }

    /**
     * Same mapping as the DatabaseStatement overload, here for the platform SQLiteStatement; any
     * change to positions or null handling must be made in both, or rows written through one path
     * would differ from rows written through the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CustomsReceive entity) {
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
 
        String orgName = entity.getOrgName();
        if (orgName != null) {
            stmt.bindString(18, orgName);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(19, city);
        }
 
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(20, mobile);
        }
 
        String facilityType = entity.getFacilityType();
        if (facilityType != null) {
            stmt.bindString(21, facilityType);
        }
 
        String opFlag = entity.getOpFlag();
        if (opFlag != null) {
            stmt.bindString(22, opFlag);
        }
    }

    /**
     * Reads only the primary key from column offset+9 (UUID) without building an entity; with
     * offset 0 that is cursor column 9, and with offset 3 it is column 12.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9);
    }    

    /** @inheritdoc */
    @Override
    public CustomsReceive readEntity(Cursor cursor, int offset) {
        // Builds a new entity from 22 consecutive cursor columns starting at offset, so the same
        // row layout can be read even when other columns come first in the cursor. Each String
        // column is checked with isNull so that SQL NULL becomes Java null, while scanTime at
        // offset+7 is read with getLong directly and relies on its NOT NULL column. The arguments
        // must stay in the order the entity constructor expects.
        CustomsReceive entity = new CustomsReceive( //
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
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // waybillNo
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // expType
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // opCode
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // effectiveType
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // goodsType
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // opTime
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // weight
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // orgName
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // city
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // mobile
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // facilityType
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21) // opFlag
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CustomsReceive entity, int offset) {
        // Refills an existing instance in place, using the same column layout as the
        // constructor-based overload; it overwrites every field, including the uuid key at
        // offset+9, and sets a field to null when its column is NULL instead of keeping the old
        // value.
        entity.setUserCode(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUserName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOrgCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setScanRole(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setClientProgramRole(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSendStatus(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setErrorDescription(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // No isNull check here, because the NOT NULL constraint on SCAN_TIME keeps this column
        // from holding NULL.
        entity.setScanTime(cursor.getLong(offset + 7));
        entity.setUploadTime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setUuid(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setWaybillNo(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setExpType(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setOpCode(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setEffectiveType(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setGoodsType(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setOpTime(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setWeight(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setOrgName(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setCity(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setMobile(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setFacilityType(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setOpFlag(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(CustomsReceive entity, long rowId) {
        // The key is the caller-supplied uuid and not SQLite's row id, so the rowId from the
        // insert is ignored and the entity's existing uuid is reported as its key.
        return entity.getUuid();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(CustomsReceive entity) {
        // Returns null for a null entity instead of throwing; otherwise it returns the uuid, which
        // can still be null if it has not been assigned yet.
        if(entity != null) {
            return entity.getUuid();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(CustomsReceive entity) {
        // An entity counts as keyed as soon as its uuid is non-null; entity itself must not be
        // null here.
        return entity.getUuid() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returns true: the entity's fields can be changed after construction, as the in-place
        // readEntity overload does through its setters.
        return true;
    }
    
}
