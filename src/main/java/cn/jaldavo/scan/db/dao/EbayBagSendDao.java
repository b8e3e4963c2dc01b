/*
 * Maps EbayBagSend objects to and from rows of the TABLE_EBAY_BAG_SEND SQLite table through the
 * greenDAO AbstractDao base class. The table has twenty columns, and its primary key is the
 * caller-supplied uuid string rather than a generated row id. Every column position is repeated in
 * four places that must agree: the Properties ordinal, the column order in createTable, the
 * 1-based bind index in both bindValues methods, and the offset used by the cursor readers. Writes
 * go entity to statement through bindValues, and reads go cursor to entity through readEntity or
 * readKey.
 */
package cn.jaldavo.scan.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.jaldavo.scan.db.table.EbayBagSend;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TABLE_EBAY_BAG_SEND".
*/
public class EbayBagSendDao extends AbstractDao<EbayBagSend, String> {

    /**
     * The table name is also written out as a literal in createTable and dropTable, so renaming
     * the table means changing all three places.
     */
    public static final String TABLENAME = "TABLE_EBAY_BAG_SEND";

    /**
     * Properties of entity EbayBagSend.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's first argument is its ordinal, which is the column's position in CREATE
         * TABLE and its cursor offset in readEntity. The bind index is one higher, so userCode is
         * ordinal 0, is bound at index 1 and is read at offset + 0.
         */
        public final static Property UserCode = new Property(0, String.class, "userCode", false, "USER_CODE"); //用户工号
        public final static Property UserName = new Property(1, String.class, "userName", false, "USER_NAME"); //用户名
        public final static Property OrgCode = new Property(2, String.class, "orgCode", false, "ORG_CODE"); //所在网点编码
        public final static Property SendStatus = new Property(3, String.class, "sendStatus", false, "SEND_STATUS"); //发送状态
        public final static Property ScanRole = new Property(4, String.class, "scanRole", false, "SCAN_ROLE");
        public final static Property ClientProgramRole = new Property(5, String.class, "clientProgramRole", false, "CLIENT_PROGRAM_ROLE"); //APP端角色类型
        public final static Property ErrorDescription = new Property(6, String.class, "errorDescription", false, "ERROR_DESCRIPTION"); //异常描述
        /**
         * scanTime is the only primitive column, a long stored as INTEGER NOT NULL. For that
         * reason the writers bind it without a null check and the readers fetch it without calling
         * isNull.
         */
        public final static Property ScanTime = new Property(7, long.class, "scanTime", false, "SCAN_TIME"); //扫描时间
        public final static Property UploadTime = new Property(8, String.class, "uploadTime", false, "UPLOAD_TIME"); //上传时间
        /**
         * Uuid is the only property whose primary-key flag is true. Its String type is why the
         * DAO's key type parameter is String.
         */
        public final static Property Uuid = new Property(9, String.class, "uuid", true, "UUID"); //唯一标志码
        public final static Property WaybillNo = new Property(10, String.class, "waybillNo", false, "WAYBILL_NO"); //运单号
        public final static Property ExpType = new Property(11, String.class, "expType", false, "EXP_TYPE"); //快件类型
        public final static Property OpCode = new Property(12, String.class, "opCode", false, "OP_CODE"); //操作码
        public final static Property EffectiveType = new Property(13, String.class, "effectiveType", false, "EFFECTIVE_TYPE"); //移动端有效类型
        public final static Property GoodsType = new Property(14, String.class, "goodsType", false, "GOODS_TYPE");
        public final static Property OpTime = new Property(15, String.class, "opTime", false, "OP_TIME");
        public final static Property NextOrgCode = new Property(16, String.class, "nextOrgCode", false, "NEXT_ORG_CODE"); //下一站代码
        public final static Property NextOrgName = new Property(17, String.class, "nextOrgName", false, "NEXT_ORG_NAME"); //下一站名称
        public final static Property ContainerNo = new Property(18, String.class, "containerNo", false, "CONTAINER_NO");
        public final static Property BagDesName = new Property(19, String.class, "bagDesName", false, "BAG_DES_NAME"); //包内部目的地
    }


    public EbayBagSendDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * This overload also receives the DaoSession and passes both arguments unchanged to
     * AbstractDao.
     */
    public EbayBagSendDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix is put in front of the table and all three indexes. With ifNotExists
        // true, running this against a database that already has the schema does not fail on any
        // of the four statements.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order in this statement sets the positions that the Properties ordinals, bind
        // indexes and cursor offsets below rely on. Inserting a column in the middle would shift
        // every later position.
        db.execSQL("CREATE TABLE " + constraint + "\"TABLE_EBAY_BAG_SEND\" (" + //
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
                "\"NEXT_ORG_CODE\" TEXT," + // 16: nextOrgCode
                "\"NEXT_ORG_NAME\" TEXT," + // 17: nextOrgName
                "\"CONTAINER_NO\" TEXT," + // 18: containerNo
                "\"BAG_DES_NAME\" TEXT);"); // 19: bagDesName
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_TABLE_EBAY_BAG_SEND_SEND_STATUS" +
                " ON \"TABLE_EBAY_BAG_SEND\"" +
                " (\"SEND_STATUS\" ASC);");
        // The three single-column indexes on SEND_STATUS, SCAN_TIME and WAYBILL_NO let lookups and
        // orderings on those columns avoid a full table scan. Each extra index slows inserts a
        // little, because SQLite must maintain it on every write.
        db.execSQL("CREATE INDEX " + constraint + "IDX_TABLE_EBAY_BAG_SEND_SCAN_TIME" +
                " ON \"TABLE_EBAY_BAG_SEND\"" +
                " (\"SCAN_TIME\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_TABLE_EBAY_BAG_SEND_WAYBILL_NO" +
                " ON \"TABLE_EBAY_BAG_SEND\"" +
                " (\"WAYBILL_NO\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // SQLite also removes a table's indexes when the table is dropped, so the three indexes
        // made in createTable need no separate DROP INDEX statements.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TABLE_EBAY_BAG_SEND\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, EbayBagSend entity) {
        // The statement is reused across entities, and null fields are simply not bound. Clearing
        // first makes every skipped parameter NULL. Without it, a null field would silently keep
        // the value bound for the previous entity in that slot.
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
        // This is bound unconditionally because getScanTime returns a primitive. An entity that
        // never set its scan time is stored as 0, not NULL.
        stmt.bindLong(8, entity.getScanTime());
 
        String uploadTime = entity.getUploadTime();
        if (uploadTime != null) {
            stmt.bindString(9, uploadTime);
        }
 
        // If uuid is null, parameter 10 stays NULL after clearBindings. The UUID column is
        // declared PRIMARY KEY NOT NULL, so SQLite then rejects the insert with a constraint
        // error.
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
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, EbayBagSend entity) {
        // This mirrors the DatabaseStatement version, but for the platform SQLiteStatement type.
        // Both must use the same indexes and null handling, because the base class may pick either
        // one depending on the statement it holds.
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
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the key column, UUID, at position 9 from the offset, without building the
        // whole entity. A NULL there gives a null key.
        return cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9);
    }    

    /** @inheritdoc */
    @Override
    public EbayBagSend readEntity(Cursor cursor, int offset) {
        // The offset lets an entity start at any column of a wider cursor. For example, with
        // offset 3, userCode is read from column 3 and uuid from column 12. Every nullable text
        // column turns SQL NULL into a Java null instead of calling getString on it.
        EbayBagSend entity = new EbayBagSend( //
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
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // nextOrgCode
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // nextOrgName
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // containerNo
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19) // bagDesName
        );
        // A new EbayBagSend instance is created on each call, so the caller owns it.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, EbayBagSend entity, int offset) {
        // Refills an existing instance instead of creating one, using the same offsets as the
        // constructor-based reader. Every field is overwritten, including being set to null where
        // the column is NULL, so no earlier value survives.
        entity.setUserCode(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUserName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOrgCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSendStatus(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setScanRole(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setClientProgramRole(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setErrorDescription(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // No isNull check is made here, because SCAN_TIME is declared NOT NULL and the setter
        // takes a primitive long.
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
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(EbayBagSend entity, long rowId) {
        // The SQLite rowId from the insert is ignored. The key is the uuid that was already on the
        // entity before insert, so nothing on the entity changes.
        return entity.getUuid();
    } 
    
    /** @inheritdoc */
    @Override
    public String getKey(EbayBagSend entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getUuid();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(EbayBagSend entity) {
        // Returns true when a uuid is set. An entity whose uuid is null counts as having no key.
        return entity.getUuid() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Tells the base class that rows of this table may be changed in place, which its update
        // operations check before writing by key.
        return true;
    }
    
}
