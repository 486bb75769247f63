/*
 * Extends FeedResponse with an SSO status code, an optional User and an optional error text. The
 * status stays -1 until setSSOStatusCode runs. getErrorMsg picks its text in this order: an
 * explicit message, then the user's error for status -4004, then a generic fallback.
 */
package com.melrodor.library.models;

import com.library.helpers.FeedResponse;

public class SSOResponse extends FeedResponse {
	private static final long serialVersionUID = 1L;
	/**
	 * null means no override, so getErrorMsg builds its text from the status.
	 */
	private String mErrorMsg = null;
	private User user;
	/**
	 * -1 means no status has been set; it differs from every failure constant below.
	 */
	private int statusCode = -1;
	
	public static final int FB_FAILURE          = -3001;
	public static final int GOOGLE_PLUS_FAILURE = -3002;	
	public static final int TWITTER_FAILURE = -3003;
		
	public static final int SSO_VARIFICATION_MAIL_SENDING_FAILED = -4004;
	public static final int SSO_FB_FAILURE = -4001;
    public static final int SSO_GOOGLE_PLUS_FAILURE = -4002;
    public static final int SSO_TWITTER_FAILURE = -4003;    
    public static final int SSO_INDIATIMES_FAILURE = -4004;
	
	public void setSSOStatusCode(int status)
	{
		this.statusCode = status;
	}
	
	public int getSSOStatusCode()
	{
		return this.statusCode;
	}
	
	public String getErrorMsg() {
		if (mErrorMsg != null) {
			return mErrorMsg;
		}
		String errorMEssage = "We are unable to process your request right now.Please try later.";
		// For example, status -4004 with a user whose getError() is "X" returns "X". Status -4004
		// without a user or with a null error, or any other status, returns the generic text.
		switch (statusCode) {

		case SSO_VARIFICATION_MAIL_SENDING_FAILED:
			if(user != null && user.getError() != null)
				errorMEssage = user.getError();
			break;
		}
		return errorMEssage;
	}

	public void setErrorMsg(String mErrorMsg) {
		this.mErrorMsg = mErrorMsg;
	}
	
	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}
}
