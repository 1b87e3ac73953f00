/*
 * Stores string key and value pairs in the SQLite file jsb.sqlite. init must run before setItem or
 * getItem, because it opens the database and keeps the handle in a static field that both of them
 * use. destroy closes that handle and clears the field, so init is needed again before any further
 * reads or writes.
 */
package cn.selmeza.common;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/***
 * 本地存储，与 Cocos 引擎的 localStorage 同库同表（jsb.sqlite 的 data 表），游戏与原生可共用
 */
public class HFLocalStorage {
    private static final String DATABASE_NAME = "jsb.sqlite";
    private static final String TABLE_NAME = "data";

    private static SQLiteDatabase mDatabase = null;

    public static void init(Context context) {
        SQLiteOpenHelper helper = new SQLiteOpenHelper(context, DATABASE_NAME, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // The key is the PRIMARY KEY, so each key has at most one row, and IF NOT EXISTS
                // leaves a table that is already present untouched.
                db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "(key TEXT PRIMARY KEY,value TEXT);");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        mDatabase = helper.getWritableDatabase();
    }

    public static void destroy() {
        if (mDatabase != null) {
            mDatabase.close();
            mDatabase = null;
        }
    }

    public static void setItem(String key, String value) {
        // REPLACE INTO drops any row with the same key before inserting, so writing a key twice
        // keeps only the last value; key and value are bound as parameters, not pasted into the
        // SQL.
        mDatabase.execSQL("REPLACE INTO " + TABLE_NAME + "(key,value) VALUES(?,?)", new Object[]{key, value});
    }

    public static String getItem(String key) {
        Cursor cursor = mDatabase.rawQuery("SELECT value FROM " + TABLE_NAME + " WHERE key=?", new String[]{key});
        // Yields null both when no row has the key and when the stored value is null.
        String value = cursor.moveToFirst() ? cursor.getString(0) : null;
        cursor.close();
        return value;
    }
}
