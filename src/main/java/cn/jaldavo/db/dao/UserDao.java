/*
 * Maps User objects to rows of the SQLite table TABLE_USER through greenDAO's AbstractDao, keyed
 * by the text id. createTable and dropTable issue the schema SQL. The base class then calls
 * bindValues to copy an entity's seventeen fields into an insert or update statement, readEntity
 * and readKey to turn cursor rows back into objects, and getKey, hasKey and updateKeyAfterInsert
 * to find an entity's key. One column order appears in the Properties ordinals, the CREATE TABLE
 * list, the bind indexes, the cursor offsets and the User constructor, and all five must change
 * together.
 */
package cn.jaldavo.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.jaldavo.db.table.User;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TABLE_USER".
*/
public class UserDao extends AbstractDao<User, String> {

    /**
     * Must equal the quoted table name written literally in createTable and dropTable, which do
     * not read this constant.
     */
    public static final String TABLENAME = "TABLE_USER";

    /**
     * Properties of entity User.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, field name, primary-key flag and column name, and only
         * Id passes true. The ordinal is the cursor offset used in readEntity and is one less than
         * the bind index, so Id is column 0 and bind slot 1.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Code = new Property(1, String.class, "code", false, "CODE");
        public final static Property RealName = new Property(2, String.class, "realName", false, "REAL_NAME");
        public final static Property CompanyCode = new Property(3, String.class, "companyCode", false, "COMPANY_CODE");
        public final static Property CompanyName = new Property(4, String.class, "companyName", false, "COMPANY_NAME");
        public final static Property CompanyCategoryCode = new Property(5, String.class, "companyCategoryCode", false, "COMPANY_CATEGORY_CODE");
        public final static Property ProvinceId = new Property(6, String.class, "provinceId", false, "PROVINCE_ID");
        public final static Property City = new Property(7, String.class, "city", false, "CITY");
        public final static Property Mobile = new Property(8, String.class, "mobile", false, "MOBILE");
        public final static Property Avatar = new Property(9, String.class, "avatar", false, "AVATAR");
        public final static Property ScanRole = new Property(10, String.class, "scanRole", false, "SCAN_ROLE");
        public final static Property Token = new Property(11, String.class, "token", false, "TOKEN");
        public final static Property VersionNo = new Property(12, String.class, "versionNo", false, "VERSION_NO");
        /**
         * IsCurrent and ExpireAt use primitive types, matching the NOT NULL INTEGER columns and
         * the unconditional bindLong and getInt/getLong calls below.
         */
        public final static Property IsCurrent = new Property(13, int.class, "isCurrent", false, "IS_CURRENT");
        public final static Property ExpireAt = new Property(14, long.class, "expireAt", false, "EXPIRE_AT");
        public final static Property Identification = new Property(15, String.class, "identification", false, "IDENTIFICATION");
        public final static Property IdcardTailNumber = new Property(16, String.class, "idcardTailNumber", false, "IDCARD_TAIL_NUMBER");
    }


    /**
     * Builds the DAO from a config that holds the table metadata; the second constructor also
     * passes the session so the base class can reach it.
     */
    public UserDao(DaoConfig config) {
        super(config);
    }
    
    public UserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "TABLE_USER"
        // (...), so repeat calls do nothing once the table exists; with false, a second call fails
        // because the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only ID carries PRIMARY KEY NOT NULL, and only IS_CURRENT and EXPIRE_AT are NOT NULL;
        // every other column is plain nullable TEXT.
        db.execSQL("CREATE TABLE " + constraint + "\"TABLE_USER\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"CODE\" TEXT," + // 1: code
                "\"REAL_NAME\" TEXT," + // 2: realName
                "\"COMPANY_CODE\" TEXT," + // 3: companyCode
                "\"COMPANY_NAME\" TEXT," + // 4: companyName
                "\"COMPANY_CATEGORY_CODE\" TEXT," + // 5: companyCategoryCode
                "\"PROVINCE_ID\" TEXT," + // 6: provinceId
                "\"CITY\" TEXT," + // 7: city
                "\"MOBILE\" TEXT," + // 8: mobile
                "\"AVATAR\" TEXT," + // 9: avatar
                "\"SCAN_ROLE\" TEXT," + // 10: scanRole
                "\"TOKEN\" TEXT," + // 11: token
                "\"VERSION_NO\" TEXT," + // 12: versionNo
                "\"IS_CURRENT\" INTEGER NOT NULL ," + // 13: isCurrent
                "\"EXPIRE_AT\" INTEGER NOT NULL ," + // 14: expireAt
                "\"IDENTIFICATION\" TEXT," + // 15: identification
                "\"IDCARD_TAIL_NUMBER\" TEXT);"); // 16: idcardTailNumber
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an SQL error instead of being
        // ignored.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TABLE_USER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, User entity) {
        // Clearing first matters because the statement is reused: a field that is null now is
        // skipped below, and without the clear it would keep the value bound for the previous
        // entity instead of becoming SQL NULL.
        stmt.clearBindings();
 
        // Bind indexes are one-based, each one greater than the Properties ordinal; for example,
        // realName has ordinal 2 and slot 3.
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(2, code);
        }
 
        String realName = entity.getRealName();
        if (realName != null) {
            stmt.bindString(3, realName);
        }
 
        String companyCode = entity.getCompanyCode();
        if (companyCode != null) {
            stmt.bindString(4, companyCode);
        }
 
        String companyName = entity.getCompanyName();
        if (companyName != null) {
            stmt.bindString(5, companyName);
        }
 
        String companyCategoryCode = entity.getCompanyCategoryCode();
        if (companyCategoryCode != null) {
            stmt.bindString(6, companyCategoryCode);
        }
 
        String provinceId = entity.getProvinceId();
        if (provinceId != null) {
            stmt.bindString(7, provinceId);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(8, city);
        }
 
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(9, mobile);
        }
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(10, avatar);
        }
 
        String scanRole = entity.getScanRole();
        if (scanRole != null) {
            stmt.bindString(11, scanRole);
        }
 
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(12, token);
        }
 
        String versionNo = entity.getVersionNo();
        if (versionNo != null) {
            stmt.bindString(13, versionNo);
        }
        // The two primitive fields are always bound, so they never fall back to an unbound slot,
        // which would be NULL and clash with their NOT NULL columns.
        stmt.bindLong(14, entity.getIsCurrent());
        stmt.bindLong(15, entity.getExpireAt());
 
        String identification = entity.getIdentification();
        if (identification != null) {
            stmt.bindString(16, identification);
        }
 
        String idcardTailNumber = entity.getIdcardTailNumber();
        if (idcardTailNumber != null) {
            stmt.bindString(17, idcardTailNumber);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, User entity) {
        // Same bindings as the DatabaseStatement overload but on Android's SQLiteStatement type;
        // both overloads must keep identical indexes and null handling.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(2, code);
        }
 
        String realName = entity.getRealName();
        if (realName != null) {
            stmt.bindString(3, realName);
        }
 
        String companyCode = entity.getCompanyCode();
        if (companyCode != null) {
            stmt.bindString(4, companyCode);
        }
 
        String companyName = entity.getCompanyName();
        if (companyName != null) {
            stmt.bindString(5, companyName);
        }
 
        String companyCategoryCode = entity.getCompanyCategoryCode();
        if (companyCategoryCode != null) {
            stmt.bindString(6, companyCategoryCode);
        }
 
        String provinceId = entity.getProvinceId();
        if (provinceId != null) {
            stmt.bindString(7, provinceId);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(8, city);
        }
 
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(9, mobile);
        }
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(10, avatar);
        }
 
        String scanRole = entity.getScanRole();
        if (scanRole != null) {
            stmt.bindString(11, scanRole);
        }
 
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(12, token);
        }
 
        String versionNo = entity.getVersionNo();
        if (versionNo != null) {
            stmt.bindString(13, versionNo);
        }
        stmt.bindLong(14, entity.getIsCurrent());
        stmt.bindLong(15, entity.getExpireAt());
 
        String identification = entity.getIdentification();
        if (identification != null) {
            stmt.bindString(16, identification);
        }
 
        String idcardTailNumber = entity.getIdcardTailNumber();
        if (idcardTailNumber != null) {
            stmt.bindString(17, idcardTailNumber);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the ID column at the start of this entity's columns; a NULL there yields a
        // null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public User readEntity(Cursor cursor, int offset) {
        // offset is where this entity's first column sits in the cursor, so with offset 0 token
        // comes from column 11 and expireAt from column 14. Text columns are tested with isNull so
        // NULL stays null rather than being read as a string, and the arguments follow the User
        // constructor's parameter order.
        User entity = new User( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // code
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // realName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // companyCode
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // companyName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // companyCategoryCode
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // provinceId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // city
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // mobile
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // avatar
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // scanRole
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // token
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // versionNo
            cursor.getInt(offset + 13), // isCurrent
            cursor.getLong(offset + 14), // expireAt
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // identification
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16) // idcardTailNumber
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, User entity, int offset) {
        // Overwrites every field of an existing User from the row, setting null wherever a text
        // column is NULL, so no value from the object's earlier state survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRealName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCompanyCode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCompanyName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCompanyCategoryCode(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setProvinceId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCity(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setMobile(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setAvatar(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setScanRole(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setToken(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setVersionNo(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setIsCurrent(cursor.getInt(offset + 13));
        entity.setExpireAt(cursor.getLong(offset + 14));
        entity.setIdentification(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setIdcardTailNumber(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
     }
    
    @Override
    protected final String updateKeyAfterInsert(User entity, long rowId) {
        // rowId is ignored because the key is the caller-supplied text id, not SQLite's rowid; the
        // entity's id is returned unchanged.
        return entity.getId();
    }
    
    @Override
    public String getKey(User entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(User entity) {
        // An entity counts as keyed when its id is non-null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true marks User objects as updatable in place, which works because each field
        // has a setter that the three-argument readEntity uses.
        return true;
    }
    
}
