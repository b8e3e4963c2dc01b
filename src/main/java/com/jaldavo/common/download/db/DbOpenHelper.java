/*
 * Creates the single download table on first open, with id as the primary key so each download has
 * one row.
 */
package com.jaldavo.common.download.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The download records' database.
 */
public class DbOpenHelper extends SQLiteOpenHelper {

    public DbOpenHelper(Context context) {
        // Schema version 1. onUpgrade does nothing, so raising the version without adding code
        // there leaves the existing table untouched.
        super(context, DbConfig.NAME_DB, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + DbConfig.NAME_TABLE + " (" + DbConfig.ID + " TEXT PRIMARY KEY, "
                + DbConfig.DOWNLOAD_URL + " TEXT, " + DbConfig.FILE_PATH + " TEXT, " + DbConfig.SIZE + " INTEGER, "
                + DbConfig.DOWNLOAD_LOCATION + " INTEGER, " + DbConfig.DOWNLOAD_STATUS + " INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
