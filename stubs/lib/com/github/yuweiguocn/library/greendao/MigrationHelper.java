// Stand-in for GreenDaoUpgradeHelper's MigrationHelper (com.github.yuweiguocn:GreenDaoUpgradeHelper, not served).
package com.github.yuweiguocn.library.greendao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Recreates the tables of a greenDAO schema and keeps the rows of the given DAOs' tables, in the
 * columns that still exist after the change.
 */
public final class MigrationHelper {

    private static final String TEMP = "_TEMP";

    @SafeVarargs
    public static void migrate(Database database, ReCreateAllTableListener listener, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        List<String> tables = new ArrayList<>();
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            String table = new DaoConfig(database, daoClass).tablename;
            if (!getColumns(database, table).isEmpty()) {
                database.execSQL("DROP TABLE IF EXISTS \"" + table + TEMP + "\"");
                database.execSQL("CREATE TEMPORARY TABLE \"" + table + TEMP + "\" AS SELECT * FROM \"" + table + "\"");
                tables.add(table);
            }
        }
        listener.onDropAllTables(database, true);
        listener.onCreateAllTables(database, false);
        for (String table : tables) {
            List<String> oldColumns = getColumns(database, table + TEMP);
            StringBuilder into = new StringBuilder();
            StringBuilder select = new StringBuilder();
            Cursor cursor = database.rawQuery("PRAGMA table_info(\"" + table + "\")", null);
            try {
                while (cursor.moveToNext()) {
                    String column = cursor.getString(cursor.getColumnIndex("name"));
                    boolean notNull = cursor.getInt(cursor.getColumnIndex("notnull")) == 1;
                    String value;
                    if (oldColumns.contains(column)) {
                        value = "\"" + column + "\"";
                    } else if (notNull) {
                        // a new NOT NULL column gets a neutral value
                        value = "0";
                    } else {
                        continue;
                    }
                    into.append(into.length() == 0 ? "" : ",").append('"').append(column).append('"');
                    select.append(select.length() == 0 ? "" : ",").append(value);
                }
            } finally {
                cursor.close();
            }
            if (into.length() > 0) {
                database.execSQL("REPLACE INTO \"" + table + "\" (" + into + ") SELECT " + select + " FROM \"" + table + TEMP + "\"");
            }
            database.execSQL("DROP TABLE \"" + table + TEMP + "\"");
        }
    }

    private static List<String> getColumns(Database database, String table) {
        List<String> columns = new ArrayList<>();
        Cursor cursor = database.rawQuery("PRAGMA table_info(\"" + table + "\")", null);
        try {
            while (cursor.moveToNext()) {
                columns.add(cursor.getString(cursor.getColumnIndex("name")));
            }
        } finally {
            cursor.close();
        }
        return columns;
    }

    public interface ReCreateAllTableListener {
        void onCreateAllTables(Database db, boolean ifNotExists);

        void onDropAllTables(Database db, boolean ifExists);
    }
}
