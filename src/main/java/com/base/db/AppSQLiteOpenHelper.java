package com.base.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

/**
 * One database per DBHelper class (file "<helper class name>.db"), created and upgraded from the
 * helper's SQL and versioned by its dbVersion().
 */
public class AppSQLiteOpenHelper extends SQLiteOpenHelper {

    private final DBHelper<?> mDBHelper;

    public AppSQLiteOpenHelper(Context context, DBHelper<?> dbHelper) {
        super(context, dbHelper.getClass().getName() + ".db", null, dbHelper.dbVersion());
        mDBHelper = dbHelper;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        if (mDBHelper.isCreateSQLValid()) {
            db.execSQL(DBHelper.CREATE_TABLE + mDBHelper.createTableSQL());
        }
    }

    /**
     * Runs the helper's upgrade statements (separated by ";"), then creates the table if it is
     * still missing.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        String sql = mDBHelper.upgradeTableSQL();
        if (!TextUtils.isEmpty(sql)) {
            for (String statement : sql.split(";")) {
                if (!TextUtils.isEmpty(statement.trim())) {
                    db.execSQL(statement);
                }
            }
        }
        onCreate(db);
    }
}
