package com.melrodor.library.models;

import java.util.Date;

/**
 * The Facebook user FacebookLogin builds from the "/me" answer, with the session's token and
 * expiry; every field is null until its setter is called.
 */
public class FBUser {

	private String authToken;
	private Date expirationDate;
	private String userId;
	private String emailId;
	private String name;
	private String imgUrl;
	private String gender;
	private String bitrhday;

	public String getAuthToken() {
		return authToken;
	}

	public String getUserId() {
		return userId;
	}

	public String getEmailId() {
		return emailId;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setAuthToken(String authToken) {
		this.authToken = authToken;
	}

	public void setExpirationDate(Date expirationDate) {
		this.expirationDate = expirationDate;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setEmailId(String emailId) {
		this.emailId = emailId;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public void setBitrhday(String bitrhday) {
		this.bitrhday = bitrhday;
	}
}
