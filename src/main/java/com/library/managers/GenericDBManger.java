/*
 * Keeps one shared, in-memory list of recent business objects of a single object type, backed by
 * the generic DB helper. The constructor and any change of type reload the list from the DB, and
 * insertObject writes new objects to the DB and puts them at the front of the list.
 */
package com.library.managers;

import android.content.Context;
import android.text.TextUtils;

import com.library.basemodels.BusinessObject;
import com.library.db.helper.GenericDBHelper;

import java.util.ArrayList;

public class GenericDBManger {

	private static GenericDBManger mGenericDBManager = null;
	private ArrayList<BusinessObject> mGenericItems = null;
	private GenericDBHelper mGenericDBHelper = null;
	private int limit = 10;
	private String objectType;
	
	private GenericDBManger(Context context, String objectType) {
		mGenericDBHelper = new GenericDBHelper(context);
		this.objectType = objectType;
		updateList(this.objectType);
	}

	/**
	 * Built once with the first context; later calls switch objectType and reload the list when
	 * the type changes.
	 */
	public static synchronized GenericDBManger getInstance(Context context, String objectType) {
		if(mGenericDBManager == null) {
			mGenericDBManager = new GenericDBManger(context, objectType);
		} else if(!TextUtils.equals(mGenericDBManager.objectType, objectType)) {
			mGenericDBManager.objectType = objectType;
			mGenericDBManager.updateList(objectType);
		}
		return mGenericDBManager;
	}

	public ArrayList<BusinessObject> getAllObjects(){
		if(mGenericItems == null) {
			mGenericItems = new ArrayList<BusinessObject>();
		}
		return mGenericItems;
	}

	public void insertObject(BusinessObject objReceived) {
		if(objReceived != null) {
			// An object with an empty id is always stored; one whose id already has a stored row
			// is neither written nor listed.
			if(TextUtils.isEmpty(objReceived.getId())
					|| (mGenericDBHelper.getSerializedObjectByPrimeryKey(objReceived.getId())) == null) { 
				mGenericDBHelper.insertObject(objectType, objReceived) ;
				if (mGenericItems == null) {
					mGenericItems = new ArrayList<BusinessObject> () ;
				}
				rearrangeListItems(objReceived);
			}
		}
	}

	private void rearrangeListItems(BusinessObject objReceived) {
		// With 11 items, index 10 is dropped before prepending, so the list stays at 11.
		if(mGenericItems.size() > limit) {
			mGenericItems.remove(10) ;
			mGenericItems.add(0, objReceived);
		} else {
			mGenericItems.add(0, objReceived);
		}
	}
	
	private void updateList(String objectType) {
		mGenericItems = mGenericDBHelper.getSerializedObjectByObjectType(objectType, limit);
	}
	
	public void clearDB() {
		// Only rows of the current type are deleted, and the list is reset to empty rather than
		// null.
		mGenericDBHelper.deleteObjectsByType(objectType) ;
		mGenericItems = new ArrayList<BusinessObject> () ;
	}

	public enum BusinessObjectType {
		NEWS,
		PHOTO,
		VIDEO,
		MOVIEW_REVIEW
	}
}
