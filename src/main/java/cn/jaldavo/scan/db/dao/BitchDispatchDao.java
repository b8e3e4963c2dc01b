/*
 * Maps BitchDispatch objects to rows of one SQLite table through greenDAO, with the string uuid as
 * the primary key. The static createTable and dropTable methods build or remove the table and its
 * two indexes. The Properties ordinals fix each column's position, and every other method relies
 * on that order. On writes, greenDAO calls bindValues to fill a prepared statement, putting column
 * n at parameter n+1; on reads, it calls readEntity or readKey with a cursor offset and reads
 * column n at offset+n. Adding, removing or reordering a column therefore means changing the
 * Properties, the CREATE TABLE text, both bindValues methods and both readEntity methods together.
 */
package cn.jaldavo.scan.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.jaldavo.scan.db.table.BitchDispatch;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
* DAO for table "TABLE_BITCH_DISPATCH", keyed by the uuid of {@link BitchDispatch}.
*/
public class BitchDispatchDao extends AbstractDao<BitchDispatch, String> {

   
    /**
     * createTable and dropTable spell the same name out literally, so a rename has to change all
     * three places.
     */
    public static final String TABLENAME = "TABLE_BITCH_DISPATCH";

    /**
     * Properties of entity BitchDispatch.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column ordinal, used by bindValues as ordinal + 1 and by
         * readEntity as offset + ordinal. The fourth argument marks the primary key and is true
         * only for Uuid.
         */
        public final static Property UserCode = new Property(0, String.class, "userCode", false, "USER_CODE");
        public final static Property UserName = new Property(1, String.class, "userName", false, "USER_NAME");
        public final static Property OrgCode = new Property(2, String.class, "orgCode", false, "ORG_CODE");
        public final static Property SendStatus = new Property(3, String.class, "sendStatus", false, "SEND_STATUS");
        public final static Property ScanRole = new Property(4, String.class, "scanRole", false, "SCAN_ROLE");
        public final static Property ClientProgramRole = new Property(5, String.class, "clientProgramRole", false, "CLIENT_PROGRAM_ROLE");
        public final static Property ErrorDescription = new Property(6, String.class, "errorDescription", false, "ERROR_DESCRIPTION");
        /**
         * This is the only primitive property. It maps to an INTEGER NOT NULL column, so it never
         * holds NULL.
         */
        public final static Property ScanTime = new Property(7, long.class, "scanTime", false, "SCAN_TIME");
        public final static Property UploadTime = new Property(8, String.class, "uploadTime", false, "UPLOAD_TIME");
        /**
         * Ordinal 9 means this key is bound as parameter 10 on write and read from cursor column
         * offset + 9, as readKey does.
         */
        public final static Property Uuid = new Property(9, String.class, "uuid", true, "UUID");
        public final static Property WaybillNo = new Property(10, String.class, "waybillNo", false, "WAYBILL_NO");
        public final static Property ExpType = new Property(11, String.class, "expType", false, "EXP_TYPE");
        public final static Property OpCode = new Property(12, String.class, "opCode", false, "OP_CODE");
        public final static Property EffectiveType = new Property(13, String.class, "effectiveType", false, "EFFECTIVE_TYPE");
        public final static Property GoodsType = new Property(14, String.class, "goodsType", false, "GOODS_TYPE");
        public final static Property OpTime = new Property(15, String.class, "opTime", false, "OP_TIME");
        public final static Property BitchNo = new Property(16, String.class, "bitchNo", false, "BITCH_NO");
        public final static Property CarNo = new Property(17, String.class, "carNo", false, "CAR_NO");
        public final static Property BagNos = new Property(18, String.class, "bagNos", false, "BAG_NOS");
        /**
         * This is the last of the 20 columns: ordinal 19, bound as parameter 20.
         */
        public final static Property BitchStatus = new Property(19, String.class, "bitchStatus", false, "BITCH_STATUS");
    }


    /**
     * Builds the DAO without a session; the two-argument constructor below also hands the
     * DaoSession to the base class.
     */
    public BitchDispatchDao(DaoConfig config) {
        super(config);
    }
    
    public BitchDispatchDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix goes on the table and on both indexes. Calling this with ifNotExists
        // true on an existing schema therefore succeeds without changing anything, while false
        // fails if any of them already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Each column corresponds to the Properties entry with the same ordinal. SCAN_TIME is NOT
        // NULL because it comes from a primitive long. UUID is the NOT NULL primary key, so a row
        // without a uuid, or with a uuid already stored, is rejected.
        db.execSQL("CREATE TABLE " + constraint + "\"TABLE_BITCH_DISPATCH\" (" + //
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
                "\"BITCH_NO\" TEXT," + // 16: bitchNo
                "\"CAR_NO\" TEXT," + // 17: carNo
                "\"BAG_NOS\" TEXT," + // 18: bagNos
                "\"BITCH_STATUS\" TEXT);"); // 19: bitchStatus
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_TABLE_BITCH_DISPATCH_SEND_STATUS ON \"TABLE_BITCH_DISPATCH\"" +
                " (\"SEND_STATUS\" ASC);");
        // These indexes let SQLite avoid a full table scan when a query filters or sorts on
        // SEND_STATUS or SCAN_TIME; they do not change query results.
        db.execSQL("CREATE INDEX " + constraint + "IDX_TABLE_BITCH_DISPATCH_SCAN_TIME ON \"TABLE_BITCH_DISPATCH\"" +
                " (\"SCAN_TIME\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL fail instead of
        // doing nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TABLE_BITCH_DISPATCH\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BitchDispatch entity) {
        // The statement is reused across entities, and a null field skips its bind call. Without
        // this clear, that parameter would keep the previous entity's value instead of becoming
        // NULL.
        stmt.clearBindings();
 
        // Parameter indexes are 1-based, so each field binds at its Properties ordinal plus one;
        // userCode, with ordinal 0, goes to parameter 1.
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
        // scanTime is a primitive, so it is bound unconditionally at parameter 8 (ordinal 7),
        // matching the NOT NULL column.
        stmt.bindLong(8, entity.getScanTime());
 
        String uploadTime = entity.getUploadTime();
        if (uploadTime != null) {
            stmt.bindString(9, uploadTime);
        }
 
        // A null uuid leaves parameter 10 NULL, which the NOT NULL constraint on UUID rejects at
        // insert time.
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
 
        String bitchNo = entity.getBitchNo();
        if (bitchNo != null) {
            stmt.bindString(17, bitchNo);
        }
 
        String carNo = entity.getCarNo();
        if (carNo != null) {
            stmt.bindString(18, carNo);
        }
 
        String bagNos = entity.getBagNos();
        if (bagNos != null) {
            stmt.bindString(19, bagNos);
        }
 
        String bitchStatus = entity.getBitchStatus();
        if (bitchStatus != null) {
            stmt.bindString(20, bitchStatus);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload for Android's own SQLiteStatement. The two must bind
     * identically so that either path writes the same row.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BitchDispatch entity) {
        // The clear serves the same purpose as above: fields skipped for being null bind as NULL
        // rather than as a stale value.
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
        // The uuid goes to parameter 10 here as well, keeping both overloads aligned with ordinal
        // 9.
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
 
        String bitchNo = entity.getBitchNo();
        if (bitchNo != null) {
            stmt.bindString(17, bitchNo);
        }
 
        String carNo = entity.getCarNo();
        if (carNo != null) {
            stmt.bindString(18, carNo);
        }
 
        String bagNos = entity.getBagNos();
        if (bagNos != null) {
            stmt.bindString(19, bagNos);
        }
 
        String bitchStatus = entity.getBitchStatus();
        if (bitchStatus != null) {
            stmt.bindString(20, bitchStatus);
        }
    }

    /**
     * The key is the entity's own uuid rather than the SQLite rowid. The rowid passed in is
     * ignored and the entity is not modified.
     */
    @Override
    protected final String updateKeyAfterInsert(BitchDispatch entity, long rowId) {
        return entity.getUuid();
    }
    
    /**
     * Gives null both for a null entity and for an entity whose uuid is unset.
     */
    @Override
    public String getKey(BitchDispatch entity) {
        if(entity != null) {
            return entity.getUuid();
        } else {
            return null;
        }
    }

    /**
     * Only null counts as missing, so an empty-string uuid is treated as a key.
     */
    @Override
    public boolean hasKey(BitchDispatch entity) {
        return entity.getUuid() != null;
    }

    /**
     * Returning true declares that existing BitchDispatch instances may be overwritten, which the
     * setter-based readEntity below supports.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /**
     * Builds a new object by passing columns positionally, so the argument order must match the
     * BitchDispatch constructor's parameter order. The offset lets the entity's columns start
     * partway into the cursor row rather than at column 0.
     */
    @Override
    public BitchDispatch readEntity(Cursor cursor, int offset) {
        // Column 7 is read without an isNull check because SCAN_TIME is NOT NULL and feeds a long.
        // Every other column turns SQL NULL into a Java null.
        BitchDispatch entity = new BitchDispatch( //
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
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // bitchNo
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // carNo
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // bagNos
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19) // bitchStatus
        );
        return entity;
    }
     
    /**
     * Refills an existing entity field by field instead of allocating one, using the same offsets
     * as the constructor path. For example, with offset 0 the uuid comes from column 9.
     */
    @Override
    public void readEntity(Cursor cursor, BitchDispatch entity, int offset) {
        entity.setUserCode(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUserName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOrgCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSendStatus(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setScanRole(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setClientProgramRole(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setErrorDescription(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // Like the constructor path, this reads column 7 directly, since SCAN_TIME is never NULL.
        entity.setScanTime(cursor.getLong(offset + 7));
        entity.setUploadTime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        // The key is overwritten too, so afterwards the entity carries whatever uuid the row
        // holds.
        entity.setUuid(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setWaybillNo(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setExpType(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setOpCode(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setEffectiveType(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setGoodsType(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setOpTime(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setBitchNo(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setCarNo(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setBagNos(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setBitchStatus(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
     }
    
    /**
     * Reads only the uuid column, for callers that need the key without building an entity. For
     * example, with offset 5 the key comes from cursor column 14, matching Uuid's ordinal 9.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9);
    }    

}
