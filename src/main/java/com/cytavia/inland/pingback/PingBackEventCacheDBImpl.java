/*
 * Implements PingBackEventCache on SQLite. offerEvent appends a row, pollEvent reads the row with
 * the lowest id without removing it, and removeEvent deletes by the id that pollEvent filled in,
 * so a sender polls, posts and then removes. Every operation is synchronized on the cache object,
 * and release closes the helper.
 */
package com.cytavia.inland.pingback;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Keeps the events that are not sent yet in an SQLite table, so they survive a restart of the app;
 * pollEvent gives the oldest.
 */
public class PingBackEventCacheDBImpl implements PingBackEventCache {
    private static final String DB_NAME = "jy_pingback.db";
    private static final String TABLE = "pingback_event";

    private SQLiteOpenHelper helper;

    public PingBackEventCacheDBImpl(Context context) {
        init(context);
    }

    @Override
    public void init(Context context) {
        // Version 1 with an empty onUpgrade: the table is created on first open and is not changed
        // after that.
        helper = new SQLiteOpenHelper(context, DB_NAME, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // AUTOINCREMENT keeps ids rising even after rows are deleted, so ordering by id
                // gives the order of insertion.
                db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT,"
                        + " url TEXT NOT NULL, data TEXT NOT NULL)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    @Override
    public synchronized void release() {
        helper.close();
    }

    @Override
    public synchronized void offerEvent(PingBackEvent event) {
        ContentValues values = new ContentValues();
        values.put("url", event.getRequestURL());
        values.put("data", event.getDataString());
        // The event's own id is not used; the row gets a new one while the passed object keeps -1,
        // so only events returned by pollEvent can be removed.
        helper.getWritableDatabase().insert(TABLE, null, values);
    }

    @Override
    public synchronized PingBackEvent pollEvent() {
        // Ordered by id with limit "1", so only the oldest row is read; null comes back when the
        // table is empty.
        Cursor cursor = helper.getReadableDatabase().query(TABLE, new String[]{"id", "url", "data"},
                null, null, null, null, "id", "1");
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            return new PingBackEvent(cursor.getLong(0), cursor.getString(1), cursor.getString(2));
        } finally {
            cursor.close();
        }
    }

    @Override
    public synchronized void removeEvent(PingBackEvent event) {
        helper.getWritableDatabase().delete(TABLE, "id = ?", new String[]{String.valueOf(event.getId())});
    }

    @Override
    public synchronized void clearEvent() {
        helper.getWritableDatabase().delete(TABLE, null, null);
    }
}
