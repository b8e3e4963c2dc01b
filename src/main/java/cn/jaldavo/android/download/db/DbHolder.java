/*
 * Reads and writes download progress in one SQLite table, one row per id, through a writable
 * database shared by every holder. saveFile() checks for an existing row and then updates or
 * inserts it. getFileInfo() rebuilds a FileInfo and drops the row when its file no longer exists.
 * updateState() changes only the status column. DownloadManager uses these rows to choose between
 * restart, resume and completion, and DownloadTask saves progress through them.
 */
package cn.jaldavo.android.download.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import cn.jaldavo.android.download.bean.FileInfo;

import java.io.File;

/**
 * 数据库操作类
 */

public class DbHolder {

    private SQLiteDatabase mDb;
    private Context context;
    /**
     * Static so every holder reuses one helper; it is built from the application context rather
     * than the caller's.
     */
    private static DbOpenHelper sHelper;

    public DbHolder(Context context) {
        this.context = context;
        // DownloadManager creates a new holder for each download call; all holders share one
        // helper and its writable database.
        mDb = getHelper(context).getWritableDatabase();
    }

    /**
     * Synchronized so concurrent constructors cannot each create a helper.
     */
    private static synchronized DbOpenHelper getHelper(Context context) {
        if (sHelper == null) {
            sHelper = new DbOpenHelper(context.getApplicationContext());
        }
        return sHelper;
    }

    /**
     * 存储文件信息
     *
     * @param info
     */
    public void saveFile(FileInfo info) {
        if (info == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put(DbConfig.ID, info.getId());
        values.put(DbConfig.DOWNLOAD_URL, info.getDownloadUrl());
        values.put(DbConfig.FILE_PATH, info.getFilePath());
        values.put(DbConfig.SIZE, info.getSize());
        values.put(DbConfig.DOWNLOAD_LOCATION, info.getDownloadLocation());
        // Check-then-write takes two queries; the status column is left as it is on update and
        // unset on insert.
        if (has(info.getId())) {
            mDb.update(DbConfig.NAME_TABLE, values, DbConfig.ID + " = ?", new String[]{info.getId()});
        } else {
            mDb.insert(DbConfig.NAME_TABLE, null, values);
        }
    }

    /**
     * 更新文件下载状态
     *
     * @param id
     * @param state
     */
    public void updateState(String id, int state) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put(DbConfig.DOWNLOAD_STATUS, state);
        // An id with no row updates nothing.
        mDb.update(DbConfig.NAME_TABLE, values, DbConfig.ID + " = ?", new String[]{id});
    }

    /**
     * 查询文件信息
     *
     * @param id
     * @return
     */
    public FileInfo getFileInfo(String id) {
        FileInfo info = null;
        Cursor cursor = mDb.query(DbConfig.NAME_TABLE, null, " " + DbConfig.ID + " = ? ", new String[]{id}, null, null, null);
        // Matching rows are read in turn and the last one is kept; the first whose file is missing
        // deletes the row and ends with null.
        while (cursor.moveToNext()) {
            info = new FileInfo();
            info.setId(cursor.getString(cursor.getColumnIndex(DbConfig.ID)));
            info.setDownloadUrl(cursor.getString(cursor.getColumnIndex(DbConfig.DOWNLOAD_URL)));
            info.setFilePath(cursor.getString(cursor.getColumnIndex(DbConfig.FILE_PATH)));
            info.setSize(cursor.getLong(cursor.getColumnIndex(DbConfig.SIZE)));
            info.setDownloadLocation(cursor.getLong(cursor.getColumnIndex(DbConfig.DOWNLOAD_LOCATION)));
            File file = new File(info.getFilePath());
            // A file removed outside the app clears its stale progress, so the manager starts
            // fresh instead of seeking into a missing file.
            if (!file.exists()) {
                deleteFileInfo(id);
                info = null;
                break;
            }
        }
        cursor.close();
        return info;
    }


    /**
     * 删除信息
     *
     * @param id
     */
    public void deleteFileInfo(String id) {
        // Absent ids are skipped, so deleting twice is harmless.
        if (has(id)) {
            mDb.delete(DbConfig.NAME_TABLE, DbConfig.ID + " = ?", new String[]{id});
        }
    }

    /**
     * 检查当前文件信息是否已经存在
     *
     * @param id
     * @return
     */
    private boolean has(String id) {
        boolean result = false;
        Cursor cursor = mDb.query(DbConfig.NAME_TABLE, null, " " + DbConfig.ID + " = ? ", new String[]{id}, null, null, null);
        // True when at least one row has this id.
        result = cursor.moveToNext();
        cursor.close();
        return result;
    }
}
