/*
 * Parses a live TV listing with Gson into a list of results under the JSON key "searchresult".
 * Each result has a category, a title, and start and stop values kept as unparsed strings.
 */
package com.et.mini.models;

import com.library.basemodels.BusinessObject;

import java.util.ArrayList;

public class LiveTvTitle extends BusinessObject{
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Null when the key is absent, and the lowercase getter returns it as is.
	 */
	@com.google.gson.annotations.SerializedName("searchresult")
    private ArrayList<searchresult> searchresult;

	public ArrayList<searchresult> getsearchresult() {
		return searchresult;
	}

	public class searchresult extends BusinessObject{
		private static final long serialVersionUID = 1L;

		@com.google.gson.annotations.SerializedName("category")
	    private String category;
		@com.google.gson.annotations.SerializedName("title")
	    private String title;
		/**
		 * Start and stop are stored exactly as the feed sends them, and no time parsing happens
		 * here.
		 */
		@com.google.gson.annotations.SerializedName("start")
	    private String start;
		@com.google.gson.annotations.SerializedName("stop")
	    private String stop;

	    public searchresult() {
	        super();
	    }

	    public String getCategory() {
	        return category;
	    }

	    public String getStart() {
	        return start;
	    }

	    public String getStop() {
	        return stop;
	    }

	    public String getTitle() {
	        return title;
	    }

	}

}
