package com.library.helpers;

import java.util.List;

import org.apache.http.NameValuePair;

public class FeedParams$PostReqFeedParam extends FeedParams$FeedParam {
	
	/**
	 * -1 until set through setActivityTaskId.
	 */
	public int activityTaskId = -1;
	
	public List<NameValuePair> httpHeaderParams;

	public List<NameValuePair> httpBodyParams;
	
	public Boolean isToClearCookies = false;
	

	public Class<?> modelClassName;

	

}
