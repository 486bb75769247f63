/*
 * Carries the outcome of one web-service call: a success flag, a status code, the raw HttpResponse
 * and body string, the parsed BusinessObject, and flags for empty data and cached origin. Each
 * field is set and read through plain accessors, with no validation and no link between fields.
 */
package com.library.helpers;

import com.library.basemodels.BusinessObject;
import com.library.basemodels.Response;

import org.apache.http.HttpResponse;

/**
 * 
 * This class represents the success or failure of call to webservice. It holds
 * Status Code, Time Out, Response Code or User Cancelled. Can hold reference to
 * data.
 * 
 * 
 */
public class FeedResponse extends Response {

	private static final long serialVersionUID = 1L;

	/**
	 * Failure codes below are negative and success codes are positive, so the sign of a code tells
	 * failure from success.
	 */
	public static final int FEED_URL_NULL_EMPTY = -1001; // Url Null or empty

	public static final int NEWORK_UNAVAILABLE = -1002; // Check network
	// connection

	public static final int SERVER_TIME_OUT = -1003;

	public static final int UNKNOWN_ERROR = -1004;

	public static final int UNKNOWN_NETWORK_ERROR = -1005;

	public static final int RESULT_OK = 1;

	public static final int RESULT_CREATED = 2;

	public static final int PUT_REQ_SUCCESS = 3;

	public static final int POST_REQ_SUCCESS = 4;

	public static final int PARSING_FALIED = -1201;

	public static final int CALL_BACK_HANDLER = -1102;

	public static final int USER_CANCELLED = -1101;

	/**
	 * The defaults describe a call that has not succeeded and holds no data until the setters run.
	 */
	private Boolean hasSucceed = false;

	private HttpResponse httpResponse;

	private String responseString;

	private BusinessObject businessObj;

	private Boolean isNullEmpty = true;

	/**
	 * The starting value -1 matches none of the named constants.
	 */
	private int feedStatusCode = -1;

	private Boolean isDataFromCache = false;

	public BusinessObject getBusinessObj() {
		return businessObj;
	}

	public HttpResponse getHttpResponse() {
		return httpResponse;
	}

	public String getResonseString() {
		return responseString;
	}

	public int getStatusCode() {
		return feedStatusCode;
	}

	/**
	 * These getters return boxed Booleans, so a null passed to a setter comes back as null, and
	 * unboxing it in a condition throws NullPointerException.
	 */
	public Boolean hasSucceeded() {
		return hasSucceed;
	}

	public Boolean isDataFromCache() {
		return isDataFromCache;
	}

	public Boolean issNullEmpty() {
		return isNullEmpty;
	}

	public void setBusinessObj(BusinessObject entity) {
		businessObj = entity;

	}

	public void setDataFromCache(Boolean isCache) {
		isDataFromCache = isCache;
	}

	public void setHttpResponse(HttpResponse response) {
		httpResponse = response;
	}

	public void setNullEmptyStatus(Boolean isNullEmpty) {
		this.isNullEmpty = isNullEmpty;
	}

	public void setResonseString(String resonseString) {
		responseString = resonseString;
	}

	public void setStatusCode(int statuscode) {
		feedStatusCode = statuscode;

	}

	public void setSucessStatus(Boolean hasSucceeded) {
		hasSucceed = hasSucceeded;

	}

}
