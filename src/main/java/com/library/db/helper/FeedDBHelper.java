package com.library.db.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.library.util.Serializer;

import java.util.Date;
import java.util.HashMap;

/**
 * Feed cache on disk: the last answer of each url (serialized model or raw text) and the time it
 * was stored.
 */
public class FeedDBHelper extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "feed_cache.db";

	private static final int DATABASE_VERSION = 1;

	private static final String TABLE_FEED = "feed";

	private static final String COLUMN_URL = "url";

	private static final String COLUMN_DATA = "data";

	private static final String COLUMN_TIME = "time";

	private static final String COLUMN_IS_UPDATED = "is_updated";

	public FeedDBHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + TABLE_FEED + " (" + COLUMN_URL + " TEXT PRIMARY KEY, "
				+ COLUMN_DATA + " TEXT, " + COLUMN_TIME + " INTEGER, " + COLUMN_IS_UPDATED
				+ " INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_FEED);
		onCreate(db);
	}

	/**
	 * Looks the url up; on a hit puts the stored value into cache (deserialized when it is a
	 * business object, else the raw text) and the stored time in epoch milliseconds into
	 * timeStamps.
	 * 
	 * @return true when the url was found and its value could be read
	 */
	public synchronized boolean getFeed(String url, HashMap<String, Object> cache,
			HashMap<String, String> timeStamps, Boolean isBusinessObject) {
		Cursor cursor = getReadableDatabase().query(TABLE_FEED,
				new String[] { COLUMN_DATA, COLUMN_TIME }, COLUMN_URL + " = ?",
				new String[] { url }, null, null, null);
		try {
			if (!cursor.moveToFirst()) {
				return false;
			}
			String data = cursor.getString(0);
			Object value = isBusinessObject ? Serializer.deserialize(data) : data;
			if (value == null) {
				return false;
			}
			cache.put(url, value);
			timeStamps.put(url, String.valueOf(cursor.getLong(1)));
			return true;
		} finally {
			cursor.close();
		}
	}

	/**
	 * Stores the value of the url with the current time, replacing an older one.
	 */
	public synchronized void insertFeed(String url, String data, boolean isUpdated) {
		ContentValues values = new ContentValues();
		values.put(COLUMN_URL, url);
		values.put(COLUMN_DATA, data);
		values.put(COLUMN_TIME, new Date().getTime());
		values.put(COLUMN_IS_UPDATED, isUpdated ? 1 : 0);
		getWritableDatabase().insertWithOnConflict(TABLE_FEED, null, values,
				SQLiteDatabase.CONFLICT_REPLACE);
	}

	public synchronized void clearData() {
		getWritableDatabase().delete(TABLE_FEED, null, null);
	}
}
