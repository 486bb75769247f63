/*
 * Keeps a set of item ids in a one-column SQLite table whose primary key lets each id appear once.
 * insert ignores an id already present, getAllRead returns every stored id, and clearData empties
 * the table. All three are synchronized on the helper.
 */
package com.library.db.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * Ids of the items the user has read.
 */
public class ReadDBHelper extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "read_items.db";

	private static final int DATABASE_VERSION = 1;

	private static final String TABLE_READ = "read_item";

	private static final String COLUMN_ID = "id";

	public ReadDBHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// The primary key is what rejects a duplicate id; insert depends on it through
		// CONFLICT_IGNORE.
		db.execSQL("CREATE TABLE " + TABLE_READ + " (" + COLUMN_ID + " TEXT PRIMARY KEY)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// A version change drops every stored read id.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_READ);
		onCreate(db);
	}

	public synchronized ArrayList<String> getAllRead() {
		ArrayList<String> ids = new ArrayList<String>();
		// No order clause, so the returned ids come in no defined order.
		Cursor cursor = getReadableDatabase().query(TABLE_READ, new String[] { COLUMN_ID }, null,
				null, null, null, null);
		try {
			while (cursor.moveToNext()) {
				ids.add(cursor.getString(0));
			}
		} finally {
			cursor.close();
		}
		return ids;
	}

	public synchronized void insert(String id) {
		ContentValues values = new ContentValues();
		values.put(COLUMN_ID, id);
		// Marking an item read twice leaves one row and raises no error.
		getWritableDatabase().insertWithOnConflict(TABLE_READ, null, values,
				SQLiteDatabase.CONFLICT_IGNORE);
	}

	public synchronized void clearData() {
		getWritableDatabase().delete(TABLE_READ, null, null);
	}
}
