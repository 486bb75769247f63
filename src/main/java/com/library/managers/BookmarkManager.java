package com.library.managers;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.library.basemodels.BusinessObject;
import com.library.constants.AppConstants;
import com.library.db.helper.BookmarkDBHelper;
import com.library.util.Serializer;

import java.util.ArrayList;

/**
 * Provide businessObject bookmark details from DB
 * 
 */
public class BookmarkManager {

	/**
	 * Created from the context given on the first call. Later contexts are ignored.
	 */
	private static BookmarkManager mBookmarkManager = null;

	/**
	 * In-memory copy of the bookmark table. It is reloaded from the database after every insert
	 * and delete.
	 */
	private ArrayList<BusinessObject> mBookarkedItemList = null;

	private BookmarkDBHelper mBookmarkDBHelper = null;

	private BookmarkManager(Context context) {
		mBookmarkDBHelper = new BookmarkDBHelper(context);
		updateList();
	}

	public synchronized static BookmarkManager getInstance(Context context) {

		if (mBookmarkManager == null) {
			mBookmarkManager = new BookmarkManager(context);
		}
		return mBookmarkManager;
	}

	private void updateList() {
		mBookarkedItemList = mBookmarkDBHelper.getAllBookmarks();
	}

	public boolean addBookmark(BusinessObject businessObject) {

		boolean isAdded = false;

		// A duplicate id returns false without writing to the database.
		if (!isBookmarked(businessObject)) {
			mBookmarkDBHelper.insert(Serializer.serialize(businessObject),
					businessObject.getId());
			updateList();
			isAdded = true;
		} else if (AppConstants.DBG_LEVEL)
			Log.d("Test", "BusinessObject is already present in Bookmarked list");

		return isAdded;
	}

	/**
	 * 
	 * @param businessObject object of base news
	 * @param objectType content type
	 */
	public boolean addBookmark(BusinessObject businessObject,
			BusinessObjectType objectType) {

		boolean isAdded = false;

		if (!isBookmarked(businessObject)) {
			// The enum ordinal is stored, so the order of BusinessObjectType
			// values is part of the saved data.
			mBookmarkDBHelper.insert(Serializer.serialize(businessObject),
					new Gson().toJson(businessObject),businessObject.getId(),
					objectType.ordinal());
			updateList();
			isAdded = true;
		} else
			if (AppConstants.DBG_LEVEL) Log.d("Test",
					"BusinessObject is already present in Bookmarked list");

		return isAdded;
	}
	
	
	/**
	 * The list is cleared in place, so a list obtained earlier from getBookmarksList also becomes
	 * empty.
	 */
	public void clearBookMark(){
		mBookmarkDBHelper.clearData();
		if(mBookarkedItemList!=null){
			mBookarkedItemList.clear();
		}
	}


	/**
	 * 
	 * @param businessObject
	 *            object for which bookmark should be deleted.
	 * 
	 * @return <code>true</code> if object deleted form bookmark list, else
	 *         <code>false</code>
	 */
	public boolean deleteBookmark(BusinessObject businessObject) {

		boolean isDeleted = false;

		// Returns true for any non-null object, even if its id was not bookmarked.
		if (businessObject != null) {
			mBookmarkDBHelper.delete(businessObject.getId());
			updateList();
			isDeleted = true;
		}

		return isDeleted;
	}

	/**
	 * 
	 * @return list of BusinessObject which enlist as bookmarked
	 */
	public ArrayList<BusinessObject> getBookmarksList() {

		if (mBookarkedItemList == null)
			mBookarkedItemList = new ArrayList<BusinessObject>();

		return mBookarkedItemList;
	}

	public ArrayList<String> getRawBookmarkList(){
		return mBookmarkDBHelper.getRawBookmarks();
	}

	/**
	 * 
	 * @param businessObject
	 *            object which should check in bookmarked list
	 * 
	 * @return <code>true</code> if the businessObject present in bookmarked
	 *         list, else <code>false</code>
	 */
	public boolean isBookmarked(BusinessObject businessObject) {

		// Bookmarks match by id only. A null id throws instead of returning false.
		String currentId = businessObject.getId();
		if(currentId == null){
			throw new NullPointerException(
					"BusinessObject id should not be null.. businessObject.getId() returning null.. ");
		}
		
		for (BusinessObject bookmarkedObj : mBookarkedItemList) {
			String bookmarkedId = bookmarkedObj.getId();
			if (currentId.equals(bookmarkedId)) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Constants are saved by ordinal in the bookmark database. Reordering them or inserting one before
	 * the end changes what stored rows mean.
	 */
	public enum BusinessObjectType{

		NEWS,PHOTO,VIDEO,MOVIEW_REVIEW
	}
}
