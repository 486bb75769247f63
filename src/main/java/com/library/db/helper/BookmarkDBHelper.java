/*
 * Keeps bookmarks in one SQLite table keyed by id. insert writes a row, replacing any row with the
 * same id and stamping the current time. delete and clearData remove rows, and the two getters
 * read a single column ordered by that time, newest first. Every public method is synchronized on
 * the helper, so calls from different threads do not interleave. Rows come back either as objects
 * rebuilt by Serializer or as their stored JSON.
 */
package com.library.db.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.library.basemodels.BusinessObject;
import com.library.util.Serializer;

import java.util.ArrayList;

/**
 * Bookmark table: each bookmarked object serialized under its id, optionally with its JSON form
 * and the ordinal of its BookmarkManager.BusinessObjectType.
 */
public class BookmarkDBHelper extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "bookmarks.db";

	private static final int DATABASE_VERSION = 1;

	private static final String TABLE_BOOKMARK = "bookmark";

	private static final String COLUMN_ID = "id";

	private static final String COLUMN_OBJECT = "object";

	private static final String COLUMN_JSON = "json";

	private static final String COLUMN_TYPE = "type";

	private static final String COLUMN_TIME = "time";

	public BookmarkDBHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// The time column holds System.currentTimeMillis() at insert and is the only sort key for
		// reads.
		db.execSQL("CREATE TABLE " + TABLE_BOOKMARK + " (" + COLUMN_ID + " TEXT PRIMARY KEY, "
				+ COLUMN_OBJECT + " TEXT, " + COLUMN_JSON + " TEXT, " + COLUMN_TYPE
				+ " INTEGER, " + COLUMN_TIME + " INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Any version change drops every bookmark and recreates an empty table.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_BOOKMARK);
		onCreate(db);
	}

	public synchronized void insert(String serializedObject, String id) {
		// This form stores no JSON and a type of -1, so its rows never appear in getRawBookmarks.
		insert(serializedObject, null, id, -1);
	}

	public synchronized void insert(String serializedObject, String json, String id, int type) {
		ContentValues values = new ContentValues();
		values.put(COLUMN_ID, id);
		values.put(COLUMN_OBJECT, serializedObject);
		values.put(COLUMN_JSON, json);
		values.put(COLUMN_TYPE, type);
		values.put(COLUMN_TIME, System.currentTimeMillis());
		// With REPLACE, bookmarking the same id again overwrites the row and, because its time is
		// refreshed, moves it to the front.
		getWritableDatabase().insertWithOnConflict(TABLE_BOOKMARK, null, values,
				SQLiteDatabase.CONFLICT_REPLACE);
	}

	public synchronized void delete(String id) {
		getWritableDatabase().delete(TABLE_BOOKMARK, COLUMN_ID + " = ?", new String[] { id });
	}

	public synchronized void clearData() {
		getWritableDatabase().delete(TABLE_BOOKMARK, null, null);
	}

	/**
	 * @return the bookmarked objects, newest first
	 */
	public synchronized ArrayList<BusinessObject> getAllBookmarks() {
		ArrayList<BusinessObject> bookmarks = new ArrayList<BusinessObject>();
		for (String serializedObject : readColumn(COLUMN_OBJECT)) {
			// A row whose string does not deserialize to a BusinessObject is skipped rather than
			// failing the whole list.
			Object object = Serializer.deserialize(serializedObject);
			if (object instanceof BusinessObject) {
				bookmarks.add((BusinessObject) object);
			}
		}
		return bookmarks;
	}

	/**
	 * @return the JSON forms of the bookmarks stored with one, newest first
	 */
	public synchronized ArrayList<String> getRawBookmarks() {
		ArrayList<String> rawBookmarks = new ArrayList<String>();
		for (String json : readColumn(COLUMN_JSON)) {
			if (json != null) {
				rawBookmarks.add(json);
			}
		}
		return rawBookmarks;
	}

	private ArrayList<String> readColumn(String column) {
		ArrayList<String> values = new ArrayList<String>();
		Cursor cursor = getReadableDatabase().query(TABLE_BOOKMARK, new String[] { column },
				null, null, null, null, COLUMN_TIME + " DESC");
		try {
			while (cursor.moveToNext()) {
				// getString gives null for an SQL NULL; getRawBookmarks filters those out.
				values.add(cursor.getString(0));
			}
		} finally {
			// The cursor is closed even if reading throws.
			cursor.close();
		}
		return values;
	}
}
