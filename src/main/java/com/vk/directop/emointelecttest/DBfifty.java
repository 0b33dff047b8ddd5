/*
 * Wraps the resultsoftests table with open, insert, query and delete calls. open must run before
 * any other method, because it creates the helper and stores the writable database that
 * getAllData, addRec, getOneString and delRec all use; called earlier, they dereference a null
 * database field. close releases the helper's connection and does nothing if open never ran.
 */
package com.vk.directop.emointelecttest;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DBfifty {

    private static final String DBNAME = "mydatabase";
    private static final int DB_VERSION = 1;
    private static final String DBTABLE = "resultsoftests";

    private DBHelperFifty mDBHelperFifty;
    private SQLiteDatabase mSQLiteDatabase;
    private final Context mContext;


    public static final String COL_ID = "_id";
    public static final String COL_NAME = "name";
    public static final String COL_EM0 = "em0";
    public static final String COL_EM1 = "em1";
    public static final String COL_EM2 = "em2";
    public static final String COL_EM3 = "em3";
    public static final String COL_EM4 = "em4";
    public static final String COL_TIME = "timestamp";

    private static final String DB_CREATE = "create table " +
            DBTABLE + "(" + COL_ID +
            " integer primary key autoincrement, " + COL_NAME +
            " text, " + COL_EM0 + " integer, " + COL_EM1 + " integer, " + COL_EM2 + " integer, "
            + COL_EM3 + " integer, " + COL_EM4 + " integer, " + COL_TIME + " text" +
            ");";




    public DBfifty(Context context) {
        mContext = context;
    }

    public void open() {
        // Each call builds a fresh helper and replaces the stored one, so close acts only on the
        // helper stored last.
        mDBHelperFifty = new DBHelperFifty(mContext, DBNAME, null, DB_VERSION);
        mSQLiteDatabase = mDBHelperFifty.getWritableDatabase();

    }

    public void close() {
        if (mDBHelperFifty != null) mDBHelperFifty.close();
    }

    public Cursor getAllData() {
        // Null columns, selection, grouping and ordering return every column of every row, in
        // whatever order SQLite yields them.
        return mSQLiteDatabase.query(DBTABLE, null, null, null, null, null, null);
    }

    public void addRec(String txt, int em0, int em1, int em2, int em3, int em4) {

        ContentValues cv = new ContentValues();
        // Uses the device's default time zone and a 24-hour clock with zero-padded fields, so the
        // stored strings sort lexically in time order.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String time = simpleDateFormat.format(new Date());
        cv.put(COL_NAME, txt);
        cv.put(COL_EM0, em0);
        cv.put(COL_EM1, em1);
        cv.put(COL_EM2, em2);
        cv.put(COL_EM3, em3);
        cv.put(COL_EM4, em4);
        cv.put(COL_TIME, time);
        mSQLiteDatabase.insert(DBTABLE, null, cv);

    }

    public Cursor getOneString(long id) {
        // The id is concatenated into the where clause, so id 7 yields "_id = 7". An id with no
        // matching row gives an empty cursor.
        return mSQLiteDatabase.query(DBTABLE, null, COL_ID + " = " + id, null, null, null, null);
    }

    public void delRec(long id) {
        // Uses the same selection as getOneString; an id with no matching row deletes nothing.
        mSQLiteDatabase.delete(DBTABLE, COL_ID + " = " + id, null);
    }


    private class DBHelperFifty extends SQLiteOpenHelper {

        public DBHelperFifty(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
            super(context, name, factory, version);
        }

        @Override
        public void onCreate(SQLiteDatabase db)
        {db.execSQL(DB_CREATE);}


        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }

    }

}
