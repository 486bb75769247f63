/*
 * Parses a data array whose entries each wrap a single PhotoItem under NewsLines. Callers unwrap
 * two levels: first the list, then getNewsLineItems on each entry. An entry links back to its
 * owning L2PhotoItem only when it is built with the constructor.
 */
package com.et.mini.models;

import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;

import java.util.ArrayList;

public class L2PhotoItem extends BusinessObject {
    @SerializedName("data")
    private ArrayList<L2PhotoItem.NewsLineObject> newsLineItems;

    public ArrayList<L2PhotoItem.NewsLineObject> getnewsLineItems() {
        return this.newsLineItems;
    }

	public static class NewsLineObject extends BusinessObject {

	    @SerializedName("NewsLines")
	    private PhotoItems.PhotoItem newsLineItems;

	    // Owning photo list
	    final L2PhotoItem parentItem;

	    public NewsLineObject(L2PhotoItem l2PhotoItem) {
	        super();
	        parentItem = l2PhotoItem;
	    }

	    public PhotoItems.PhotoItem getNewsLineItems() {
	        return this.newsLineItems;
	    }
	}
}
