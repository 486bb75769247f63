package com.melmenix.library.helpers;

import com.melmenix.library.interfaces.MultiListInterfaces;

/**
 * One entry of the multi-template list: a data object (a single item, or a List of items) and the
 * listener that draws it. A List is split into rows of getNumOfColumn() items unless the entry is
 * composite.
 */
public class AdapterParams {
	private Object mDataObject;
	private MultiListInterfaces.OnMultiListGetViewCalledListner mViewClassName;
	private boolean mIsCompositeView = false;
	private int mNumOfColumn = 1;
	private MultiListInterfaces.OnMultiListScrollPositionListner mOnMultiListItemAtFirstPositionListner;
	private Object mStickyHeaderObject;
	private boolean mIsFirstLast = false;

	public AdapterParams(Object dataObject, MultiListInterfaces.OnMultiListGetViewCalledListner viewClassName) {
		mDataObject = dataObject;
		mViewClassName = viewClassName;
	}

	public Object getDataObject() {
		return mDataObject;
	}

	public MultiListInterfaces.OnMultiListGetViewCalledListner getViewClassName() {
		return mViewClassName;
	}

	public boolean getCompositeViewStatus() {
		return mIsCompositeView;
	}

	public int getNumOfColumn() {
		return mNumOfColumn;
	}

	public void setNumOfColumn(int numOfColumn) {
		mNumOfColumn = numOfColumn;
	}

	public MultiListInterfaces.OnMultiListScrollPositionListner getOnMultiListItemScrollPositionListner() {
		return mOnMultiListItemAtFirstPositionListner;
	}

	public void setOnMultiListItemAtFirstPositionListner(
			MultiListInterfaces.OnMultiListScrollPositionListner onMultiListItemAtFirstPositionListner) {
		mOnMultiListItemAtFirstPositionListner = onMultiListItemAtFirstPositionListner;
	}

	public Object getStickyHeaderObject() {
		return mStickyHeaderObject;
	}

	public void setStickyHeaderObject(Object stickyHeaderObject) {
		mStickyHeaderObject = stickyHeaderObject;
	}

	public boolean isFirstLast() {
		return mIsFirstLast;
	}

	public void setItemAsFirstVisible(boolean isFirstLast) {
		mIsFirstLast = isFirstLast;
	}
}
