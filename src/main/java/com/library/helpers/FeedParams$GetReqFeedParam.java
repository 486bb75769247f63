package com.library.helpers;

import com.library.managers.FeedManager$OnDataProcessed;

import java.util.List;

import org.apache.http.NameValuePair;

public class FeedParams$GetReqFeedParam extends FeedParams$FeedParam {
	
	/**
	 * -1 until set through the builder; the same holds for cacheTimeInMins.
	 */
	public int activityTaskId = -1;

	public List<NameValuePair> httpHeaderParams;
	
	/**
	 * Boxed, so a builder setter can store null here.
	 */
	public Boolean isToBeRefresh = false;

	public Boolean isToBeCached = true ;

	public int cacheTimeInMins = -1;

	public Class<?> modelClassName;

	public FeedManager$OnDataProcessed onUpdatedDataFound;
	
	public Boolean isToClearCookies = false;
	


}
