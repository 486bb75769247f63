package com.library.helpers;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * Holds only headers and body on top of what FeedParams$FeedParam holds; no task id or model
 * class.
 */
public class FeedParams$PutReqFeedParam extends FeedParams$FeedParam {		
			
	public List<NameValuePair> httpHeaderParams;

	public List<NameValuePair> httpBodyParams;
	
}
