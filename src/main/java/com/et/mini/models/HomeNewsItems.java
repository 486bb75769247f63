package com.et.mini.models;

import com.google.gson.a.c;
import com.library.basemodels.BusinessObject;

import java.util.ArrayList;

/**
 * A page of news items bound to "NewsItem" plus its pagination block. Both are null when unset.
 */
public class HomeNewsItems extends BusinessObject {
	private static final long serialVersionUID = 1L;
	@c(a = "NewsItem")
	private ArrayList<HomeNewsItems$HomeNewsItem> newsItems;

	@c(a = "Pagination")
	private HomeNewsItems$Pagination mPagination;

	/**
	 * @return the newsItems
	 */
	public ArrayList<HomeNewsItems$HomeNewsItem> getNewsItems() {
		return newsItems;
	}

	/**
	 * @return the mPagination
	 */
	public HomeNewsItems$Pagination getmPagination() {
		return mPagination;
	}
}
