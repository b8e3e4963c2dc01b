/*
 * Maps CNBatch objects to rows of the SQLite table TABLE_C_N_BATCH through greenDAO's AbstractDao,
 * with the text UUID column as the key. createTable and dropTable manage the schema. The two
 * bindValues methods turn an entity into statement parameters for writes, and the readEntity and
 * readKey methods turn cursor rows back into entities or keys. All of them rely on one shared
 * column order: a field's Properties ordinal, its position in createTable, its bind index minus
 * one and its cursor position minus offset must all be the same number. Adding, removing or
 * reordering a column means changing every one of these places together.
 */
package cn.jaldavo.scan.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.jaldavo.scan.db.table.CNBatch;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TABLE_C_N_BATCH".
*/
public class CNBatchDao extends AbstractDao<CNBatch, String> {

    /**
     * The same table name is written out again as a literal in createTable, dropTable and the
     * index statements, so renaming the table means editing all of them, not only this constant.
     */
    public static final String TABLENAME = "TABLE_C_N_BATCH";

    /**
     * Properties of entity CNBatch.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Property arguments are ordinal, Java type, field name, primary-key flag and column name.
         * The ordinal must equal the column's position in createTable and in readEntity, and the
         * bind index used in bindValues is always this ordinal plus one.
         */
        public final static Property UserCode = new Property(0, String.class, "userCode", false, "USER_CODE");
        public final static Property UserName = new Property(1, String.class, "userName", false, "USER_NAME");
        public final static Property OrgCode = new Property(2, String.class, "orgCode", false, "ORG_CODE");
        public final static Property SendStatus = new Property(3, String.class, "sendStatus", false, "SEND_STATUS");
        public final static Property ScanRole = new Property(4, String.class, "scanRole", false, "SCAN_ROLE");
        public final static Property ClientProgramRole = new Property(5, String.class, "clientProgramRole", false, "CLIENT_PROGRAM_ROLE");
        public final static Property ErrorDescription = new Property(6, String.class, "errorDescription", false, "ERROR_DESCRIPTION");
        /**
         * scanTime is a primitive long and its column is INTEGER NOT NULL, so it can never be null
         * and is bound and read without a null check.
         */
        public final static Property ScanTime = new Property(7, long.class, "scanTime", false, "SCAN_TIME");
        public final static Property UploadTime = new Property(8, String.class, "uploadTime", false, "UPLOAD_TIME");
        /**
         * Uuid is the only property with the primary-key flag set. Because it is a String, the
         * DAO's key type parameter is String rather than Long, and the SQLite row id is never used
         * as the key.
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
        public final static Property RefId = new Property(19, String.class, "refId", false, "REF_ID");
        public final static Property EmpCode = new Property(20, String.class, "empCode", false, "EMP_CODE");
        public final static Property EmpName = new Property(21, String.class, "empName", false, "EMP_NAME");
        public final static Property OpFlag = new Property(22, String.class, "opFlag", false, "OP_FLAG");
        public final static Property CodeType = new Property(23, String.class, "codeType", false, "CODE_TYPE");
        public final static Property BatchNo = new Property(24, String.class, "batchNo", false, "BATCH_NO");
        public final static Property Volume = new Property(25, String.class, "volume", false, "VOLUME");
        public final static Property WarehouseCode = new Property(26, String.class, "warehouseCode", false, "WAREHOUSE_CODE");
        public final static Property WarehouseName = new Property(27, String.class, "warehouseName", false, "WAREHOUSE_NAME");
        /**
         * pkgCount is a primitive int with a NOT NULL column and has the highest ordinal, 28, so
         * it is bound last at index 29 and read at offset + 28.
         */
        public final static Property PkgCount = new Property(28, int.class, "pkgCount", false, "PKG_COUNT");
    }


    /**
     * Builds the DAO from its table configuration only, with no session attached.
     */
    public CNBatchDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Builds the DAO with the DaoSession that owns it, which is passed on to the greenDAO base
     * class.
     */
    public CNBatchDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, no clause is added, so calling createTable on a database that
        // already has the table fails with an SQLite error instead of being skipped.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The order of the column definitions fixes the positions that bindValues and readEntity
        // use, for example UUID is column 9, bind index 10 and cursor position offset + 9. UUID is
        // declared TEXT PRIMARY KEY NOT NULL, so a second row with the same UUID or a row with no
        // UUID is rejected by SQLite.
        db.execSQL("CREATE TABLE " + constraint + "\"TABLE_C_N_BATCH\" (" + //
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
                "\"REF_ID\" TEXT," + // 19: refId
                "\"EMP_CODE\" TEXT," + // 20: empCode
                "\"EMP_NAME\" TEXT," + // 21: empName
                "\"OP_FLAG\" TEXT," + // 22: opFlag
                "\"CODE_TYPE\" TEXT," + // 23: codeType
                "\"BATCH_NO\" TEXT," + // 24: batchNo
                "\"VOLUME\" TEXT," + // 25: volume
                "\"WAREHOUSE_CODE\" TEXT," + // 26: warehouseCode
                "\"WAREHOUSE_NAME\" TEXT," + // 27: warehouseName
                "\"PKG_COUNT\" INTEGER NOT NULL );"); // 28: pkgCount
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_TABLE_C_N_BATCH_SEND_STATUS ON \"TABLE_C_N_BATCH\"" +
                " (\"SEND_STATUS\" ASC);");
        // Both indexes, on SEND_STATUS and on SCAN_TIME, reuse the same constraint prefix. A
        // repeated call with ifNotExists true therefore skips the table and both indexes, while a
        // call with false fails at the first object that already exists.
        db.execSQL("CREATE INDEX " + constraint + "IDX_TABLE_C_N_BATCH_SCAN_TIME ON \"TABLE_C_N_BATCH\"" +
                " (\"SCAN_TIME\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Dropping a table in SQLite also removes its indexes, so the two indexes need no separate
        // DROP. With ifExists false, dropping a missing table throws an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TABLE_C_N_BATCH\"";
        db.execSQL(sql);
    }

    /**
     * Fills the parameters of greenDAO's Database-level statement from the entity. It must stay in
     * step with the SQLiteStatement overload below, because the two are the same mapping for two
     * statement types.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, CNBatch entity) {
        // Clearing first resets every parameter to NULL. Fields skipped below because they are
        // null are then written as NULL; without the reset, a reused statement would keep a
        // previous entity's value in those slots.
        stmt.clearBindings();
 
        // Each bind index is the property ordinal plus one because SQLite parameters are 1-based:
        // userCode has ordinal 0 and binds at 1, and warehouseName has ordinal 27 and binds at 28.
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
        // scanTime is bound without a null check because getScanTime returns a primitive. It goes
        // to index 8, which is ordinal 7 plus one.
        stmt.bindLong(8, entity.getScanTime());
 
        String uploadTime = entity.getUploadTime();
        if (uploadTime != null) {
            stmt.bindString(9, uploadTime);
        }
 
        // A null uuid is left unbound, so it stays NULL from clearBindings, and the NOT NULL
        // primary key then makes SQLite reject the write. Callers must set a UUID before
        // inserting.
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
 
        String refId = entity.getRefId();
        if (refId != null) {
            stmt.bindString(20, refId);
        }
 
        String empCode = entity.getEmpCode();
        if (empCode != null) {
            stmt.bindString(21, empCode);
        }
 
        String empName = entity.getEmpName();
        if (empName != null) {
            stmt.bindString(22, empName);
        }
 
        String opFlag = entity.getOpFlag();
        if (opFlag != null) {
            stmt.bindString(23, opFlag);
        }
 
        String codeType = entity.getCodeType();
        if (codeType != null) {
            stmt.bindString(24, codeType);
        }
 
        String batchNo = entity.getBatchNo();
        if (batchNo != null) {
            stmt.bindString(25, batchNo);
        }
 
        String volume = entity.getVolume();
        if (volume != null) {
            stmt.bindString(26, volume);
        }
 
        String warehouseCode = entity.getWarehouseCode();
        if (warehouseCode != null) {
            stmt.bindString(27, warehouseCode);
        }
 
        String warehouseName = entity.getWarehouseName();
        if (warehouseName != null) {
            stmt.bindString(28, warehouseName);
        }
        // pkgCount at index 29 is the last of the 29 parameters. A new column would have to take
        // index 30 here, in the other overload and in the table definition.
        stmt.bindLong(29, entity.getPkgCount());
    }

    /**
     * Same mapping as the Database overload above, written for Android's SQLiteStatement. Any
     * change to one overload has to be copied to the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CNBatch entity) {
        // Resets every slot to NULL for the same reason as in the other overload: null fields
        // skipped below must not keep an earlier entity's value.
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
        // Unconditional bind of the primitive scanTime at index 8, matching the other overload.
        stmt.bindLong(8, entity.getScanTime());
 
        String uploadTime = entity.getUploadTime();
        if (uploadTime != null) {
            stmt.bindString(9, uploadTime);
        }
 
        // As in the other overload, a null uuid stays NULL and the write is rejected by the NOT
        // NULL primary key.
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
 
        String refId = entity.getRefId();
        if (refId != null) {
            stmt.bindString(20, refId);
        }
 
        String empCode = entity.getEmpCode();
        if (empCode != null) {
            stmt.bindString(21, empCode);
        }
 
        String empName = entity.getEmpName();
        if (empName != null) {
            stmt.bindString(22, empName);
        }
 
        String opFlag = entity.getOpFlag();
        if (opFlag != null) {
            stmt.bindString(23, opFlag);
        }
 
        String codeType = entity.getCodeType();
        if (codeType != null) {
            stmt.bindString(24, codeType);
        }
 
        String batchNo = entity.getBatchNo();
        if (batchNo != null) {
            stmt.bindString(25, batchNo);
        }
 
        String volume = entity.getVolume();
        if (volume != null) {
            stmt.bindString(26, volume);
        }
 
        String warehouseCode = entity.getWarehouseCode();
        if (warehouseCode != null) {
            stmt.bindString(27, warehouseCode);
        }
 
        String warehouseName = entity.getWarehouseName();
        if (warehouseName != null) {
            stmt.bindString(28, warehouseName);
        }
        // Last parameter, index 29, bound without a null check because pkgCount is a primitive
        // int.
        stmt.bindLong(29, entity.getPkgCount());
    }

    /**
     * The rowId SQLite assigns is ignored, because the key is the UUID text the entity already
     * holds, so the entity's key after insert is the same string it had before.
     */
    @Override
    protected final String updateKeyAfterInsert(CNBatch entity, long rowId) {
        return entity.getUuid();
    }
    
    /**
     * Returns null for a null entity and otherwise returns the UUID, which may itself be null if
     * it was never set.
     */
    @Override
    public String getKey(CNBatch entity) {
        if(entity != null) {
            return entity.getUuid();
        } else {
            return null;
        }
    }

    /**
     * Reads the UUID without checking the entity, so callers must pass a non-null entity. An
     * entity counts as having a key only when its UUID is non-null; an empty string still counts.
     */
    @Override
    public boolean hasKey(CNBatch entity) {
        return entity.getUuid() != null;
    }

    /**
     * Returning true lets greenDAO call updateKeyAfterInsert after an insert and register the
     * entity under its key. Since the key is the UUID, that step leaves the entity's fields
     * unchanged.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /**
     * Builds a new entity from the current cursor row, reading this table's 29 columns starting at
     * offset. The offset is zero for a plain select but larger when other columns come first; with
     * offset 5, for instance, the UUID is read from cursor column 14. SQL NULL becomes a Java null
     * for every String field, while scanTime and pkgCount are read directly because their columns
     * are NOT NULL.
     */
    @SuppressWarnings("unchecked")
    public CNBatch readEntity(Cursor cursor, int offset) {
        CNBatch entity = new CNBatch( //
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
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // refId
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // empCode
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // empName
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // opFlag
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // codeType
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // batchNo
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // volume
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // warehouseCode
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // warehouseName
            cursor.getInt(offset + 28) // pkgCount
        );
        // The new object is returned without any check, so a row whose UUID is NULL yields an
        // entity whose key is null.
        return entity;
    }
     
    /**
     * Overwrites every field of an existing entity in place from the cursor row, such as when
     * greenDAO refreshes a loaded object, using the same offset arithmetic as the
     * constructor-based readEntity. No field keeps its old value, and a NULL column sets the field
     * to null.
     */
    public void readEntity(Cursor cursor, CNBatch entity, int offset) {
        entity.setUserCode(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUserName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOrgCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSendStatus(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setScanRole(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setClientProgramRole(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setErrorDescription(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setScanTime(cursor.getLong(offset + 7));
        entity.setUploadTime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        // The UUID is overwritten as well, so after this call the entity carries whatever key the
        // row holds.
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
        entity.setRefId(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setEmpCode(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setEmpName(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setOpFlag(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setCodeType(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setBatchNo(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setVolume(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setWarehouseCode(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setWarehouseName(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        // pkgCount is read last from offset + 28, matching its ordinal and its bind index of 29.
        entity.setPkgCount(cursor.getInt(offset + 28));
     }
    
    /**
     * Reads only the key column, at offset + 9 (Uuid's ordinal 9), so the key can be looked up
     * without building the whole entity. A NULL UUID returns null.
     */
    @SuppressWarnings("unchecked")
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9);
    }    

}
