/*
 * Stores search words in one SQLite table. save deletes any row with the same name before
 * inserting, so a repeated word moves to the newest position. list reads the rows in descending
 * autoincrement id, which gives newest first. Each method opens the database and closes it again
 * when its block ends.
 */
package com.veldeza.shoppingguide.data.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.veldeza.shoppingguide.model.db.Goods_Search_Hot_New;

import java.util.ArrayList;
import java.util.List;

/**
 * The search history: Goods_Search_Hot_New rows, newest first, one row a name.
 */
public class SearchHistoryDb extends SQLiteOpenHelper {

    private static final String TABLE = "search_history";

    public SearchHistoryDb(Context context) {
        super(context, "search_history.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT gives each insert a larger _id than any row before it, and list relies on
        // that for its newest-first order.
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, describe TEXT, act INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void save(Goods_Search_Hot_New hot) {
        try (SQLiteDatabase db = getWritableDatabase()) {
            // Deleting first keeps one row per name. For example, saving "bag" as id 1, then
            // "shoes" as id 2, then "bag" again removes id 1 and inserts id 3, so list returns
            // bag, shoes.
            db.delete(TABLE, "name = ?", new String[]{hot.getName()});
            ContentValues values = new ContentValues();
            values.put("name", hot.getName());
            values.put("describe", hot.getDescribe());
            values.put("act", hot.getAct());
            db.insert(TABLE, null, values);
        }
    }

    public List<Goods_Search_Hot_New> list() {
        List<Goods_Search_Hot_New> rows = new ArrayList<Goods_Search_Hot_New>();
        try (SQLiteDatabase db = getReadableDatabase(); Cursor cursor = db.query(TABLE, new String[]{"name", "describe", "act"},
                null, null, null, null, "_id DESC")) {
            while (cursor.moveToNext()) {
                Goods_Search_Hot_New hot = new Goods_Search_Hot_New();
                hot.setName(cursor.getString(0));
                hot.setDescribe(cursor.getString(1));
                hot.setAct(cursor.getInt(2));
                rows.add(hot);
            }
        }
        return rows;
    }

    /**
     * Deletes every row but keeps the table, so later saves and lists work as before.
     */
    public void clear() {
        try (SQLiteDatabase db = getWritableDatabase()) {
            db.delete(TABLE, null, null);
        }
    }
}
