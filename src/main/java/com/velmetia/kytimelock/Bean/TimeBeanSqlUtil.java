/*
 * Wraps one SQLite table of timed lock entries behind a lazily created singleton that opens the
 * database with the application context. add writes a row and stores the row id back into the
 * bean. searchAll rebuilds beans from every row, and delByID removes rows by their time text.
 */
package com.velmetia.kytimelock.Bean;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.velmetia.kytimelock.AD.MyApp;

import java.util.ArrayList;
import java.util.List;

/**
 * The timed lock entries, one table in the app's SQLite database.
 */
public class TimeBeanSqlUtil extends SQLiteOpenHelper {
    private static final String TABLE = "time_bean";
    private static TimeBeanSqlUtil sInstance;

    private TimeBeanSqlUtil() {
        // Database version 1; onUpgrade does nothing, so a higher version here would leave the old
        // table as it is.
        super(MyApp.getContext(), "kytimelock.db", null, 1);
    }

    public static synchronized TimeBeanSqlUtil getInstance() {
        if (sInstance == null) sInstance = new TimeBeanSqlUtil();
        return sInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // searchAll reads columns by position, so this column order must match its constructor
        // call.
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, time TEXT, create_time INTEGER, remark TEXT, enable INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Inserts a new entry and gives it its id; an entry that has an id is stored again in its row. */
    public void add(TimeBean bean) {
        ContentValues values = new ContentValues();
        // A null id lets AUTOINCREMENT choose one; a known id hits the primary key and
        // CONFLICT_REPLACE rewrites that row.
        values.put("_id", bean.getId());
        values.put("time", bean.getTime());
        values.put("create_time", bean.getCreateTime());
        values.put("remark", bean.getRemark());
        values.put("enable", bean.getEnable() ? 1 : 0);
        // insertWithOnConflict returns the new row id, or -1 on an error, and the bean keeps that
        // value.
        bean.setId(getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE));
    }

    /** Every entry, in time order. */
    public List<TimeBean> searchAll() {
        List<TimeBean> list = new ArrayList<>();
        try (Cursor c = getReadableDatabase().query(TABLE, null, null, null, null, null, "time")) {
            while (c.moveToNext()) {
                list.add(new TimeBean(c.getLong(0), c.getString(1), c.getLong(2), c.getString(3), c.getInt(4) == 1));
            }
        }
        return list;
    }

    public void delByID(String time) {
        // Removes every row with this exact time text, so two entries with the same time go
        // together.
        getWritableDatabase().delete(TABLE, "time = ?", new String[]{time});
    }
}
