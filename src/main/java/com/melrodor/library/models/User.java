/*
 * Serializable business object holding one SSO account's profile, credentials and session data,
 * mostly as strings. Every field starts null, and each setter stores the given reference without
 * checks, so getters return exactly what was last set. imgUrl, indiaTimesPassword, loginTime and
 * clientType are protected, so subclasses can assign them directly instead of going through the
 * setters. SSOResponse.getErrorMsg reads error from here when the status is -4004.
 */
package com.melrodor.library.models;

import com.library.basemodels.BusinessObject;
import com.melrodor.library.manager.SSOManager;

public class User extends BusinessObject {
    /**
     * The fixed value 1 keeps serialized forms compatible for as long as it is left unchanged.
     */
    private static final long serialVersionUID = 1L;
    
    private String address;
    private String city;
    /**
     * Dates such as dateRegistered and dob are stored as text; nothing in this class parses or
     * checks their format.
     */
    private String dateRegistered;
    private String emailId;
    private String firstName;
    private String gassoid;
    private String gender;
    private String lastName;
    private String lastLoginType;
    private String userId;
    protected String imgUrl;
    private String dob;
    
    /**
     * passwordChanged is a String, not a boolean, so callers compare its text rather than test a
     * flag.
     */
    private String fbKey;
    private String passwordChanged;
    private String fbOAuthId;
    private String userType;
    
    private String siteReg;
    private String password;
    private String primaryEmailId;
    private String createdDt;
    /**
     * A non-null error is shown as the message for SSOResponse status -4004.
     */
    private String error;
    private String enct;    
    private String ticketId;    
    private String code;
    /**
     * checkInterval is held as text; no method here converts it to a number.
     */
    private String checkInterval;
    
    /**
     * indiaTimesPassword and password are separate fields, and setting one never touches the
     * other.
     */
    protected String indiaTimesPassword;
    private String expiryTime;
    /**
     * loginTime is a boxed Long, so it is null until set, and unboxing a null value into a long
     * throws NullPointerException.
     */
    protected Long loginTime;
    
    /**
     * clientType uses the type nested in SSOManager, which ties this model class to that manager
     * class.
     */
    protected SSOManager.ClientType clientType;

	public String getAddress() {
		return address;
	}
	public String getCheckInterval() {
		return checkInterval;
	}
	public String getCity() {
		return city;
	}
	public SSOManager.ClientType getClientType() {
		return clientType;
	}
	public String getCode() {
		return code;
	}
	public String getCreatedDt() {
		return createdDt;
	}
	public String getDateRegistered() {
		return dateRegistered;
	}
	public String getDob() {
		return dob;
	}
	public String getEmailId() {
		return emailId;
	}
	public String getEnct() {
		return enct;
	}
	/**
	 * Read by SSOResponse.getErrorMsg only when its status is -4004 and a User is attached.
	 */
	public String getError() {
		return error;
	}
	public String getExpiryTime() {
		return expiryTime;
	}
	public String getFbKey() {
		return fbKey;
	}
	public String getFbOAuthId() {
		return fbOAuthId;
	}
	public String getFirstName() {
		return firstName;
	}
	public String getGassoid() {
		return gassoid;
	}
	public String getGender() {
		return gender;
	}
	public String getImgUrl() {
		return imgUrl;
	}
	public String getIndiaTimesPassword() {
		return indiaTimesPassword;
	}
	public String getLastLoginType() {
		return lastLoginType;
	}
	public String getLastName() {
		return lastName;
	}
	/**
	 * This can return null until setLoginTime has been called.
	 */
	public Long getLoginTime() {
		return loginTime;
	}	
	public String getPassword() {
		return password;
	}
	public String getPasswordChanged() {
		return passwordChanged;
	}
	public String getPrimaryEmailId() {
		return primaryEmailId;
	}
	public String getSiteReg() {
		return siteReg;
	}
	public String getTicketId() {
		return ticketId;
	}
	public String getUserId() {
		return userId;
	}
	public String getUserType() {
		return userType;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public void setCheckInterval(String checkInterval) {
		this.checkInterval = checkInterval;
	}
	public void setCity(String city) {
		this.city = city;
	}
	/**
	 * Unlike the string setters, this stores a value of SSOManager's nested type; null is
	 * accepted.
	 */
	public void setClientType(SSOManager.ClientType clientType) {
		this.clientType = clientType;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public void setCreatedDt(String createdDt) {
		this.createdDt = createdDt;
	}
	public void setDateRegistered(String dateRegistered) {
		this.dateRegistered = dateRegistered;
	}
	public void setDob(String dob) {
		this.dob = dob;
	}
	public void setEmailId(String emailId) {
		this.emailId = emailId;
	}
	public void setEnct(String enct) {
		this.enct = enct;
	}
	public void setError(String error) {
		this.error = error;
	}
	public void setExpiryTime(String expiryTime) {
		this.expiryTime = expiryTime;
	}
	public void setFbKey(String fbKey) {
		this.fbKey = fbKey;
	}
	public void setFbOAuthId(String fbOAuthId) {
		this.fbOAuthId = fbOAuthId;
	}
	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}
	public void setGassoid(String gassoid) {
		this.gassoid = gassoid;
	}
	public void setGender(String gender) {
		this.gender = gender;
	}
	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
	public void setIndiaTimesPassword(String indiaTimesPassword) {
		this.indiaTimesPassword = indiaTimesPassword;
	}
	public void setLastLoginType(String lastLoginType) {
		this.lastLoginType = lastLoginType;
	}
	public void setLastName(String lastName) {
		this.lastName = lastName;
	}
	/**
	 * Accepts null, which puts loginTime back in its unset state.
	 */
	public void setLoginTime(Long loginTime) {
		this.loginTime = loginTime;
	}
	/**
	 * The value is stored as passed, with no hashing or trimming.
	 */
	public void setPassword(String password) {
		this.password = password;
	}
	public void setPasswordChanged(String passwordChanged) {
		this.passwordChanged = passwordChanged;
	}
	public void setPrimaryEmailId(String primaryEmailId) {
		this.primaryEmailId = primaryEmailId;
	}
	public void setSiteReg(String siteReg) {
		this.siteReg = siteReg;
	}
	public void setTicketId(String ticketId) {
		this.ticketId = ticketId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	/**
	 * userType is free text; no setter in this class limits it to a fixed set of values.
	 */
	public void setUserType(String userType) {
		this.userType = userType;
	}
    
    
}
