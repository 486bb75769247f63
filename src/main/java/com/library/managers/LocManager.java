/*
 * Finds the device's country code and caches it in shared preferences through
 * DeviceResourceManager, using one shared instance. init checks the network location provider.
 * When it is off, a disabled marker is stored as the country code. When it is on and the cache has
 * expired, init registers for location updates and starts a thread that handles the last known
 * location. retrieveAddress sends coordinates to a geocoding web service and reads the country
 * from the JSON reply, and getAddress stores it with a timestamp before posting it to the main
 * thread. The volatile isLocationRetrieinving flag stops the getCountryCode methods from starting
 * a second fetch while one runs.
 */
package com.library.managers;

import android.app.Activity;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.library.util.DeviceResourceManager;
import com.library.util.Serializer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LocManager implements LocationListener {
	/**
	 * retrieveAddress appends "latitude,longitude" and a sensor parameter to this base.
	 */
	private static final String HTTP_BASE_URL = "https://maps.googleapis.com/maps/api/geocode/json?latlng=";
	private static final String PREF_COUNTRY_CODE = "PREF_COUNTRY_CODE";
	/**
	 * Holds a Date serialized by Serializer, written only after a non-null country code is stored;
	 * hasLocationExpired measures the cache age from it.
	 */
	private static final String PREF_LAST_RETRIEVAL_DATE = "PREF_LAST_RETRIEVAL_DATE";
    /**
     * These markers are stored under PREF_COUNTRY_CODE in place of a real code, so callers receive
     * them as the country code.
     */
    public static final String LOCATION_SERVICE_DISABLED = "LOCATION_SERVICE_DISABLED";
    public static final String LOCATION_SERVICE_MOBILE_DISABLED = "LOCATION_SERVICE_MOBILE_DISABLED";



    private static LocManager mLocManager = null;
	private Context mContext;
	private static DeviceResourceManager mDeviceResourceManager;
	private static LocationManager mLocationManager = null;
	/**
	 * Cache lifetime in hours, shared by every instance: hasLocationExpired compares elapsed
	 * seconds with cachingTime*60*60, so the default 10 allows 36000 seconds.
	 */
	private static int cachingTime = 10; 
	/**
	 * While true, hasLocationExpired reports expiry whatever the stored date; retrieveAddress and
	 * getAdress reset it in their finally blocks, so a forced fetch applies to one lookup only.
	 */
	private boolean forceFetchLocation = false; 




	public interface OnCountryRetrieved {
		void onCountryRetrieved(String countryCode);
	}
	
	/**
	 * Set in init before the worker thread starts and cleared when an address lookup finishes. If
	 * no last known location exists, it stays set until a listener fix reaches retrieveAddress.
	 */
	volatile boolean isLocationRetrieinving = false;

	/**
	 * Calling init(null) here means building the singleton can already start a background fetch.
	 */
	private LocManager(Context context, boolean forceFetchLocation) {
		mContext = context.getApplicationContext();
		this.forceFetchLocation = forceFetchLocation;
		mDeviceResourceManager = new DeviceResourceManager(mContext);
		mLocationManager = (LocationManager) context
				.getSystemService(Context.LOCATION_SERVICE);

		init(null);

	}

	public void setForceFetchLocation(boolean forceFetchLocation) {
		this.forceFetchLocation = forceFetchLocation;
	}

	public static void setCachingTime(int cachingTime) {
		LocManager.cachingTime = cachingTime;
	}
	
	/**
	 * Only the first call creates the instance, so forceFetchLocation is ignored on later calls;
	 * each call rebinds mContext to the caller's application context.
	 */
	public static LocManager getInstance(Context context,boolean forceFetchLocation) {
		if (mLocManager == null) {
			mLocManager = new LocManager(context,forceFetchLocation);
		}
		mLocManager.mContext = context.getApplicationContext();
		return mLocManager;
	}

	public static LocManager getInstance(Context context) {
		if (mLocManager == null) {
			mLocManager = new LocManager(context,false);
		}
		mLocManager.mContext = context.getApplicationContext();
		return mLocManager;
	}

	/**
	 * POSTs to the URL, reads the body line by line, and parses it as one JSON object. Each stage
	 * logs its own failure and carries on, so any failure ends with null: with no stream the
	 * reader throws, the result stays "", and new JSONObject("") throws.
	 */
	public static JSONObject getJSONfromURL(String url) {

		// initialize
		InputStream is = null;
		HttpClient httpclient = null;
		String result = "";
		JSONObject jArray = null;

		// http post
		try {
			httpclient = new DefaultHttpClient();
			HttpPost httppost = new HttpPost(url);              
			HttpResponse response = httpclient.execute(httppost);			
			HttpEntity entity = response.getEntity();
			is = entity.getContent();
		} catch (Exception e) {
			Log.e("log_tag", "Error in http connection " + e.toString());
		}

		// convert response to string
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					is, "iso-8859-1"), 8);
			StringBuilder sb = new StringBuilder();
			String line = null;
			while ((line = reader.readLine()) != null) {
				sb.append(line + "\n");
			}
			is.close();
			result = sb.toString();
		} catch (Exception e) {
			Log.e("log_tag", "Error converting result " + e.toString());
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					Log.e("log_tag", "Error closing stream " + e.toString());
				}
			}
			if (httpclient != null) {
				httpclient.getConnectionManager().shutdown();
			}
		}

		// try parse the string to a JSON object
		try {
			jArray = new JSONObject(result);
		} catch (JSONException e) {
			Log.e("log_tag", "Error parsing data " + e.toString());
		}

		return jArray;
	}

	/**
	 * Runs on a worker thread. A null country code leaves the cached code and date as they were,
	 * but the callback still gets the null.
	 */
	final void getAddress(Location location, OnCountryRetrieved retrieved) {
			String countryCode = retrieveAddress(location);
			if (countryCode != null) {
				mDeviceResourceManager.clearSharedPref(PREF_COUNTRY_CODE);
				mDeviceResourceManager.addToSharedPref(PREF_COUNTRY_CODE,
						countryCode);
				mDeviceResourceManager.clearSharedPref(PREF_LAST_RETRIEVAL_DATE);
				mDeviceResourceManager.addToSharedPref(PREF_LAST_RETRIEVAL_DATE,
						Serializer.serialize(new Date()));
			}
			// sendCallbackToUI posts the callback to the main thread.
			sendCallbackToUI(retrieved, countryCode);
	}

	/**
	 * Reverse-geocodes with the platform Geocoder in English and logs the first result's address
	 * lines. Like retrieveAddress, it clears both fetch flags when done.
	 */
	private List<Address> getAdress(Location loc) {
		String strAddress = "";
		Geocoder geoCoder = new Geocoder(mContext, Locale.ENGLISH);
		List<Address> lstAddresses = null;

		try {
			lstAddresses = geoCoder.getFromLocation(loc.getLatitude(),
					loc.getLongitude(), 1);

			if (null != lstAddresses && lstAddresses.size() > 0) {

				Address address = lstAddresses.get(0);
				StringBuilder sb = new StringBuilder();
				for (int i = 0; i < address.getMaxAddressLineIndex(); i++) {
					sb.append(address.getAddressLine(i)).append("\n");
				}

				strAddress = sb.toString();

			}

		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			forceFetchLocation = false;
			isLocationRetrieinving = false;
		}

		Log.i("Test", "Address is: " + strAddress);

		return lstAddresses;
	}

	/**
	 * Example: a date stored 11 hours ago gives 39600 seconds, more than the 36000 allowed by the
	 * default 10 hours, so the location counts as expired. A missing date also counts as expired.
	 */
	private boolean hasLocationExpired() {
		boolean isLocationExpired = false;
		if(forceFetchLocation) {
			isLocationExpired = true;
		} else {
			Date refDate = (Date) Serializer.deserialize(mDeviceResourceManager.getDataFromSharedPref(PREF_LAST_RETRIEVAL_DATE));
			if(refDate == null) {
				isLocationExpired = true;
			} else {
				long t= refDate.getTime();
				long nowMillisecond =(new Date()).getTime();
				int exactSecond = (int)((nowMillisecond-t)/1000);
				if(exactSecond > (cachingTime*60*60)) {
					isLocationExpired = true;
				}
			}
		}
		return isLocationExpired;
	}

	/**
	 * When the provider is enabled but the cache is still fresh, nothing happens and the callback
	 * is never invoked.
	 */
	private void init(final OnCountryRetrieved retrieved) {
		if (mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
			if (hasLocationExpired()) {
				// Zero minimum time and distance ask for the first fix as soon as possible;
				// onLocationChanged unregisters after that fix.
				mLocationManager.requestLocationUpdates(
						LocationManager.NETWORK_PROVIDER, 0, 0, this);
				isLocationRetrieinving = true;
				// The thread uses the last known location at once, while the registered listener
				// waits for a fresh fix that refreshes the cache later.
				new Thread(new Runnable() {
					public void run() {
						retrieveLocation(retrieved);
					}
				}).start();
			}
		} else { 
            String notificationTxt = LOCATION_SERVICE_DISABLED;
            // With the network provider off but GPS on, the mobile-specific marker is stored
            // instead of the general one.
            if( mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)){ 
                notificationTxt = LOCATION_SERVICE_MOBILE_DISABLED;
            }
			mDeviceResourceManager.clearSharedPref(PREF_COUNTRY_CODE);
			mDeviceResourceManager.clearSharedPref(PREF_LAST_RETRIEVAL_DATE);
			mDeviceResourceManager.addToSharedPref(PREF_COUNTRY_CODE,
					notificationTxt);
			// Unlike the other paths, this callback runs synchronously on the caller's thread.
			if (retrieved != null) {
				retrieved.onCountryRetrieved(notificationTxt);
			}
		}
	}

	@Override
	public void onLocationChanged(final Location location) {
		// Passing a null callback means a fix only refreshes the cached preferences. Geocoding
		// runs off the calling thread because it does network I/O.
		new Thread(new Runnable() {
			public void run() {
				getAddress(location, null);
			}
		}).start();
		// Unregistering right after the first fix makes the listener one-shot for each init call.
		mLocationManager.removeUpdates(this);
	}

	@Override
	public void onProviderDisabled(String provider) {
	}

	@Override
	public void onProviderEnabled(String provider) {

	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	/**
	 * Returns the short_name of the first result's "country" component, or null when the status
	 * isn't OK, no country component exists, or any step throws. A null JSON object fails at the
	 * status read and is caught here.
	 */
	private String retrieveAddress(Location location) {
		String country = null;
		
		String completeAddress = "";
        String streetNumber = "";
        String sublocality = "";
        String locality = "";
        String area_level1 = "";
        String countryName = "";
        String postalCode = "";
        
		
		try {
			String urlString = HTTP_BASE_URL + location.getLatitude() + ","
					+ location.getLongitude() + "&sensor=true";
			Log.d("Test", "Url is " + urlString);
			JSONObject jsonObject = getJSONfromURL(urlString);
			if (jsonObject.getString("status").equalsIgnoreCase("OK")) {
				JSONArray resultArray = jsonObject.getJSONArray("results");
				JSONArray addressArray = resultArray.getJSONObject(0)
						.getJSONArray("address_components");

				for (int i = 0; i < addressArray.length(); i++) {
					JSONObject address_component = addressArray
							.getJSONObject(i);
					
					String long_name = address_component.getString("long_name");
	                // Only the first entry of each component's "types" array decides which field
	                // the name fills.
	                String type = (String) address_component.getJSONArray("types").getString(0);
	                if ((!TextUtils.isEmpty(long_name) || !long_name.equals((Object)null) || long_name.length() > 0 || long_name != "")) {
	                	if (type.equalsIgnoreCase("street_number")) {
	                        streetNumber = long_name + " ";
	                    } else if (type.equalsIgnoreCase("route")) {
	                        // A route follows the street number, which already ends with a space,
	                        // so "12 " and "Main St" become "12 Main St".
	                        streetNumber = streetNumber + long_name;
	                    } else if (type.equalsIgnoreCase("sublocality")) {
	                        sublocality = long_name;
	                    } else if (type.equalsIgnoreCase("locality")) {
	                    	locality = long_name;
	                    } else if (type.equalsIgnoreCase("administrative_area_level_1")) {
	                    	area_level1 = long_name;
	                    } else if (type.equalsIgnoreCase("country")) {
	                    	country = address_component.getString("short_name");
	                    	countryName = long_name;
	                    } else if (type.equalsIgnoreCase("postal_code")) {
	                    	postalCode = long_name;
	                    }
	                }
	                
	                completeAddress = streetNumber + "," + sublocality + "," + locality + "," + area_level1 + "," + countryName + "," + postalCode;
				
				} 
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// These resets run on success and on failure, so a failed lookup never leaves a fetch
			// marked as running.
			forceFetchLocation = false;
			isLocationRetrieinving = false;
		}
		return country;
	}
	
	/**
	 * When the provider has no last known location, the callback gets null and nothing is cached.
	 */
	final void retrieveLocation(OnCountryRetrieved countryRetrived) {
		Location location = mLocationManager
				.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
	
		if (location != null) {
			getAddress(location, countryRetrived);
		}else{
			sendCallbackToUI(countryRetrived, null);
		}
	}

	/**
	 * A null callback is skipped after posting, so background refreshes can pass null.
	 */
	private void sendCallbackToUI(final OnCountryRetrieved countryRetrived,
			final String cCode) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {		
			@Override
			public void run() {
				if (countryRetrived != null) {
					countryRetrived.onCountryRetrieved(cCode);
				}
			}
		});
	}
	
	
	/**
	 * Returns the cached value at once, which may be null, empty or a disabled marker. Any refresh
	 * this starts only updates the cache for later calls.
	 */
	public String getCountryCode() {
		String countryCode = (String) mDeviceResourceManager
				.getDataFromSharedPref(PREF_COUNTRY_CODE);

		if (isLocationRetrieinving==false && (TextUtils.isEmpty(countryCode) || 
				countryCode.equals(LOCATION_SERVICE_DISABLED) ||
				countryCode.equals(LOCATION_SERVICE_MOBILE_DISABLED) || 
				hasLocationExpired())) {
			init(null);
		}

		Log.d("Test", "country code " + countryCode);

		return countryCode;
	}

	public void getCountryCode(OnCountryRetrieved countryRetrieved) {
		String countryCode = (String) mDeviceResourceManager
				.getDataFromSharedPref(PREF_COUNTRY_CODE);

		if (isLocationRetrieinving == false && (TextUtils.isEmpty(countryCode) || 
				countryCode.equals(LOCATION_SERVICE_DISABLED) ||
				countryCode.equals(LOCATION_SERVICE_MOBILE_DISABLED) || 
				hasLocationExpired())) {
			init(countryRetrieved);
		} else {
			// The callback is invoked here without a null check, so this overload needs a non-null
			// listener.
			countryRetrieved.onCountryRetrieved(countryCode);
		}

		Log.d("Test", "country code " + countryCode);
	}
	
}
