/*
 * Stores IssueExpress objects through greenDAO's AbstractDao, keyed by a code string, in a table
 * of fourteen TEXT columns. Thirteen fields map straight to strings. placeholderHintContent is a
 * List<String>, which a StringListConverter held by this DAO turns into one string when binding
 * and back into a list when reading. createTable and dropTable manage the schema, bindValues fills
 * reused insert and update statements, and readKey and readEntity rebuild objects from cursor rows
 * at a column offset. The Properties ordinals, CREATE TABLE order, bind indices and cursor offsets
 * must stay aligned.
 */
package cn.jaldavo.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.jaldavo.db.StringListConverter;
import cn.jaldavo.db.table.basedata.IssueExpress;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TABLE_BASE_DATA_ISSUE_EXPRESS".
*/
public class IssueExpressDao extends AbstractDao<IssueExpress, String> {

    /**
     * Also written out literally in createTable and dropTable, so a rename must update all three.
     */
    public static final String TABLENAME = "TABLE_BASE_DATA_ISSUE_EXPRESS";

    /**
     * Properties of entity IssueExpress.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The true flag makes code the primary key at ordinal 0. That is why it binds to parameter
         * 1 and is read from offset + 0.
         */
        public final static Property Code = new Property(0, String.class, "code", true, "CODE");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Level = new Property(2, String.class, "level", false, "LEVEL");
        /**
         * No constraint is declared on PARENT_CODE, so SQLite accepts any string or NULL here.
         */
        public final static Property ParentCode = new Property(3, String.class, "parentCode", false, "PARENT_CODE");
        public final static Property ParentName = new Property(4, String.class, "parentName", false, "PARENT_NAME");
        public final static Property NeedPicture = new Property(5, String.class, "needPicture", false, "NEED_PICTURE");
        public final static Property HintContent = new Property(6, String.class, "hintContent", false, "HINT_CONTENT");
        /**
         * Declared as String.class, the type actually held in the column. The entity's
         * List<String> exists only on the Java side, through the converter.
         */
        public final static Property PlaceholderHintContent = new Property(7, String.class, "placeholderHintContent", false, "PLACEHOLDER_HINT_CONTENT");
        /**
         * This and the three size-limit columns are TEXT. Values are kept as the strings given,
         * and SQL comparisons on them are textual: '10' orders before '9'.
         */
        public final static Property MinPictureCount = new Property(8, String.class, "minPictureCount", false, "MIN_PICTURE_COUNT");
        public final static Property SpecialsPieceLengthLimit = new Property(9, String.class, "specialsPieceLengthLimit", false, "SPECIALS_PIECE_LENGTH_LIMIT");
        public final static Property SpecialsPieceWidthLimit = new Property(10, String.class, "specialsPieceWidthLimit", false, "SPECIALS_PIECE_WIDTH_LIMIT");
        public final static Property SpecialsPieceHeightLimit = new Property(11, String.class, "specialsPieceHeightLimit", false, "SPECIALS_PIECE_HEIGHT_LIMIT");
        public final static Property Status = new Property(12, String.class, "status", false, "STATUS");
        public final static Property VersionNo = new Property(13, String.class, "versionNo", false, "VERSION_NO");
    }

    /**
     * One converter instance per DAO, used by both bindValues overloads and both readEntity
     * methods. The null checks around each call mean it only ever receives non-null input.
     */
    private final StringListConverter placeholderHintContentConverter = new StringListConverter();

    public IssueExpressDao(DaoConfig config) {
        super(config);
    }
    
    public IssueExpressDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, creating the table a second time fails. With true, the existing
        // table and its rows are kept.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"TABLE_BASE_DATA_ISSUE_EXPRESS\" (" + //
                "\"CODE\" TEXT PRIMARY KEY NOT NULL ," + // 0: code
                "\"NAME\" TEXT," + // 1: name
                "\"LEVEL\" TEXT," + // 2: level
                "\"PARENT_CODE\" TEXT," + // 3: parentCode
                "\"PARENT_NAME\" TEXT," + // 4: parentName
                "\"NEED_PICTURE\" TEXT," + // 5: needPicture
                "\"HINT_CONTENT\" TEXT," + // 6: hintContent
                "\"PLACEHOLDER_HINT_CONTENT\" TEXT," + // 7: placeholderHintContent
                "\"MIN_PICTURE_COUNT\" TEXT," + // 8: minPictureCount
                "\"SPECIALS_PIECE_LENGTH_LIMIT\" TEXT," + // 9: specialsPieceLengthLimit
                "\"SPECIALS_PIECE_WIDTH_LIMIT\" TEXT," + // 10: specialsPieceWidthLimit
                "\"SPECIALS_PIECE_HEIGHT_LIMIT\" TEXT," + // 11: specialsPieceHeightLimit
                "\"STATUS\" TEXT," + // 12: status
                "\"VERSION_NO\" TEXT);"); // 13: versionNo
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TABLE_BASE_DATA_ISSUE_EXPRESS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, IssueExpress entity) {
        // Clears the previous entity's values from this reused statement. Null fields, which are
        // skipped below, then reach SQLite as NULL rather than as stale values.
        stmt.clearBindings();
 
        // A null code leaves parameter 1 unbound. The PRIMARY KEY NOT NULL column then rejects the
        // row, so code must be set before insert.
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(1, code);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String level = entity.getLevel();
        if (level != null) {
            stmt.bindString(3, level);
        }
 
        String parentCode = entity.getParentCode();
        if (parentCode != null) {
            stmt.bindString(4, parentCode);
        }
 
        String parentName = entity.getParentName();
        if (parentName != null) {
            stmt.bindString(5, parentName);
        }
 
        String needPicture = entity.getNeedPicture();
        if (needPicture != null) {
            stmt.bindString(6, needPicture);
        }
 
        String hintContent = entity.getHintContent();
        if (hintContent != null) {
            stmt.bindString(7, hintContent);
        }
 
        // A null list leaves parameter 8 unbound (NULL) without calling the converter. A non-null
        // list, including an empty one, is always converted and bound as text.
        List<String> placeholderHintContent = entity.getPlaceholderHintContent();
        if (placeholderHintContent != null) {
            stmt.bindString(8, placeholderHintContentConverter.convertToDatabaseValue(placeholderHintContent));
        }
 
        // Bound as the raw string. Nothing here parses it or checks it as a number.
        String minPictureCount = entity.getMinPictureCount();
        if (minPictureCount != null) {
            stmt.bindString(9, minPictureCount);
        }
 
        String specialsPieceLengthLimit = entity.getSpecialsPieceLengthLimit();
        if (specialsPieceLengthLimit != null) {
            stmt.bindString(10, specialsPieceLengthLimit);
        }
 
        String specialsPieceWidthLimit = entity.getSpecialsPieceWidthLimit();
        if (specialsPieceWidthLimit != null) {
            stmt.bindString(11, specialsPieceWidthLimit);
        }
 
        String specialsPieceHeightLimit = entity.getSpecialsPieceHeightLimit();
        if (specialsPieceHeightLimit != null) {
            stmt.bindString(12, specialsPieceHeightLimit);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(13, status);
        }
 
        String versionNo = entity.getVersionNo();
        if (versionNo != null) {
            stmt.bindString(14, versionNo);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, IssueExpress entity) {
        // Same binding for Android's SQLiteStatement. The list conversion and parameter numbers
        // must match the DatabaseStatement overload exactly.
        stmt.clearBindings();
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(1, code);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String level = entity.getLevel();
        if (level != null) {
            stmt.bindString(3, level);
        }
 
        String parentCode = entity.getParentCode();
        if (parentCode != null) {
            stmt.bindString(4, parentCode);
        }
 
        String parentName = entity.getParentName();
        if (parentName != null) {
            stmt.bindString(5, parentName);
        }
 
        String needPicture = entity.getNeedPicture();
        if (needPicture != null) {
            stmt.bindString(6, needPicture);
        }
 
        String hintContent = entity.getHintContent();
        if (hintContent != null) {
            stmt.bindString(7, hintContent);
        }
 
        // Converted the same way as in the other overload, so a row is stored identically
        // whichever statement type greenDAO uses.
        List<String> placeholderHintContent = entity.getPlaceholderHintContent();
        if (placeholderHintContent != null) {
            stmt.bindString(8, placeholderHintContentConverter.convertToDatabaseValue(placeholderHintContent));
        }
 
        String minPictureCount = entity.getMinPictureCount();
        if (minPictureCount != null) {
            stmt.bindString(9, minPictureCount);
        }
 
        String specialsPieceLengthLimit = entity.getSpecialsPieceLengthLimit();
        if (specialsPieceLengthLimit != null) {
            stmt.bindString(10, specialsPieceLengthLimit);
        }
 
        String specialsPieceWidthLimit = entity.getSpecialsPieceWidthLimit();
        if (specialsPieceWidthLimit != null) {
            stmt.bindString(11, specialsPieceWidthLimit);
        }
 
        String specialsPieceHeightLimit = entity.getSpecialsPieceHeightLimit();
        if (specialsPieceHeightLimit != null) {
            stmt.bindString(12, specialsPieceHeightLimit);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(13, status);
        }
 
        String versionNo = entity.getVersionNo();
        if (versionNo != null) {
            stmt.bindString(14, versionNo);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The code key is column offset + 0. A NULL there returns null instead of calling
        // getString.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public IssueExpress readEntity(Cursor cursor, int offset) {
        // Reads fourteen consecutive columns from offset. With offset 4, for example,
        // placeholderHintContent comes from column 11 and versionNo from column 17. Every string
        // maps NULL to null. Column 7 goes through the converter only when it is not NULL.
        IssueExpress entity = new IssueExpress( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // code
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // level
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // parentCode
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // parentName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // needPicture
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // hintContent
            cursor.isNull(offset + 7) ? null : placeholderHintContentConverter.convertToEntityProperty(cursor.getString(offset + 7)), // placeholderHintContent
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // minPictureCount
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // specialsPieceLengthLimit
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // specialsPieceWidthLimit
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // specialsPieceHeightLimit
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // status
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13) // versionNo
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, IssueExpress entity, int offset) {
        // Refills an existing object in place, overwriting every field from the row, including
        // code.
        entity.setCode(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLevel(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setParentCode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setParentName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setNeedPicture(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setHintContent(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // The NULL check runs before the converter, mirroring the bind side, so a null list stored
        // earlier reads back as null rather than as a converted value.
        entity.setPlaceholderHintContent(cursor.isNull(offset + 7) ? null : placeholderHintContentConverter.convertToEntityProperty(cursor.getString(offset + 7)));
        entity.setMinPictureCount(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSpecialsPieceLengthLimit(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setSpecialsPieceWidthLimit(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setSpecialsPieceHeightLimit(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setStatus(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setVersionNo(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
     }
    
    @Override
    protected final String updateKeyAfterInsert(IssueExpress entity, long rowId) {
        // The key is the caller's code string, so the SQLite rowId is ignored and the code already
        // on the entity is returned.
        return entity.getCode();
    }
    
    @Override
    public String getKey(IssueExpress entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getCode();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(IssueExpress entity) {
        // Expects a non-null entity. greenDAO's save updates when code is set and inserts when it
        // is null.
        return entity.getCode() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
