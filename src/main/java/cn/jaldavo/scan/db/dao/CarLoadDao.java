/*
 * Maps CarLoad objects to rows of one SQLite table through greenDAO's AbstractDao, which calls
 * these methods when it inserts, updates, loads or refreshes rows. createTable and dropTable
 * manage the schema. bindValues writes an entity's fields into a prepared statement, and
 * readEntity and readKey turn a cursor row back into an object or its key. All of them share one
 * fixed column order, given by the Properties ordinals 0 to 34: cursor reads use that ordinal plus
 * an offset, while statement binds use the ordinal plus one. The key is the string uuid column,
 * not SQLite's numeric row id.
 */
package cn.jaldavo.scan.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.jaldavo.scan.db.table.CarLoad;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TABLE_CAR_LOAD".
 */
public class CarLoadDao extends AbstractDao<CarLoad, String> {

    /**
     * The same table name is also written out literally in every SQL string of this class, so
     * renaming the table means changing this constant and each of those strings together.
     */
    public static final String TABLENAME = "TABLE_CAR_LOAD";

    /**
     * Properties of entity CarLoad.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the column's position in the shared order. It must equal
         * the column's place in the CREATE TABLE statement, the cursor offset used by readEntity,
         * and the bind index minus one used by bindValues. The third argument is the Java field
         * name, and the last is the column name that queries built from these properties put into
         * SQL.
         */
        public final static Property UserCode = new Property(0, String.class, "userCode", false, "USER_CODE");
        public final static Property UserName = new Property(1, String.class, "userName", false, "USER_NAME");
        public final static Property OrgCode = new Property(2, String.class, "orgCode", false, "ORG_CODE");
        /**
         * Together with ScanTime and WaybillNo, this column gets an index in createTable, so
         * conditions built on these three properties can use an index while the other columns are
         * scanned.
         */
        public final static Property SendStatus = new Property(3, String.class, "sendStatus", false, "SEND_STATUS");
        public final static Property ScanRole = new Property(4, String.class, "scanRole", false, "SCAN_ROLE");
        public final static Property ClientProgramRole = new Property(5, String.class, "clientProgramRole", false, "CLIENT_PROGRAM_ROLE");
        public final static Property ErrorDescription = new Property(6, String.class, "errorDescription", false, "ERROR_DESCRIPTION");
        /**
         * Unlike every other property this one is a primitive long, so it maps to an INTEGER NOT
         * NULL column and is bound and read without any null check.
         */
        public final static Property ScanTime = new Property(7, long.class, "scanTime", false, "SCAN_TIME");
        public final static Property UploadTime = new Property(8, String.class, "uploadTime", false, "UPLOAD_TIME");
        /**
         * The true flag marks this as the primary key; it is the only property with that flag, and
         * its String type is the key type AbstractDao is parameterised with. Position 9 here is
         * why readKey reads column offset plus 9.
         */
        public final static Property Uuid = new Property(9, String.class, "uuid", true, "UUID");
        public final static Property WaybillNo = new Property(10, String.class, "waybillNo", false, "WAYBILL_NO");
        public final static Property ExpType = new Property(11, String.class, "expType", false, "EXP_TYPE");
        public final static Property OpCode = new Property(12, String.class, "opCode", false, "OP_CODE");
        public final static Property EffectiveType = new Property(13, String.class, "effectiveType", false, "EFFECTIVE_TYPE");
        public final static Property GoodsType = new Property(14, String.class, "goodsType", false, "GOODS_TYPE");
        public final static Property OpTime = new Property(15, String.class, "opTime", false, "OP_TIME");
        public final static Property NextOrgCode = new Property(16, String.class, "nextOrgCode", false, "NEXT_ORG_CODE");
        public final static Property RouteCode = new Property(17, String.class, "routeCode", false, "ROUTE_CODE");
        public final static Property NextOrgName = new Property(18, String.class, "nextOrgName", false, "NEXT_ORG_NAME");
        public final static Property Destination = new Property(19, String.class, "destination", false, "DESTINATION");
        public final static Property LineNo = new Property(20, String.class, "lineNo", false, "LINE_NO");
        public final static Property TransportTaskNo = new Property(21, String.class, "transportTaskNo", false, "TRANSPORT_TASK_NO");
        public final static Property MarkFlag = new Property(22, String.class, "markFlag", false, "MARK_FLAG");
        public final static Property OpFlag = new Property(23, String.class, "opFlag", false, "OP_FLAG");
        public final static Property OpUnifyFlag = new Property(24, String.class, "opUnifyFlag", false, "OP_UNIFY_FLAG");
        public final static Property EmpCode = new Property(25, String.class, "empCode", false, "EMP_CODE");
        public final static Property EmpName = new Property(26, String.class, "empName", false, "EMP_NAME");
        public final static Property Weight = new Property(27, String.class, "weight", false, "WEIGHT");
        public final static Property InputWeight = new Property(28, String.class, "inputWeight", false, "INPUT_WEIGHT");
        public final static Property LongitudeAndLatitude = new Property(29, String.class, "longitudeAndLatitude", false, "LONGITUDE_AND_LATITUDE");
        public final static Property RefId = new Property(30, String.class, "refId", false, "REF_ID");
        public final static Property AreaName = new Property(31, String.class, "areaName", false, "AREA_NAME");
        public final static Property PlatformName = new Property(32, String.class, "platformName", false, "PLATFORM_NAME");
        public final static Property AreaCode = new Property(33, String.class, "areaCode", false, "AREA_CODE");
        /**
         * Position 34 is the last, so a full row has 35 columns and bindValues ends at slot 35; a
         * new property would take position 35 and must be added to every mapping method as well.
         */
        public final static Property ExcFlag = new Property(34, String.class, "excFlag", false, "EXC_FLAG");
    }


    /**
     * Both constructors only pass their arguments on to AbstractDao; this class keeps no instance
     * state of its own, only the static schema description.
     */
    public CarLoadDao(DaoConfig config) {
        super(config);
    }

    public CarLoadDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // One flag value covers the table and all three indexes, so with ifNotExists true the
        // whole method can run again on an existing database without failing, while with false an
        // existing table or index makes the matching statement fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // This column order fixes the positions used everywhere else. Only SCAN_TIME and UUID are
        // NOT NULL, so every other column accepts NULL, which is what a null Java String becomes
        // when bindValues skips it. Because UUID is a TEXT primary key, a second row with an
        // existing uuid conflicts with the first.
        db.execSQL("CREATE TABLE " + constraint + "\"TABLE_CAR_LOAD\" (" + //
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
                "\"ROUTE_CODE\" TEXT," + // 17: routeCode
                "\"NEXT_ORG_NAME\" TEXT," + // 18: nextOrgName
                "\"DESTINATION\" TEXT," + // 19: destination
                "\"LINE_NO\" TEXT," + // 20: lineNo
                "\"TRANSPORT_TASK_NO\" TEXT," + // 21: transportTaskNo
                "\"MARK_FLAG\" TEXT," + // 22: markFlag
                "\"OP_FLAG\" TEXT," + // 23: opFlag
                "\"OP_UNIFY_FLAG\" TEXT," + // 24: opUnifyFlag
                "\"EMP_CODE\" TEXT," + // 25: empCode
                "\"EMP_NAME\" TEXT," + // 26: empName
                "\"WEIGHT\" TEXT," + // 27: weight
                "\"INPUT_WEIGHT\" TEXT," + // 28: inputWeight
                "\"LONGITUDE_AND_LATITUDE\" TEXT," + // 29: longitudeAndLatitude
                "\"REF_ID\" TEXT," + // 30: refId
                "\"AREA_NAME\" TEXT," + // 31: areaName
                "\"PLATFORM_NAME\" TEXT," + // 32: platformName
                "\"AREA_CODE\" TEXT," + // 33: areaCode
                "\"EXC_FLAG\" TEXT);"); // 34: excFlag
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_TABLE_CAR_LOAD_SEND_STATUS ON \"TABLE_CAR_LOAD\"" +
                " (\"SEND_STATUS\" ASC);");
        // Each index covers one column in ascending order. The indexes speed lookups and ordering
        // on send status, scan time and waybill number, but they add work to every insert and
        // update of those columns.
        db.execSQL("CREATE INDEX " + constraint + "IDX_TABLE_CAR_LOAD_SCAN_TIME ON \"TABLE_CAR_LOAD\"" +
                " (\"SCAN_TIME\" ASC);");
        // Index names carry the table name as a prefix because SQLite index names share a single
        // namespace across the whole database.
        db.execSQL("CREATE INDEX " + constraint + "IDX_TABLE_CAR_LOAD_WAYBILL_NO ON \"TABLE_CAR_LOAD\"" +
                " (\"WAYBILL_NO\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // IF EXISTS lets the drop succeed when the table was never created; without it a missing
        // table makes execSQL fail. SQLite removes the table's indexes along with it, so no
        // separate index drops are needed.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TABLE_CAR_LOAD\"";
        db.execSQL(sql);
    }

    /**
     * Fills a reused insert or update statement from the entity. The SQLiteStatement overload
     * below must bind exactly the same slots in the same order. Slot n carries the property at
     * position n - 1; for example, uuid at position 9 goes to slot 10 and excFlag at position 34
     * goes to slot 35.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, CarLoad entity) {
        // Statements are reused between entities, so every slot must be reset first. Otherwise a
        // field that is null now would keep the previous entity's value instead of becoming NULL.
        // For example, after an entity with sendStatus "X" is bound, an entity with a null
        // sendStatus leaves slot 4 cleared, which SQLite stores as NULL.
        stmt.clearBindings();

        // Each String field follows the same rule: a null value is not bound, so its slot stays
        // NULL from the clearing above, while an empty string is still bound as an empty string
        // rather than as NULL.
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
        // scanTime is a primitive, so it is bound unconditionally and can never leave slot 8 NULL,
        // which the column's NOT NULL constraint requires.
        stmt.bindLong(8, entity.getScanTime());

        String uploadTime = entity.getUploadTime();
        if (uploadTime != null) {
            stmt.bindString(9, uploadTime);
        }

        // The uuid slot is left NULL when the field is null, but the column is NOT NULL, so an
        // entity must carry a uuid before it is inserted or the statement fails on that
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

        String nextOrgCode = entity.getNextOrgCode();
        if (nextOrgCode != null) {
            stmt.bindString(17, nextOrgCode);
        }

        String routeCode = entity.getRouteCode();
        if (routeCode != null) {
            stmt.bindString(18, routeCode);
        }

        String nextOrgName = entity.getNextOrgName();
        if (nextOrgName != null) {
            stmt.bindString(19, nextOrgName);
        }

        String destination = entity.getDestination();
        if (destination != null) {
            stmt.bindString(20, destination);
        }

        String lineNo = entity.getLineNo();
        if (lineNo != null) {
            stmt.bindString(21, lineNo);
        }

        String transportTaskNo = entity.getTransportTaskNo();
        if (transportTaskNo != null) {
            stmt.bindString(22, transportTaskNo);
        }

        String markFlag = entity.getMarkFlag();
        if (markFlag != null) {
            stmt.bindString(23, markFlag);
        }

        String opFlag = entity.getOpFlag();
        if (opFlag != null) {
            stmt.bindString(24, opFlag);
        }

        String opUnifyFlag = entity.getOpUnifyFlag();
        if (opUnifyFlag != null) {
            stmt.bindString(25, opUnifyFlag);
        }

        String empCode = entity.getEmpCode();
        if (empCode != null) {
            stmt.bindString(26, empCode);
        }

        String empName = entity.getEmpName();
        if (empName != null) {
            stmt.bindString(27, empName);
        }

        String weight = entity.getWeight();
        if (weight != null) {
            stmt.bindString(28, weight);
        }

        String inputWeight = entity.getInputWeight();
        if (inputWeight != null) {
            stmt.bindString(29, inputWeight);
        }

        String longitudeAndLatitude = entity.getLongitudeAndLatitude();
        if (longitudeAndLatitude != null) {
            stmt.bindString(30, longitudeAndLatitude);
        }

        String refId = entity.getRefId();
        if (refId != null) {
            stmt.bindString(31, refId);
        }

        String areaName = entity.getAreaName();
        if (areaName != null) {
            stmt.bindString(32, areaName);
        }

        String platformName = entity.getPlatformName();
        if (platformName != null) {
            stmt.bindString(33, platformName);
        }

        String areaCode = entity.getAreaCode();
        if (areaCode != null) {
            stmt.bindString(34, areaCode);
        }

        // Slot 35 is one past the last property position 34; the statement's parameter count, the
        // column list and this method must grow together when a column is added.
        String excFlag = entity.getExcFlag();
        if (excFlag != null) {
            stmt.bindString(35, excFlag);
        }
    }

    /**
     * Same mapping for a plain Android SQLiteStatement. It is kept slot for slot identical to the
     * DatabaseStatement version above, so a row comes out the same whichever statement type
     * AbstractDao hands in.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CarLoad entity) {
        // The reset is needed here for the same reason as in the other overload: a reused
        // statement would otherwise keep values bound for the previous entity.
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
        // Bound without a null check, as in the other overload, because the field is a primitive
        // long and its column is NOT NULL.
        stmt.bindLong(8, entity.getScanTime());

        String uploadTime = entity.getUploadTime();
        if (uploadTime != null) {
            stmt.bindString(9, uploadTime);
        }

        // Slot 10 is the primary key column; leaving it NULL breaks the NOT NULL constraint, just
        // as in the other overload.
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

        String routeCode = entity.getRouteCode();
        if (routeCode != null) {
            stmt.bindString(18, routeCode);
        }

        String nextOrgName = entity.getNextOrgName();
        if (nextOrgName != null) {
            stmt.bindString(19, nextOrgName);
        }

        String destination = entity.getDestination();
        if (destination != null) {
            stmt.bindString(20, destination);
        }

        String lineNo = entity.getLineNo();
        if (lineNo != null) {
            stmt.bindString(21, lineNo);
        }

        String transportTaskNo = entity.getTransportTaskNo();
        if (transportTaskNo != null) {
            stmt.bindString(22, transportTaskNo);
        }

        String markFlag = entity.getMarkFlag();
        if (markFlag != null) {
            stmt.bindString(23, markFlag);
        }

        String opFlag = entity.getOpFlag();
        if (opFlag != null) {
            stmt.bindString(24, opFlag);
        }

        String opUnifyFlag = entity.getOpUnifyFlag();
        if (opUnifyFlag != null) {
            stmt.bindString(25, opUnifyFlag);
        }

        String empCode = entity.getEmpCode();
        if (empCode != null) {
            stmt.bindString(26, empCode);
        }

        String empName = entity.getEmpName();
        if (empName != null) {
            stmt.bindString(27, empName);
        }

        String weight = entity.getWeight();
        if (weight != null) {
            stmt.bindString(28, weight);
        }

        String inputWeight = entity.getInputWeight();
        if (inputWeight != null) {
            stmt.bindString(29, inputWeight);
        }

        String longitudeAndLatitude = entity.getLongitudeAndLatitude();
        if (longitudeAndLatitude != null) {
            stmt.bindString(30, longitudeAndLatitude);
        }

        String refId = entity.getRefId();
        if (refId != null) {
            stmt.bindString(31, refId);
        }

        String areaName = entity.getAreaName();
        if (areaName != null) {
            stmt.bindString(32, areaName);
        }

        String platformName = entity.getPlatformName();
        if (platformName != null) {
            stmt.bindString(33, platformName);
        }

        String areaCode = entity.getAreaCode();
        if (areaCode != null) {
            stmt.bindString(34, areaCode);
        }

        String excFlag = entity.getExcFlag();
        if (excFlag != null) {
            stmt.bindString(35, excFlag);
        }
    }

    /**
     * Returns the primary key of the row that starts at column offset without building a whole
     * entity. The 9 is uuid's position in the shared order, so with offset 0 it reads column 9,
     * and with offset 35 it reads column 44.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9);
    }    

    /** @inheritdoc */
    @Override
    public CarLoad readEntity(Cursor cursor, int offset) {
        // Builds a new entity from cursor columns offset to offset + 34 by passing all 35 values,
        // in property order, to CarLoad's constructor. That constructor's parameter order must
        // therefore match the column order exactly. All but one of the values are Strings, so a
        // swapped pair would still compile and would silently put values into the wrong fields.
        CarLoad entity = new CarLoad( //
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
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // routeCode
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // nextOrgName
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // destination
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // lineNo
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // transportTaskNo
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // markFlag
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // opFlag
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // opUnifyFlag
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // empCode
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // empName
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // weight
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // inputWeight
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // longitudeAndLatitude
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // refId
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // areaName
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // platformName
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // areaCode
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34) // excFlag
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CarLoad entity, int offset) {
        // Overwrites every field of an existing instance from the row instead of allocating a new
        // one, so an object already in use can be reloaded in place. A NULL column sets the
        // matching field to null, so no stale value from before the reload survives.
        entity.setUserCode(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUserName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOrgCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSendStatus(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setScanRole(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setClientProgramRole(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setErrorDescription(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // No isNull check is used here because the column is NOT NULL and the field is a primitive
        // that cannot hold null.
        entity.setScanTime(cursor.getLong(offset + 7));
        entity.setUploadTime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        // The key field is overwritten from the row as well, so afterwards the entity holds
        // whatever uuid the row has, even if it held a different one before.
        entity.setUuid(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setWaybillNo(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setExpType(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setOpCode(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setEffectiveType(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setGoodsType(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setOpTime(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setNextOrgCode(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setRouteCode(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setNextOrgName(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setDestination(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setLineNo(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setTransportTaskNo(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setMarkFlag(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setOpFlag(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setOpUnifyFlag(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setEmpCode(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setEmpName(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setWeight(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setInputWeight(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setLongitudeAndLatitude(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setRefId(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setAreaName(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setPlatformName(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setAreaCode(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        // Position 34 is read last; adding a column means extending this list, the constructor
        // call above, both bindValues methods and createTable together.
        entity.setExcFlag(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
    }

    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(CarLoad entity, long rowId) {
        // The key is a TEXT primary key rather than SQLite's integer row id, so the rowId from the
        // insert is ignored and the uuid already on the entity is returned unchanged as its key.
        return entity.getUuid();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(CarLoad entity) {
        // Returns null for a null entity instead of failing; a non-null entity yields its uuid,
        // which may itself be null.
        if(entity != null) {
            return entity.getUuid();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(CarLoad entity) {
        // Unlike getKey, this calls a getter with no null check, so it expects a non-null entity;
        // it reports false only when the uuid is null.
        return entity.getUuid() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // A constant: every CarLoad is reported to the base class as updateable, whatever its
        // field values are.
        return true;
    }
    
}
