/*
 * Keeps serialized business objects in one SQLite table, each row tagged with a type string and
 * the object's id, while an autoincrement row id records insertion order. insertObject serializes
 * through Serializer and adds a row on each call, so the same id can be stored more than once.
 * getSerializedObjectByPrimeryKey hands back the raw text of one matching row.
 * getSerializedObjectByObjectType deserializes the newest rows of a type. Every public method is
 * synchronized on the helper instance.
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
 * Store of serialized objects by type (e.g. "LastVisited"), keyed by the object's id.
 */
public class GenericDBHelper extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "generic_objects.db";

	private static final int DATABASE_VERSION = 1;

	private static final String TABLE_OBJECT = "generic_object";

	private static final String COLUMN_ROW = "row_id";

	private static final String COLUMN_ID = "object_id";

	private static final String COLUMN_TYPE = "object_type";

	private static final String COLUMN_OBJECT = "object";

	public GenericDBHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// row_id grows with each insert and is the sort key for newest-first reads; object_id
		// carries no unique constraint.
		db.execSQL("CREATE TABLE " + TABLE_OBJECT + " (" + COLUMN_ROW
				+ " INTEGER PRIMARY KEY AUTOINCREMENT, " + COLUMN_ID + " TEXT, " + COLUMN_TYPE
				+ " TEXT, " + COLUMN_OBJECT + " TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Any version change drops every stored object and recreates an empty table.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_OBJECT);
		onCreate(db);
	}

	/**
	 * @return the serialized object stored under the id, or null when there is none
	 */
	public synchronized String getSerializedObjectByPrimeryKey(String id) {
		// The "1" limit keeps a single row, and no order is given, so when an id was inserted
		// twice which copy returns is not fixed.
		Cursor cursor = getReadableDatabase().query(TABLE_OBJECT, new String[] { COLUMN_OBJECT },
				COLUMN_ID + " = ?", new String[] { id }, null, null, null, "1");
		try {
			return cursor.moveToFirst() ? cursor.getString(0) : null;
		} finally {
			cursor.close();
		}
	}

	public synchronized void insertObject(String objectType, BusinessObject businessObject) {
		ContentValues values = new ContentValues();
		values.put(COLUMN_ID, businessObject.getId());
		values.put(COLUMN_TYPE, objectType);
		// serialize gives null for an object that is not Serializable; the row is then stored with
		// a null object column, which later reads return as null or skip.
		values.put(COLUMN_OBJECT, Serializer.serialize(businessObject));
		// A plain insert with no replace, so saving the same id again adds a second row instead of
		// updating the first.
		getWritableDatabase().insert(TABLE_OBJECT, null, values);
	}

	/**
	 * @return up to limit objects of the type, newest first
	 */
	public synchronized ArrayList<BusinessObject> getSerializedObjectByObjectType(
			String objectType, int limit) {
		ArrayList<BusinessObject> objects = new ArrayList<BusinessObject>();
		Cursor cursor = getReadableDatabase().query(TABLE_OBJECT, new String[] { COLUMN_OBJECT },
				COLUMN_TYPE + " = ?", new String[] { objectType }, null, null,
				COLUMN_ROW + " DESC", String.valueOf(limit));
		try {
			while (cursor.moveToNext()) {
				Object object = Serializer.deserialize(cursor.getString(0));
				// Rows that fail to deserialize or are not BusinessObjects are dropped, so the
				// list can be shorter than limit.
				if (object instanceof BusinessObject) {
					objects.add((BusinessObject) object);
				}
			}
		} finally {
			cursor.close();
		}
		return objects;
	}

	public synchronized void deleteObjectsByType(String objectType) {
		// Removes every row of that type and leaves other types untouched.
		getWritableDatabase().delete(TABLE_OBJECT, COLUMN_TYPE + " = ?",
				new String[] { objectType });
	}
}
