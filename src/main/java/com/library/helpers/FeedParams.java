package com.library.helpers;

import com.library.managers.FeedManager;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * Describes one request for FeedManager.executeRequest: the params are built by the Get, Post and
 * Put builders.
 */
public class FeedParams {

	/**
	 * Base of the request params: the url and the listener that receives the result.
	 */
	public static abstract class FeedParam extends FeedParams {

		public String url;

		public FeedManager.OnDataProcessed onDataProcessed;
	}

	/**
	 * Base of the builders. The setters that not every builder supports leave the params as they
	 * are.
	 */
	public static abstract class FeedParamBuilder {

		public abstract FeedParam build();

		public FeedParamBuilder setActivityTaskId(int taskId) {
			return this;
		}

		public FeedParamBuilder setModelClassForJson(Class<?> classForModeling) {
			return this;
		}

		public FeedParamBuilder isToBeRefreshed(Boolean isRefresh) {
			return this;
		}

		public FeedParamBuilder isToClearCookies(Boolean isLoginFlag) {
			return this;
		}
	}

	public static class GetReqFeedParam extends FeedParam {
	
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

		public FeedManager.OnDataProcessed onUpdatedDataFound;
	
		public Boolean isToClearCookies = false;
	


	}

	public static class PostReqFeedParam extends FeedParam {
	
		/**
		 * -1 until set through setActivityTaskId.
		 */
		public int activityTaskId = -1;
	
		public List<NameValuePair> httpHeaderParams;

		public List<NameValuePair> httpBodyParams;
	
		public Boolean isToClearCookies = false;
	

		public Class<?> modelClassName;

	

	}

	/**
	 * Holds only headers and body on top of what FeedParam holds; no task id or model
	 * class.
	 */
	public static class PutReqFeedParam extends FeedParam {		
			
		public List<NameValuePair> httpHeaderParams;

		public List<NameValuePair> httpBodyParams;
	
	}

	public static class GetParamBuilder extends
			FeedParamBuilder {

		private GetReqFeedParam paramGetReq = new GetReqFeedParam();

		/**
		 * The url and main listener are fixed here; the setters change only the optional fields.
		 */
		public GetParamBuilder(String url,
				FeedManager.OnDataProcessed ODP) {

			paramGetReq.url = url;
			paramGetReq.onDataProcessed = ODP;
		}

		@Override
		public GetReqFeedParam build() {
			return paramGetReq;
		}

		public GetParamBuilder isToBeCached(Boolean isCaching) {
			paramGetReq.isToBeCached = isCaching;
			return this;
		}

		public GetParamBuilder isToBeRefreshed(Boolean isRefresh) {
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
		public GetParamBuilder isToClearCookies(Boolean isLoginFlag) {
			// Stored as given; a null Boolean replaces the false default.
			paramGetReq.isToClearCookies = isLoginFlag;
			return this;
		}

		public GetParamBuilder setActivityTaskId(int taskId) {
			paramGetReq.activityTaskId = taskId;
			return this;
		}

		public GetParamBuilder setCachingTimeInMins(int mins) {
			paramGetReq.cacheTimeInMins = mins;
			return this;
		}

		public GetParamBuilder setHttpHeaderParams(
				List<NameValuePair> headers) {
			paramGetReq.httpHeaderParams = headers;
			return this;
		}

		public GetParamBuilder setModelClassForJson(
				Class<?> classForModeling) {

			paramGetReq.modelClassName = classForModeling;
			return this;
		}

		public GetParamBuilder setUpdatedDataListner(FeedManager.OnDataProcessed ODP) {

			// Kept apart from the constructor listener, which goes into onDataProcessed.
			paramGetReq.onUpdatedDataFound = ODP;
			return this;
		}
	}

	public static class PostParamBuilder extends
			FeedParamBuilder {

		PostReqFeedParam paramPostReq = new PostReqFeedParam();

		public PostParamBuilder(String url,
				FeedManager.OnDataProcessed ODP) {

			// Unlike the Get builder, this one has no caching or refresh options.
			paramPostReq.url = url;
			paramPostReq.onDataProcessed = ODP;
		}

		@Override
		public FeedParam build() {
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
		public PostParamBuilder isToClearCookies(Boolean isLoginFlag) {
			paramPostReq.isToClearCookies = isLoginFlag;
			return this;
		}

		public PostParamBuilder setActivityTaskId(int taskId) {
			paramPostReq.activityTaskId = taskId;
			return this;
		}

		/**
		 * Returns the base builder type, so chaining past this or setHttpHeaderParams needs a cast to
		 * reach the Post setters.
		 */
		public FeedParamBuilder setHttpBodyParams(
				List<NameValuePair> httpBodyParams) {

			paramPostReq.httpBodyParams = httpBodyParams;
			return this;
		}

		public FeedParamBuilder setHttpHeaderParams(
				List<NameValuePair> headers) {
			paramPostReq.httpHeaderParams = headers;
			return this;
		}

		public PostParamBuilder setModelClassForJson(
				Class<?> classForModeling) {

			paramPostReq.modelClassName = classForModeling;
			return this;
		}
	}

	public static class PutParamBuilder extends
			FeedParamBuilder {

		PutReqFeedParam paramPutReq = new PutReqFeedParam();
	
		public PutParamBuilder(String url,
				FeedManager.OnDataProcessed ODP) {

			paramPutReq.url = url;
			paramPutReq.onDataProcessed = ODP;
		}

		@Override
		public FeedParam build() {		
			// Same object on every call.
			return paramPutReq;
		}

		/**
		 * Both setters return the base builder type, so a chain cannot continue with Put methods
		 * without a cast.
		 */
		public FeedParamBuilder setHttpBodyParams(List<NameValuePair> httpBodyParams) {
		
			paramPutReq.httpBodyParams = httpBodyParams;
			return this;
		}

		public FeedParamBuilder setHttpHeaderParams(List<NameValuePair> headers) {
		
			paramPutReq.httpHeaderParams = headers;
			return this;
		}
	}
}
