/*
 * Gson maps the feed's "output" field into url. Without that field, getUrl returns null.
 */
package com.et.mini.models;

import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;

/**
 * Answer of the short-URL feed: {"output":"<short url>"}.
 */
public class TinyUrlResponse extends BusinessObject {
	private static final long serialVersionUID = 1L;

	@SerializedName("output")
	private String url;

	public String getUrl() {
		return url;
	}
}
