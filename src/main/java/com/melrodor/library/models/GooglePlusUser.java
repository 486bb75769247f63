/*
 * Carries one Google Plus account's profile values (token, id, email, name, image URL, gender,
 * bitrhday) as plain strings. Every field starts null and changes only through its setter, which
 * stores the reference without checks. No method links one field to another.
 */
package com.melrodor.library.models;

public class GooglePlusUser {
	
	private String authToken;
	private String gPlusId;
	private String emailId;
	private String name;
	private String imgUrl;
	private String gender;
	private String bitrhday;
	
	

	public String getAuthToken() {
		return authToken;
	}
	
	public String getGPlusId() {
		return gPlusId;
	}

	public String getEmailId() {
		return emailId;
	}


	public String getName() {
		return name;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getGender() {
		return gender;
	}
	/**
	 * The accessor pair keeps the field's spelling, getBitrhday and setBitrhday, as written.
	 */
	public String getBitrhday() {
		return bitrhday;
	}
	
	public void setAuthToken(String authToken) {
		this.authToken = authToken;
	}
	
	public void setGPlusId(String gPlusId) {
		this.gPlusId = gPlusId;
	}

	public void setEmailId(String emailId) {
		this.emailId = emailId;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}
	
	public void setBitrhday(String bitrhday) {
		this.bitrhday = bitrhday;
	}

}
