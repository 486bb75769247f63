package com.library.helpers;

import com.library.managers.FeedManager$OnDataProcessed;

import java.util.List;

import org.apache.http.NameValuePair;

public class FeedParams$PutParamBuilder extends
		FeedParams$FeedParamBuilder {

	FeedParams$PutReqFeedParam paramPutReq = new FeedParams$PutReqFeedParam();
	
	public FeedParams$PutParamBuilder(String url,
			FeedManager$OnDataProcessed ODP) {

		paramPutReq.url = url;
		paramPutReq.onDataProcessed = ODP;
	}

	@Override
	public FeedParams$FeedParam build() {		
		// Same object on every call.
		return paramPutReq;
	}

	/**
	 * Both setters return the base builder type, so a chain cannot continue with Put methods
	 * without a cast.
	 */
	public FeedParams$FeedParamBuilder setHttpBodyParams(List<NameValuePair> httpBodyParams) {
		
		paramPutReq.httpBodyParams = httpBodyParams;
		return this;
	}

	public FeedParams$FeedParamBuilder setHttpHeaderParams(List<NameValuePair> headers) {
		
		paramPutReq.httpHeaderParams = headers;
		return this;
	}
}
