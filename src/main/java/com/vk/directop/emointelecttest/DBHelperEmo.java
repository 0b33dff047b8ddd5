/*
 * Opens or creates the SQLite file "mydatabase" and, when the file is first created, builds the
 * resultsoftests table. The table has an autoincrement id, a name, five integer score columns and
 * a text timestamp. The helper inside DBfifty uses the same file name, version and table layout,
 * so whichever helper opens the file first runs onCreate and the other finds the table already
 * there.
 */
package com.vk.directop.emointelecttest;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;
import android.util.Log;

public class DBHelperEmo extends SQLiteOpenHelper {

   public static final String COL_ID = BaseColumns._ID;
   public static final String COL_NAME = "name";
    public static final String COL_EM0 = "em0";
    public static final String COL_EM1 = "em1";
    public static final String COL_EM2 = "em2";
    public static final String COL_EM3 = "em3";
    public static final String COL_EM4 = "em4";
    public static final String COL_TIME = "timestamp";
    private static int version = 1;
    /**
     * Never assigned, so null reaches the superclass and SQLite falls back to its default cursor
     * factory.
     */
    private static SQLiteDatabase.CursorFactory mCursorFactory;
    private static String dbname = "mydatabase";

    public DBHelperEmo(Context context) {
        super(context, dbname, mCursorFactory, version);
        // конструктор суперкласса
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.d("tag", "---OnCreate database---");

        db.execSQL("create table resultsoftests ("
                + BaseColumns._ID + " integer primary key autoincrement,"
                + "name text,"
                + COL_EM0 + " integer,"
                + COL_EM1 + " integer,"
                + COL_EM2 + " integer,"
                + COL_EM3 + " integer,"
                + COL_EM4 + " integer,"
                + COL_TIME + " text"
                + ");");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
