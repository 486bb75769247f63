package com.library.helpers;

import com.library.managers.FeedManager$OnDataProcessed;

import java.util.List;

import org.apache.http.NameValuePair;

public class FeedParams$GetParamBuilder extends
		FeedParams$FeedParamBuilder {

	private FeedParams$GetReqFeedParam paramGetReq = new FeedParams$GetReqFeedParam();

	/**
	 * The url and main listener are fixed here; the setters change only the optional fields.
	 */
	public FeedParams$GetParamBuilder(String url,
			FeedManager$OnDataProcessed ODP) {

		paramGetReq.url = url;
		paramGetReq.onDataProcessed = ODP;
	}

	@Override
	public FeedParams$GetReqFeedParam build() {
		return paramGetReq;
	}

	public FeedParams$GetParamBuilder isToBeCached(Boolean isCaching) {
		paramGetReq.isToBeCached = isCaching;
		return this;
	}

	public FeedParams$GetParamBuilder isToBeRefreshed(Boolean isRefresh) {
		paramGetReq.isToBeRefresh = isRefresh;
		return this;
	}

	/**
	 * Returns this builder after setting flag for clearing of
	 * cookies
	 * 
	 * @param isLoginFlag
	 *            Boolean variable for setting flag
	 * @return this builder
	 */
	public FeedParams$GetParamBuilder isToClearCookies(Boolean isLoginFlag) {
		// Stored as given; a null Boolean replaces the false default.
		paramGetReq.isToClearCookies = isLoginFlag;
		return this;
	}

	public FeedParams$GetParamBuilder setActivityTaskId(int taskId) {
		paramGetReq.activityTaskId = taskId;
		return this;
	}

	public FeedParams$GetParamBuilder setCachingTimeInMins(int mins) {
		paramGetReq.cacheTimeInMins = mins;
		return this;
	}

	public FeedParams$GetParamBuilder setHttpHeaderParams(
			List<NameValuePair> headers) {
		paramGetReq.httpHeaderParams = headers;
		return this;
	}

	public FeedParams$GetParamBuilder setModelClassForJson(
			Class<?> classForModeling) {

		paramGetReq.modelClassName = classForModeling;
		return this;
	}

	public FeedParams$GetParamBuilder setUpdatedDataListner(FeedManager$OnDataProcessed ODP) {

		// Kept apart from the constructor listener, which goes into onDataProcessed.
		paramGetReq.onUpdatedDataFound = ODP;
		return this;
	}
}
