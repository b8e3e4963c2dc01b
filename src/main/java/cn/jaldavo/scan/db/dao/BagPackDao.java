/*
 * Maps BagPack objects to rows of the SQLite table TABLE_BAG_PACK through greenDAO, using the text
 * UUID column as the primary key. The static createTable and dropTable methods build and remove
 * the schema, the two bindValues overloads copy an entity's 23 fields into statement parameters
 * for writes, and readEntity and readKey copy cursor columns back into objects. The property
 * ordinals, the column order in the CREATE TABLE statement, the bind parameter indexes and the
 * cursor offsets all follow the same 0 to 22 sequence, so a column added or moved in one place has
 * to be changed in all of them. Key handling always goes through getUuid, and the row id SQLite
 * assigns is never used.
 */
package cn.jaldavo.scan.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.jaldavo.scan.db.table.BagPack;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TABLE_BAG_PACK".
 */
public class BagPackDao extends AbstractDao<BagPack, String> {

    /**
     * Must match the quoted table name that is hard-coded in the CREATE, DROP and index statements
     * below; renaming it here alone would leave them pointing at the old table.
     */
    public static final String TABLENAME = "TABLE_BAG_PACK";

    /**
     * Properties of entity BagPack.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes the ordinal, the Java type, the field name, a primary-key flag and
         * the column name. The ordinal is the column's position in the table, so UserCode at 0 is
         * read from cursor offset+0 and bound to parameter 1.
         */
        public final static Property UserCode = new Property(0, String.class, "userCode", false, "USER_CODE");
        public final static Property UserName = new Property(1, String.class, "userName", false, "USER_NAME");
        public final static Property OrgCode = new Property(2, String.class, "orgCode", false, "ORG_CODE");
        public final static Property ScanRole = new Property(3, String.class, "scanRole", false, "SCAN_ROLE");
        public final static Property ClientProgramRole = new Property(4, String.class, "clientProgramRole", false, "CLIENT_PROGRAM_ROLE");
        public final static Property SendStatus = new Property(5, String.class, "sendStatus", false, "SEND_STATUS");
        public final static Property ErrorDescription = new Property(6, String.class, "errorDescription", false, "ERROR_DESCRIPTION");
        /**
         * The only primitive field, which is why SCAN_TIME is declared NOT NULL and both
         * bindValues methods bind it without a null check.
         */
        public final static Property ScanTime = new Property(7, long.class, "scanTime", false, "SCAN_TIME");
        public final static Property UploadTime = new Property(8, String.class, "uploadTime", false, "UPLOAD_TIME");
        /**
         * The only property whose primary-key flag is true. Its ordinal 9 is the column readKey
         * reads and the one getKey, hasKey and updateKeyAfterInsert return.
         */
        public final static Property Uuid = new Property(9, String.class, "uuid", true, "UUID");
        public final static Property WaybillNo = new Property(10, String.class, "waybillNo", false, "WAYBILL_NO");
        public final static Property ExpType = new Property(11, String.class, "expType", false, "EXP_TYPE");
        public final static Property OpCode = new Property(12, String.class, "opCode", false, "OP_CODE");
        public final static Property EffectiveType = new Property(13, String.class, "effectiveType", false, "EFFECTIVE_TYPE");
        public final static Property GoodsType = new Property(14, String.class, "goodsType", false, "GOODS_TYPE");
        public final static Property OpTime = new Property(15, String.class, "opTime", false, "OP_TIME");
        public final static Property NextOrgCode = new Property(16, String.class, "nextOrgCode", false, "NEXT_ORG_CODE");
        public final static Property NextOrgName = new Property(17, String.class, "nextOrgName", false, "NEXT_ORG_NAME");
        public final static Property ContainerNo = new Property(18, String.class, "containerNo", false, "CONTAINER_NO");
        public final static Property BagDesName = new Property(19, String.class, "bagDesName", false, "BAG_DES_NAME");
        public final static Property OpFlag = new Property(20, String.class, "opFlag", false, "OP_FLAG");
        public final static Property OpUnifyFlag = new Property(21, String.class, "opUnifyFlag", false, "OP_UNIFY_FLAG");
        public final static Property StorageOutType = new Property(22, String.class, "storageOutType", false, "STORAGE_OUT_TYPE");
    }


    public BagPackDao(DaoConfig config) {
        super(config);
    }
    
    public BagPackDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix goes into the table statement and into all three index statements. With
        // ifNotExists true a repeated call leaves existing objects alone, while with false SQLite
        // raises an error if the table or an index already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here sets the positions that readEntity reads by offset. UUID is TEXT
        // PRIMARY KEY NOT NULL, so inserting a row whose uuid is null fails the constraint rather
        // than getting a generated key.
        db.execSQL("CREATE TABLE " + constraint + "\"TABLE_BAG_PACK\" (" + //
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
                "\"NEXT_ORG_CODE\" TEXT," + // 16: nextOrgCode
                "\"NEXT_ORG_NAME\" TEXT," + // 17: nextOrgName
                "\"CONTAINER_NO\" TEXT," + // 18: containerNo
                "\"BAG_DES_NAME\" TEXT," + // 19: bagDesName
                "\"OP_FLAG\" TEXT," + // 20: opFlag
                "\"OP_UNIFY_FLAG\" TEXT," + // 21: opUnifyFlag
                "\"STORAGE_OUT_TYPE\" TEXT);"); // 22: storageOutType
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_TABLE_BAG_PACK_SEND_STATUS ON \"TABLE_BAG_PACK\"" +
                " (\"SEND_STATUS\" ASC);");
        // Like the SEND_STATUS index just above, these ascending indexes let SQLite filter or sort
        // on scan time and waybill number without scanning the whole table.
        db.execSQL("CREATE INDEX " + constraint + "IDX_TABLE_BAG_PACK_SCAN_TIME ON \"TABLE_BAG_PACK\"" +
                " (\"SCAN_TIME\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_TABLE_BAG_PACK_WAYBILL_NO ON \"TABLE_BAG_PACK\"" +
                " (\"WAYBILL_NO\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // In SQLite, dropping the table also removes its three indexes. With ifExists false,
        // dropping a table that does not exist raises an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TABLE_BAG_PACK\"";
        db.execSQL(sql);
    }

    /**
     * Used when greenDAO writes through its own Database wrapper. The placeholders are filled in
     * column order, and each index is the property ordinal plus one because statement parameters
     * start at 1.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, BagPack entity) {
        // Resets every parameter to NULL first. A reused statement would otherwise keep the
        // previous entity's value in any slot that the null checks below leave unbound.
        stmt.clearBindings();
 
        String userCode = entity.getUserCode();
        if (userCode != null) {
            // Example: userCode has ordinal 0, so it goes to parameter 1. When it is null nothing
            // is bound and the column is stored as NULL.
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
        // Always bound, because the long can't be null. Parameter 8 corresponds to ordinal 7.
        stmt.bindLong(8, entity.getScanTime());
 
        String uploadTime = entity.getUploadTime();
        if (uploadTime != null) {
            stmt.bindString(9, uploadTime);
        }
 
        // Parameter 10 is the primary key. If uuid is null the slot stays NULL after
        // clearBindings, and the NOT NULL constraint rejects the insert.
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
 
        String nextOrgCode = entity.getNextOrgCode();
        if (nextOrgCode != null) {
            stmt.bindString(17, nextOrgCode);
        }
 
        String nextOrgName = entity.getNextOrgName();
        if (nextOrgName != null) {
            stmt.bindString(18, nextOrgName);
        }
 
        String containerNo = entity.getContainerNo();
        if (containerNo != null) {
            stmt.bindString(19, containerNo);
        }
 
        String bagDesName = entity.getBagDesName();
        if (bagDesName != null) {
            stmt.bindString(20, bagDesName);
        }
 
        String opFlag = entity.getOpFlag();
        if (opFlag != null) {
            stmt.bindString(21, opFlag);
        }
 
        String opUnifyFlag = entity.getOpUnifyFlag();
        if (opUnifyFlag != null) {
            stmt.bindString(22, opUnifyFlag);
        }
 
        String storageOutType = entity.getStorageOutType();
        if (storageOutType != null) {
            // The last parameter, 23, which is ordinal 22 plus one. The statement must therefore
            // have exactly 23 placeholders in the same order as the table columns.
            stmt.bindString(23, storageOutType);
        }
    }

    /**
     * Does the same binding for Android's native SQLiteStatement, with the same indexes and null
     * handling. Any change to one overload must be copied to the other, or writes will differ
     * depending on which statement type greenDAO uses.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BagPack entity) {
        // Needed for the same reason as in the other overload: unbound null fields must not keep
        // values left over from a previous entity.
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
        // Bound unconditionally here too, to parameter 8.
        stmt.bindLong(8, entity.getScanTime());
 
        String uploadTime = entity.getUploadTime();
        if (uploadTime != null) {
            stmt.bindString(9, uploadTime);
        }
 
        // A null uuid is left unbound, so the stored key would be NULL and the insert would break
        // the primary-key NOT NULL constraint.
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
 
        String nextOrgCode = entity.getNextOrgCode();
        if (nextOrgCode != null) {
            stmt.bindString(17, nextOrgCode);
        }
 
        String nextOrgName = entity.getNextOrgName();
        if (nextOrgName != null) {
            stmt.bindString(18, nextOrgName);
        }
 
        String containerNo = entity.getContainerNo();
        if (containerNo != null) {
            stmt.bindString(19, containerNo);
        }
 
        String bagDesName = entity.getBagDesName();
        if (bagDesName != null) {
            stmt.bindString(20, bagDesName);
        }
 
        String opFlag = entity.getOpFlag();
        if (opFlag != null) {
            stmt.bindString(21, opFlag);
        }
 
        String opUnifyFlag = entity.getOpUnifyFlag();
        if (opUnifyFlag != null) {
            stmt.bindString(22, opUnifyFlag);
        }
 
        String storageOutType = entity.getStorageOutType();
        if (storageOutType != null) {
            stmt.bindString(23, storageOutType);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor, which can be past other
        // columns in a wider result. For example, with offset 5 the key comes from column 14.
        return cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9);
    }    

    /** @inheritdoc */
    @Override
    public BagPack readEntity(Cursor cursor, int offset) {
        // Builds a new object from the columns offset+0 through offset+22, passed to the
        // constructor in table column order. Each text column is checked with isNull so that a
        // NULL cell becomes a Java null.
        BagPack entity = new BagPack( //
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
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // nextOrgCode
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // nextOrgName
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // containerNo
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // bagDesName
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // opFlag
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // opUnifyFlag
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22) // storageOutType
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BagPack entity, int offset) {
        // Overwrites every field of an existing instance from the current cursor row, using the
        // same offset mapping as the constructor path. Fields whose column is NULL are set to
        // null, not left at their earlier values.
        entity.setUserCode(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUserName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOrgCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setScanRole(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setClientProgramRole(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSendStatus(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setErrorDescription(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // Same as in the constructor path: a primitive read with no null check, relying on the NOT
        // NULL column.
        entity.setScanTime(cursor.getLong(offset + 7));
        entity.setUploadTime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setUuid(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setWaybillNo(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setExpType(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setOpCode(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setEffectiveType(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setGoodsType(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setOpTime(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setNextOrgCode(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setNextOrgName(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setContainerNo(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setBagDesName(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setOpFlag(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setOpUnifyFlag(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        // The last column, offset+22. If a column is added, both readEntity overloads need a new
        // line at matching positions.
        entity.setStorageOutType(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(BagPack entity, long rowId) {
        // Ignores rowId because the key is the caller-supplied text UUID, not the integer row id
        // SQLite produces. The entity therefore keeps whatever uuid it had before the insert.
        return entity.getUuid();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(BagPack entity) {
        // Returns null for a null entity instead of throwing, so callers can pass possibly missing
        // entities.
        if(entity != null) {
            return entity.getUuid();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(BagPack entity) {
        // Unlike getKey, this dereferences the entity directly, so the caller must pass a non-null
        // BagPack. An entity with a null uuid reports no key.
        return entity.getUuid() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows greenDAO update calls on this table, which locate the row by its
        // UUID key.
        return true;
    }
    
}
