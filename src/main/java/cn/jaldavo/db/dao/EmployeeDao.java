/*
 * Maps Employee entities to TABLE_BASE_DATA_EMPLOYEE, eight text columns keyed by the employee
 * code. Rows go in through bindValues, which writes each non-null field to its 1-based parameter.
 * They come out through readEntity, which builds or refreshes an Employee from the cursor columns
 * starting at offset. The key is empCode itself, so an Employee must carry its code before it is
 * inserted, and the database rowid plays no part in lookups.
 */
package cn.jaldavo.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.jaldavo.db.table.basedata.Employee;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TABLE_BASE_DATA_EMPLOYEE".
*/
public class EmployeeDao extends AbstractDao<Employee, String> {

    /**
     * Quoted in createTable and dropTable instead of referenced, so renaming the table means
     * changing all three strings.
     */
    public static final String TABLENAME = "TABLE_BASE_DATA_EMPLOYEE";

    /**
     * Properties of entity Employee.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * empCode is the key, so the DAO's key type is String rather than a numeric id.
         */
        public final static Property EmpCode = new Property(0, String.class, "empCode", true, "EMP_CODE");
        public final static Property EmpName = new Property(1, String.class, "empName", false, "EMP_NAME");
        public final static Property Status = new Property(2, String.class, "status", false, "STATUS");
        public final static Property VersionNo = new Property(3, String.class, "versionNo", false, "VERSION_NO");
        public final static Property CreateOn = new Property(4, String.class, "createOn", false, "CREATE_ON");
        /**
         * Times such as createOn and empControlCutoffTime are text columns. Any format they use is
         * set by whoever writes them, and text comparisons in queries order them only as strings.
         */
        public final static Property EmpControlCutoffTime = new Property(5, String.class, "empControlCutoffTime", false, "EMP_CONTROL_CUTOFF_TIME");
        public final static Property IsRealNameCertification = new Property(6, String.class, "isRealNameCertification", false, "IS_REAL_NAME_CERTIFICATION");
        /**
         * Example: UnRealNameLimitedDelivering has ordinal 7, so bindValues puts it in parameter 8
         * and readEntity takes it from offset + 7, the last column.
         */
        public final static Property UnRealNameLimitedDelivering = new Property(7, String.class, "unRealNameLimitedDelivering", false, "UN_REAL_NAME_LIMITED_DELIVERING");
    }


    public EmployeeDao(DaoConfig config) {
        super(config);
    }
    
    public EmployeeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Empty string when ifNotExists is false, giving a plain CREATE TABLE that fails if the
        // table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"TABLE_BASE_DATA_EMPLOYEE\" (" + //
                "\"EMP_CODE\" TEXT PRIMARY KEY NOT NULL ," + // 0: empCode
                "\"EMP_NAME\" TEXT," + // 1: empName
                "\"STATUS\" TEXT," + // 2: status
                "\"VERSION_NO\" TEXT," + // 3: versionNo
                "\"CREATE_ON\" TEXT," + // 4: createOn
                "\"EMP_CONTROL_CUTOFF_TIME\" TEXT," + // 5: empControlCutoffTime
                "\"IS_REAL_NAME_CERTIFICATION\" TEXT," + // 6: isRealNameCertification
                "\"UN_REAL_NAME_LIMITED_DELIVERING\" TEXT);"); // 7: unRealNameLimitedDelivering
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a missing table raises an error from SQLite.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TABLE_BASE_DATA_EMPLOYEE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Employee entity) {
        // Required before binding because null fields are skipped, and a reused statement would
        // otherwise keep the previous employee's value in that slot.
        stmt.clearBindings();
 
        String empCode = entity.getEmpCode();
        if (empCode != null) {
            // A null empCode leaves parameter 1 unbound, and the NOT NULL primary key then rejects
            // the row.
            stmt.bindString(1, empCode);
        }
 
        String empName = entity.getEmpName();
        if (empName != null) {
            stmt.bindString(2, empName);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(3, status);
        }
 
        String versionNo = entity.getVersionNo();
        if (versionNo != null) {
            stmt.bindString(4, versionNo);
        }
 
        String createOn = entity.getCreateOn();
        if (createOn != null) {
            stmt.bindString(5, createOn);
        }
 
        String empControlCutoffTime = entity.getEmpControlCutoffTime();
        if (empControlCutoffTime != null) {
            stmt.bindString(6, empControlCutoffTime);
        }
 
        String isRealNameCertification = entity.getIsRealNameCertification();
        if (isRealNameCertification != null) {
            // Flags such as isRealNameCertification are bound as text exactly as the entity holds
            // them, with no conversion to a boolean.
            stmt.bindString(7, isRealNameCertification);
        }
 
        String unRealNameLimitedDelivering = entity.getUnRealNameLimitedDelivering();
        if (unRealNameLimitedDelivering != null) {
            stmt.bindString(8, unRealNameLimitedDelivering);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Employee entity) {
        // Mirrors the DatabaseStatement overload parameter for parameter, and the two must stay
        // identical.
        stmt.clearBindings();
 
        String empCode = entity.getEmpCode();
        if (empCode != null) {
            stmt.bindString(1, empCode);
        }
 
        String empName = entity.getEmpName();
        if (empName != null) {
            stmt.bindString(2, empName);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(3, status);
        }
 
        String versionNo = entity.getVersionNo();
        if (versionNo != null) {
            stmt.bindString(4, versionNo);
        }
 
        String createOn = entity.getCreateOn();
        if (createOn != null) {
            stmt.bindString(5, createOn);
        }
 
        String empControlCutoffTime = entity.getEmpControlCutoffTime();
        if (empControlCutoffTime != null) {
            stmt.bindString(6, empControlCutoffTime);
        }
 
        String isRealNameCertification = entity.getIsRealNameCertification();
        if (isRealNameCertification != null) {
            stmt.bindString(7, isRealNameCertification);
        }
 
        String unRealNameLimitedDelivering = entity.getUnRealNameLimitedDelivering();
        if (unRealNameLimitedDelivering != null) {
            stmt.bindString(8, unRealNameLimitedDelivering);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset + 0, so the key can be known without building the
        // entity.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public Employee readEntity(Cursor cursor, int offset) {
        // Argument order must follow column order: a swap here would silently put, say, status
        // into empName without any error.
        Employee entity = new Employee( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // empCode
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // empName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // status
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // versionNo
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // createOn
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // empControlCutoffTime
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // isRealNameCertification
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // unRealNameLimitedDelivering
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Employee entity, int offset) {
        // Writes all eight fields, setting null where the column is NULL, so nothing stale
        // survives a refresh.
        entity.setEmpCode(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setEmpName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setStatus(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setVersionNo(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCreateOn(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setEmpControlCutoffTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIsRealNameCertification(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUnRealNameLimitedDelivering(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    @Override
    protected final String updateKeyAfterInsert(Employee entity, long rowId) {
        // rowId is unused because the primary key is the text empCode, which the insert already
        // stored.
        return entity.getEmpCode();
    }
    
    @Override
    public String getKey(Employee entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getEmpCode();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Employee entity) {
        // entity must not be null, and an Employee with no empCode counts as having no key.
        return entity.getEmpCode() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True lets update calls rewrite existing employee rows.
        return true;
    }
    
}
