/*
 * Holds the single sign-on endpoint URLs and site settings in public static fields that the whole
 * process shares, with no instances involved. The settings are filled either by SSOConstants(...),
 * which takes explicit values, or by setSSOConfig(Context), which reads named app resources.
 * Whichever runs later wins for each field it writes. Code that reads SITE_ID, CHANNELS, SITE_REG,
 * RU or FB_APP_ID before either call sees null.
 */
package com.melrodor.library.configs;

import android.content.Context;
import android.content.res.Resources;

import com.library.basemodels.BusinessObject;

public class SSOConstants {
	
	/**
	 * The endpoint fields are public and not final, so any code can repoint them at runtime; each
	 * string already ends with '?'.
	 */
	public static String SSO_FACEBOOK_SIGNUP_LOGIN = "http://localhost:8765/sso/msocialsite/facebookresponse?";
	public static String SSO_GOOGLEPLUS_SIGNUP_LOGIN = "http://localhost:8765/sso/msocialsite/googleplusresponse?";
	public static String SSO_INDIATIMES_SIGNUP = "http://localhost:8765/sso/InsertIntegraUserProfile?";	
	public static String SSO_INDIATIMES_FORGOT_PASSWORD = "http://localhost:8765/sso/RequestChangePassword?";
	public static String SSO_INDIATIMES_LOGIN = "http://localhost:8765/sso/crossdomain/genericLogin?";
	public static String SSO_RESEND_VERIFICATION_MAIL = "http://localhost:8765/sso/ProfileVerificationMailer?";

	/**
	 * These two endpoints cover ticket validation and ticket expiry, apart from the signup and
	 * login calls above.
	 */
	public static String SSO_VALIDATE_TICKET = "http://localhost:8765/sso/crossdomain/validateTicket?";
	public static String SSO_GET_TICKET_EXPIRY = "http://localhost:8765/sso/crossdomain/getTicketExpiry?";	
	/**
	 * IS_DEVELOPMENT starts false and IS_SENDMAIL starts true; the string settings below start
	 * null until a setter runs.
	 */
	public static Boolean IS_DEVELOPMENT = false; 
	public static String SITE_ID;
	public static String CHANNELS;
	public static String SITE_REG;
	public static String RU;
	public static String FB_APP_ID;
	public static Boolean IS_SENDMAIL = true;
		
	/**
	 * This is a static method, not a constructor. It overwrites all seven settings every time it
	 * is called, storing null arguments as given, whereas setSSOConfig(Context) leaves a setting
	 * unchanged when its resource is absent.
	 */
	public static void SSOConstants(boolean isDevelopment, String siteId, String channels, String siteReg, String ru, String APPID , boolean sendMail)
	{
		IS_DEVELOPMENT = isDevelopment; 
		SITE_ID = siteId;
		CHANNELS = channels;
		SITE_REG = siteReg;
		RU = ru;
		FB_APP_ID = APPID;	
		IS_SENDMAIL = sendMail;
	}

	public static void setSSOConfig(BusinessObject data) {
	}
		
	
	/**
	 * Reads the SSO settings from the app's resources, looked up by name;
	 * settings whose resource is missing keep their current values.
	 */
	public static void setSSOConfig(Context mContext) 
	{
		Resources mResources = mContext.getResources();
		String packageName = mContext.getPackageName();
		
		// getIdentifier returns 0 when the app package has no resource with that name and type, so
		// each lookup is checked against 0 before the value is read.
		int siteId = mResources.getIdentifier("site_id", "string", packageName);					
		if(siteId != 0)
			SITE_ID = mResources.getString(siteId);
		
		// Plus signs are stripped only from fb_app_id and channels, so "12+34" becomes "1234"; the
		// other strings are stored verbatim.
		int fb_app_id = mResources.getIdentifier("fb_app_id", "string", packageName);					
		if(fb_app_id != 0)
			FB_APP_ID = mResources.getString(fb_app_id).replace("+", "");
		
		int channels = mResources.getIdentifier("channels", "string", packageName);					
		if(channels != 0)
			CHANNELS = mResources.getString(channels).replace("+", "");
		
		int site_reg = mResources.getIdentifier("site_reg", "string", packageName);					
		if(site_reg != 0)
			SITE_REG = mResources.getString(site_reg);
		
		int ru = mResources.getIdentifier("ru", "string", packageName);					
		if(ru != 0)
			RU = mResources.getString(ru);
		
		
		// The flags are looked up as bool resources, so a string resource named "isDevelopment" or
		// "sendmail" is not found and the current value stays.
		int isDevelopment = mResources.getIdentifier("isDevelopment", "bool", packageName);					
		if(isDevelopment != 0)
			IS_DEVELOPMENT = mResources.getBoolean(isDevelopment);
	
		int isSendMail = mResources.getIdentifier("sendmail", "bool", packageName);					
		if(isSendMail != 0)
			IS_SENDMAIL = mResources.getBoolean(isSendMail);
	}
	
}
