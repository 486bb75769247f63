package com.library.helpers;

import com.library.managers.FeedManager$OnDataProcessed;

import java.util.List;

import org.apache.http.NameValuePair;

public class FeedParams$PostParamBuilder extends
		FeedParams$FeedParamBuilder {

	FeedParams$PostReqFeedParam paramPostReq = new FeedParams$PostReqFeedParam();

	public FeedParams$PostParamBuilder(String url,
			FeedManager$OnDataProcessed ODP) {

		// Unlike the Get builder, this one has no caching or refresh options.
		paramPostReq.url = url;
		paramPostReq.onDataProcessed = ODP;
	}

	@Override
	public FeedParams$FeedParam build() {
		// Same object on every call; later setter calls change what was already built.
		return paramPostReq;
	}

	/**
	 * Returns this builder after setting flag for clearing of
	 * cookies
	 * 
	 * @param isLoginFlag
	 *            Boolean variable for setting flag
	 * @return this builder
	 */
	public FeedParams$PostParamBuilder isToClearCookies(Boolean isLoginFlag) {
		paramPostReq.isToClearCookies = isLoginFlag;
		return this;
	}

	public FeedParams$PostParamBuilder setActivityTaskId(int taskId) {
		paramPostReq.activityTaskId = taskId;
		return this;
	}

	/**
	 * Returns the base builder type, so chaining past this or setHttpHeaderParams needs a cast to
	 * reach the Post setters.
	 */
	public FeedParams$FeedParamBuilder setHttpBodyParams(
			List<NameValuePair> httpBodyParams) {

		paramPostReq.httpBodyParams = httpBodyParams;
		return this;
	}

	public FeedParams$FeedParamBuilder setHttpHeaderParams(
			List<NameValuePair> headers) {
		paramPostReq.httpHeaderParams = headers;
		return this;
	}

	public FeedParams$PostParamBuilder setModelClassForJson(
			Class<?> classForModeling) {

		paramPostReq.modelClassName = classForModeling;
		return this;
	}
}
