/*
 * Owns the app's single SQLite database: a lazily created singleton opens it writable once and
 * creates the version and shin-guard result tables when the file is first made. It then offers
 * thin pass-throughs for insert, replace, update, delete, query and transactions. Every instance
 * method works on the handle opened in the constructor, so that handle is shared by all callers
 * that get the helper through getInstance.
 */
package com.bravalin.insait.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.bravalin.insaitjoy.modules.train.helper.ShinResultDbHelper;
import com.bravalin.insaitjoyteam.modules.upgrade.db.VersionDbHelper;
import com.bravalin.sdk.ble.util.LogUtil;

public class SqliteDbHelper extends SQLiteOpenHelper {
    protected final static String TAG = "SqliteDbHelper";

    // 数据库版本号
    final int FIRST_DATABASE_VERSION = 4;
    private static final int DATABASE_VERSION = 4;

    public static final String DB_NAME = "insaitjoyteam.db";

    /**
     * volatile lets the unsynchronized first null check in getInstance see a fully constructed
     * helper.
     */
    private static volatile SqliteDbHelper mDbHelper;
    private static SQLiteDatabase mDatabase;

    private SqliteDbHelper(Context context) {
        super(context, DB_NAME, null, DATABASE_VERSION);

        // Opening here runs onCreate when the database file does not exist yet, so the tables
        // exist before the first getInstance call returns.
        mDatabase = getWritableDatabase();
        LogUtil.d(TAG, "database version="+mDatabase.getVersion());

    }

    public static SqliteDbHelper getInstance(Context context) {
        if (mDbHelper == null) {
            synchronized (SqliteDbHelper.class) {
                // The second check stops two threads that both saw null from building two helpers.
                // Only the first caller's Context reaches the superclass.
                if (mDbHelper == null) mDbHelper = new SqliteDbHelper(context);
            }
        }

        return mDbHelper;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        VersionDbHelper.createTable(db);

        ShinResultDbHelper.createTable(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Returns the new row id, or -1 when the insert fails, because SQLiteDatabase.insert reports
     * errors that way rather than throwing.
     */
    public long insert(String table, ContentValues values) {
        return mDatabase.insert(table, null, values);
    }

    /**
     * REPLACE deletes any existing row that clashes on a unique key such as _id, then inserts the
     * new one. It returns the row id, or -1 on failure.
     */
    public long replace(String table, ContentValues values) {
        return mDatabase.replace(table, null, values);
    }


    /**
     * Returns the number of rows changed. A null whereClause updates every row in the table.
     */
    public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        return mDatabase.update(table, values, whereClause, whereArgs);
    }

    public long delete(String table, String whereClause, String[] whereArgs) {
        return mDatabase.delete(table, whereClause, whereArgs);
    }

    /**
     * Removes every row but keeps the table and its schema.
     */
    public void clearTable(String tableName) {
        mDatabase.execSQL("DELETE FROM " + tableName);
    }

    public Cursor query(String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy) {
        return mDatabase.query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
    }

    public Cursor query(String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy, String limit) {
        return mDatabase.query(table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
    }


    /**
     * Pair this with endTransaction in a finally block. endTransaction commits only if
     * setTransactionSuccessful was called in between; otherwise it rolls the changes back.
     */
    public void beginTransaction() {
        mDatabase.beginTransaction();
    }

    public void setTransactionSuccessful() {
        mDatabase.setTransactionSuccessful();
    }

    public void endTransaction() {
        mDatabase.endTransaction();
    }

    public Cursor rawQuery(String sql, String[] selectionArgs) {
        return mDatabase.rawQuery(sql, selectionArgs);
    }
}
