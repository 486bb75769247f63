/*
 * Wraps a slideshow feed: Gson puts the JSON data array into a list of PhotoItems.PhotoItem. The
 * one getter returns that list unchanged, or null if data is missing.
 */
package com.et.mini.models;

import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;

import java.util.ArrayList;

public class HomeSlideshowModel extends BusinessObject {
	private static final long serialVersionUID = 1L;

    @SerializedName("data")
	private ArrayList<PhotoItems.PhotoItem> mData;

	/**
	 * @return the mSlideShowItems
	 */
    public ArrayList<PhotoItems.PhotoItem> getmSlideShowItems() {
		return mData;
	}

}
