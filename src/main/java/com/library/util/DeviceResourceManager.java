/*
 * Wraps a Context to store single values in SharedPreferences and to read screen metrics. The
 * density and the default Display are looked up once and cached in fields, while the preference
 * handles are fetched again on every call.
 */
package com.library.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.Display;
import android.view.ViewConfiguration;
import android.view.WindowManager;

public class DeviceResourceManager {
	
	private Context mContext = null;
	private Display display = null;
	private float mScreenDinsity = 0;
	private SharedPreferences mPref = null;
	private SharedPreferences.Editor mEditor = null;
	
	
	public DeviceResourceManager(Context context)
	{
		mContext = context;
	}
	
	public void addToSharedPref(String key, Boolean value)
	{
		// Each key gets its own preferences file named after the key, opened in mode 0, so the
		// read methods must be called with the same key to find the value.
		mPref = mContext.getSharedPreferences(key, 0);
		mEditor = mPref.edit();
		mEditor.putBoolean(key, value);
		// commit writes synchronously before returning.
		mEditor.commit();
	}
	
	public void addToSharedPref(String key, String value)
	{
		mPref = mContext.getSharedPreferences(key, 0);
		mEditor = mPref.edit();
		mEditor.putString(key, value);
		mEditor.commit();
	}
	
	public void clearSharedPref(String key)
	{
		mPref = mContext.getSharedPreferences(key, 0);
		mEditor = mPref.edit();
		mEditor.remove(key);
		mEditor.commit();		
	}
	
	public int convertDIPToPX(int dip)
	{
		// Density 1.5 turns 10 dip into 15 px, and 3 dip into 4.5 px, which rounds to 5.
		return Math.round(dip * getScreenDensity());
	}
	
	public Boolean getBooleanFromSharedPref(String key, Boolean defaultValue)
	{
		mPref = mContext.getSharedPreferences(key, 0);
		return mPref.getBoolean(key, defaultValue);
	}
	
	public String getDataFromSharedPref(String key)
	{
		mPref = mContext.getSharedPreferences(key, 0);
		// Returns null when nothing was stored under the key or it was cleared.
		return mPref.getString(key, null);
	}

	public float getScreenDensity() {
		
		// Zero marks the density as not loaded yet, so the first call fetches it and later calls
		// reuse it.
		if(mScreenDinsity == 0)
			mScreenDinsity = mContext.getResources().getDisplayMetrics().density;
		
		return mScreenDinsity;
	}

	public int getScreenHeight() {
		
		// Either getter fills the shared display field, so the Display is fetched at most once per
		// instance.
		if(display == null) {
			WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
			display = wm.getDefaultDisplay();
		}
		
		return display.getHeight();
	}

	public int getScreenWidth() {
		
		if(display == null) {
			WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
			display = wm.getDefaultDisplay();
		}
		
		return display.getWidth();
	}
	
	public int getSwipeMinDistance() {
		
		// The touch slop, already scaled to this device's density, serves as the minimum swipe
		// distance.
		return ViewConfiguration.get(mContext).getScaledTouchSlop();
	}
}
