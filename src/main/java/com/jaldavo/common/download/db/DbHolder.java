/*
 * Stores and reads download progress rows in SQLite, one row per download id. All holders share a
 * single DbOpenHelper created from the application context, and each holder keeps its own writable
 * database handle. saveFile inserts or updates a row, and getFileInfo discards rows whose local
 * file has vanished. deleteFileInfo removes a row only when has() finds it.
 */
package com.jaldavo.common.download.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.jaldavo.common.download.bean.FileInfo;

import java.io.File;

public class DbHolder {

    private SQLiteDatabase mDb;
    private Context context;
    private static DbOpenHelper sHelper;

    public DbHolder(Context context) {
        this.context = context;
        // The class lock ensures that concurrent constructors create the shared helper only once.
        synchronized (DbHolder.class) {
            if (sHelper == null) {
                sHelper = new DbOpenHelper(context.getApplicationContext());
            }
        }
        mDb = sHelper.getWritableDatabase();
    }

    public void saveFile(FileInfo downloadFile) {
        if (downloadFile == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put(DbConfig.ID, downloadFile.getId());
        values.put(DbConfig.DOWNLOAD_URL, downloadFile.getDownloadUrl());
        values.put(DbConfig.FILE_PATH, downloadFile.getFilePath());
        values.put(DbConfig.SIZE, downloadFile.getSize());
        values.put(DbConfig.DOWNLOAD_LOCATION, downloadFile.getDownloadLocation());
        // Upsert by ID, where has() decides between update and insert; the status column is not
        // written here.
        if (has(downloadFile.getId())) {
            mDb.update(DbConfig.NAME_TABLE, values, DbConfig.ID + " = ?", new String[]{downloadFile.getId()});
        } else {
            mDb.insert(DbConfig.NAME_TABLE, null, values);
        }
    }

    public void updateState(String id, int status) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put(DbConfig.DOWNLOAD_STATUS, status);
        // Only the status column changes; an id with no row updates nothing.
        mDb.update(DbConfig.NAME_TABLE, values, DbConfig.ID + " = ?", new String[]{id});
    }

    public FileInfo getFileInfo(String id) {
        FileInfo file = null;
        Cursor cursor = mDb.query(DbConfig.NAME_TABLE, null, " " + DbConfig.ID + " = ? ",
                new String[]{id}, null, null, null);
        // If several rows match, the last one read is returned.
        while (cursor.moveToNext()) {
            file = new FileInfo();
            file.setId(cursor.getString(cursor.getColumnIndex(DbConfig.ID)));
            file.setDownloadUrl(cursor.getString(cursor.getColumnIndex(DbConfig.DOWNLOAD_URL)));
            file.setFilePath(cursor.getString(cursor.getColumnIndex(DbConfig.FILE_PATH)));
            file.setSize(cursor.getLong(cursor.getColumnIndex(DbConfig.SIZE)));
            file.setDownloadLocation(cursor.getLong(cursor.getColumnIndex(DbConfig.DOWNLOAD_LOCATION)));
            // 本地文件已不存在时删除记录
            if (!new File(file.getFilePath()).exists()) {
                // Removing the record when the file is missing means the caller gets null and
                // starts a fresh download.
                deleteFileInfo(id);
                file = null;
                break;
            }
        }
        cursor.close();
        return file;
    }

    public void deleteFileInfo(String id) {
        if (has(id)) {
            mDb.delete(DbConfig.NAME_TABLE, DbConfig.ID + " = ?", new String[]{id});
        }
    }

    private boolean has(String id) {
        Cursor cursor = mDb.query(DbConfig.NAME_TABLE, null, " " + DbConfig.ID + " = ? ",
                new String[]{id}, null, null, null);
        // Any matching row counts, and the cursor is closed before returning.
        boolean hasNext = cursor.moveToNext();
        cursor.close();
        return hasNext;
    }
}
