/*
 * Queues ad requests and loads them one at a time. Each loadAd overload builds a request through
 * the static wrapper helpers, pairs it with a new g view and the caller's listener in a DFPAdData,
 * and adds it to a bounded deque. loadSequentialAd takes the newest entry and attaches a listener
 * whose load and failure callbacks report to that entry's listener and then call loadSequentialAd
 * again, so the deque drains one request at a time. isAdsPending records whether that chain is
 * running. The lotameArray, timesappstats and isNativeAdd fields carry extras from the
 * seven-argument overload into the five-argument one.
 */
package com.library.managers;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.ads.view.d;
import com.google.android.gms.ads.view.f;
import com.google.android.gms.ads.view.g;
import com.google.android.gms.ads.a_2;
import com.google.android.gms.ads.e;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;
import android.view.View;
import java.util.concurrent.LinkedBlockingDeque;

/**
 * getInstance hands out one shared instance, but the constructor is public, so callers can also
 * create separate managers, each with its own deque and pending flag.
 */
public class AdManager {

	private static AdManager mAdManager;
	/**
	 * The deque holds at most five waiting entries; adding a sixth evicts the oldest.
	 */
	private final int MAX_AD_CAPICITY = 5;
	private DFPAdDeque<DFPAdData> mQueue;

	/**
	 * Every loadAd call overwrites this field, but the callbacks notify the listener stored in
	 * each queued entry, not this one.
	 */
	AdManagerListener mAdManagerListener;
	/**
	 * Sent as the "sg" extra by the five-argument loadAd. Only the seven-argument overload sets
	 * it, and it keeps its last value (or null) for later calls until replaced.
	 */
	private String[] lotameArray;
	private String[] timesappstats;
	/**
	 * One-shot flag. The seven-argument loadAd sets it when timesappstats is non-null, and the
	 * five-argument loadAd clears it as soon as it adds the "App_CP" extra.
	 */
	private Boolean isNativeAdd =false;
	/**
	 * True from the moment an entry is polled until loadSequentialAd finds the deque empty. While
	 * it is true, loadAd only enqueues and relies on the callback chain to reach the new entry.
	 */
	private Boolean isAdsPending=false;

	public void setAdManagerListener(AdManagerListener mAdManagerListener) {
		this.mAdManagerListener = mAdManagerListener;
	}

	public AdManager() {
		mQueue = new DFPAdDeque<DFPAdData>(this, MAX_AD_CAPICITY);
	}

	public static AdManager getInstance() {

		// Created on the first call; later calls return the same object.
		if (mAdManager == null) {
			mAdManager = new AdManager();
		}
		return mAdManager;
	}

	/**
	 * Buckets the display density by thresholds checked from highest down. For example, 2.625
	 * fails 4.0 and 3.0 but passes 2.0, giving "xhdpi", and anything below 1.0, such as 0.75,
	 * falls to "ldpi".
	 */
	private static String getDensityName(Context context) {
		float density = context.getResources().getDisplayMetrics().density;
		if (density >= 4.0) {
			return "xxxhdpi";
		} else if (density >= 3.0) {
			return "xxhdpi";
		} else if (density >= 2.0) {
			return "xhdpi";
		} else if (density >= 1.5) {
			return "hdpi";
		} else if (density >= 1.0) {
			return "mdpi";
		} else {
			return "ldpi";
		}
	}

	/**
	 * Returns the installed versionCode as a string, so 42 becomes "42". If the package lookup
	 * throws NameNotFoundException, the stack trace is printed and the default "10" is returned.
	 */
	private String getVersionCode(Context context) {
		String versionCode = "10";

		PackageInfo packageInfo;
		try {
			packageInfo = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0);
			versionCode = Integer.toString(packageInfo.versionCode);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionCode;
	}

	// The helpers below wrap ad SDK calls with SafeDK logging, an SDK-enabled check and timing.

	public static com.google.android.gms.ads.b.a.a_2 newExtras(Bundle extras) {
		// Constructor wrappers like this one return null when the SDK check fails, so callers get
		// null instead of an object.
		Logger.d("AdMob|SafeDK: Call> Lcom/google/android/gms/ads/b/a/a;-><init>(Landroid/os/Bundle;)V");
		if (!DexBridge.isSDKEnabled("com.google.ads")) {
			return null;
		}
		StartTimeStats instance = StartTimeStats.getInstance();
		instance.startMeasure("com.google.ads", "Lcom/google/android/gms/ads/b/a/a;-><init>(Landroid/os/Bundle;)V");
		com.google.android.gms.ads.b.a.a_2 networkExtras = new com.google.android.gms.ads.b.a.a_2(extras);
		instance.stopMeasure("Lcom/google/android/gms/ads/b/a/a;-><init>(Landroid/os/Bundle;)V");
		return networkExtras;
	}

	public static e newAdSize(int width, int height) {
		Logger.d("AdMob|SafeDK: Call> Lcom/google/android/gms/ads/e;-><init>(II)V");
		if (!DexBridge.isSDKEnabled("com.google.ads")) {
			return null;
		}
		StartTimeStats instance = StartTimeStats.getInstance();
		instance.startMeasure("com.google.ads", "Lcom/google/android/gms/ads/e;-><init>(II)V");
		e adSize = new e(width, height);
		instance.stopMeasure("Lcom/google/android/gms/ads/e;-><init>(II)V");
		return adSize;
	}

	/**
	 * Builder-method wrappers like this one never touch builder when the SDK check fails; they
	 * return an empty object from DexBridge instead. A null builder from newRequestBuilder is
	 * therefore not dereferenced while that check stays false.
	 */
	public static f applyKeyword(f builder, String keyword) {
		Logger.d("AdMob|SafeDK: Call> Lcom/google/android/gms/ads/a/f;->a(Ljava/lang/String;)Lcom/google/android/gms/ads/a/f;");
		if (!DexBridge.isSDKEnabled("com.google.ads")) {
			return (f) DexBridge.generateEmptyObject("Lcom/google/android/gms/ads/a/f;");
		}
		StartTimeStats instance = StartTimeStats.getInstance();
		instance.startMeasure("com.google.ads",
				"Lcom/google/android/gms/ads/a/f;->a(Ljava/lang/String;)Lcom/google/android/gms/ads/a/f;");
		f result = builder.a(keyword);
		instance.stopMeasure("Lcom/google/android/gms/ads/a/f;->a(Ljava/lang/String;)Lcom/google/android/gms/ads/a/f;");
		return result;
	}

	/**
	 * Calls builder.a() and returns its d result, which loadAd stores in the DFPAdData and
	 * loadSequentialAd later hands to adView.a.
	 */
	public static d buildRequest(f builder) {
		Logger.d("AdMob|SafeDK: Call> Lcom/google/android/gms/ads/a/f;->a()Lcom/google/android/gms/ads/a/d;");
		if (!DexBridge.isSDKEnabled("com.google.ads")) {
			return (d) DexBridge.generateEmptyObject("Lcom/google/android/gms/ads/a/d;");
		}
		StartTimeStats instance = StartTimeStats.getInstance();
		instance.startMeasure("com.google.ads", "Lcom/google/android/gms/ads/a/f;->a()Lcom/google/android/gms/ads/a/d;");
		d request = builder.a();
		instance.stopMeasure("Lcom/google/android/gms/ads/a/f;->a()Lcom/google/android/gms/ads/a/d;");
		return request;
	}

	public static f applyLocation(f builder, Location location) {
		Logger.d("AdMob|SafeDK: Call> Lcom/google/android/gms/ads/a/f;->a(Landroid/location/Location;)Lcom/google/android/gms/ads/a/f;");
		if (!DexBridge.isSDKEnabled("com.google.ads")) {
			return (f) DexBridge.generateEmptyObject("Lcom/google/android/gms/ads/a/f;");
		}
		StartTimeStats instance = StartTimeStats.getInstance();
		instance.startMeasure("com.google.ads",
				"Lcom/google/android/gms/ads/a/f;->a(Landroid/location/Location;)Lcom/google/android/gms/ads/a/f;");
		f result = builder.a(location);
		instance.stopMeasure("Lcom/google/android/gms/ads/a/f;->a(Landroid/location/Location;)Lcom/google/android/gms/ads/a/f;");
		return result;
	}

	public static f applyNetworkExtras(f builder, com.google.android.gms.ads.b.g networkExtras) {
		Logger.d("AdMob|SafeDK: Call> Lcom/google/android/gms/ads/a/f;->a(Lcom/google/android/gms/ads/b/g;)Lcom/google/android/gms/ads/a/f;");
		if (!DexBridge.isSDKEnabled("com.google.ads")) {
			return (f) DexBridge.generateEmptyObject("Lcom/google/android/gms/ads/a/f;");
		}
		StartTimeStats instance = StartTimeStats.getInstance();
		instance.startMeasure("com.google.ads",
				"Lcom/google/android/gms/ads/a/f;->a(Lcom/google/android/gms/ads/b/g;)Lcom/google/android/gms/ads/a/f;");
		f result = builder.a(networkExtras);
		instance.stopMeasure("Lcom/google/android/gms/ads/a/f;->a(Lcom/google/android/gms/ads/b/g;)Lcom/google/android/gms/ads/a/f;");
		return result;
	}

	public static f newRequestBuilder() {
		Logger.d("AdMob|SafeDK: Call> Lcom/google/android/gms/ads/a/f;-><init>()V");
		if (!DexBridge.isSDKEnabled("com.google.ads")) {
			return null;
		}
		StartTimeStats instance = StartTimeStats.getInstance();
		instance.startMeasure("com.google.ads", "Lcom/google/android/gms/ads/a/f;-><init>()V");
		f builder = new f();
		instance.stopMeasure("Lcom/google/android/gms/ads/a/f;-><init>()V");
		return builder;
	}

	/**
	 * Sizes the view from a single width/height pair and attaches no network extras, unlike the
	 * overloads below.
	 */
	public void loadAd(Context mContext, int adPositionWidth,
			int adPositionHeight, String adUnitId, String targetKeywords,
			AdManagerListener adManagerListner) {

		setAdManagerListener(adManagerListner);
		f adBuilder = newRequestBuilder();
		final g adView = new g(mContext);
		adView.setAdUnitId(adUnitId);
		adView.setAdSizes(newAdSize(adPositionWidth,
				adPositionHeight));
		// Null keywords skip the keyword call entirely.
		if (targetKeywords != null) {
			applyKeyword(adBuilder, targetKeywords);
		}

		// Only the network provider's last known fix is read and no updates are requested, so a
		// missing fix (null) just leaves location off the request.
		LocationManager locationManager = (LocationManager) mContext
				.getSystemService(Context.LOCATION_SERVICE);
		Location mLocation = locationManager
				.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		if (mLocation != null)
			applyLocation(adBuilder, mLocation);

		Log.i("AdManager", "Queue add called "+adUnitId);
		// The request is built here, after keyword and location have been applied to the builder,
		// so both are included.
		mQueue.add(new DFPAdData(this, buildRequest(adBuilder), adView,
				adManagerListner));

		// If a load chain is already running, the new entry waits for that chain's next poll.
		if (!isAdsPending)
			loadSequentialAd();

	}

	/**
	 * Attaches "sg", "ver" and "dip" extras to every request. "sg" comes from the lotameArray
	 * field, which this overload never sets itself.
	 */
	public void loadAd(Context mContext, String adUnitId,
			String targetKeywords, AdManagerListener adManagerListner,
			e... mAdSize) {
		setAdManagerListener(adManagerListner);
		f adBuilder = newRequestBuilder();
		final g adView = new g(mContext);

		Bundle extra = new Bundle();
		extra.putStringArray("sg", lotameArray);
		extra.putString("ver", getVersionCode(mContext));
		extra.putString("dip", getDensityName(mContext));


		// Clearing the flag here means the "App_CP" extra goes only on the next request after the
		// seven-argument overload sets it.
		if (isNativeAdd)
		{
			isNativeAdd=false;
			extra.putStringArray("App_CP", timesappstats);
		}

		applyNetworkExtras(adBuilder, newExtras(extra));
		adView.setAdUnitId(adUnitId);
		// mAdSize may hold several sizes, and the varargs array is passed on unchanged.
		adView.setAdSizes(mAdSize);
		if (targetKeywords != null) {
			applyKeyword(adBuilder, targetKeywords);
		}

		LocationManager locationManager = (LocationManager) mContext
				.getSystemService(Context.LOCATION_SERVICE);
		Location mLocation = locationManager
				.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		if (mLocation != null)
			applyLocation(adBuilder, mLocation);

		Log.i("AdManager", "Queue add called "+adUnitId);
		mQueue.add(new DFPAdData(this, buildRequest(adBuilder), adView,
				adManagerListner));
		if (!isAdsPending)
		loadSequentialAd();
	}

	/**
	 * Stores the extra arrays in fields and delegates, so the five-argument overload picks them
	 * up. A null timesappstats clears isNativeAdd so an earlier array is not sent.
	 */
	public void loadAd(Context mContext, String adUnitId,
					   String targetKeywords, AdManagerListener adManagerListner,String [] lotameArray,String[] timesappstats, e... mAdSize) {

		if(timesappstats !=null) {
			this.timesappstats = timesappstats;
			isNativeAdd=true;
		}
		else
		{
			isNativeAdd=false;
		}

		// Assigned even when null, which replaces any earlier array.
		this.lotameArray=lotameArray;

		loadAd(mContext,adUnitId,targetKeywords,adManagerListner,mAdSize);
	}

	/**
	 * Synchronized, so the poll and the isAdsPending update happen under the instance lock. The
	 * listener callbacks re-enter this method after each result.
	 */
	final synchronized void loadSequentialAd() {
		// pollLast takes the most recently added entry, while add evicts from the head. With
		// capacity 5, if A through F are added while a load runs, A is dropped and F loads next,
		// then E, D and so on.
		final DFPAdData mPopLastAd = mQueue.pollLast();
		if (mPopLastAd != null) {
			isAdsPending=true;
			d publisherAdRequest =  mPopLastAd
					.getPublisherAdRequest();
			final g adView =  mPopLastAd.getAdView();
			Log.i("AdManager", "Ad called : "+adView.getAdUnitId());
			final AdManagerListener adManagerListner =   mPopLastAd
					.getAdManagerListner();
			// Each poll installs a fresh listener bound to this entry's view and listener. Both
			// callbacks end by calling loadSequentialAd, which keeps one request in flight until
			// the deque is empty.
			adView.setAdListener(new a_2() {
				@Override
				public void onAdFailedToLoad(int errorCode) {
					// The superclass handler runs before the caller's listener is told of the
					// failure.
					measuredSuperAdFailedToLoad(errorCode);
						adManagerListner.AdFailed(errorCode);
						Log.e("AdManager", "Ad failur. error code "+errorCode+"for : "+adView.getAdUnitId());
					loadSequentialAd();
				}

				@Override
				public void onAdLoaded() {
					measuredSuperAdLoaded();
					adManagerListner.AdLoaded(adView);
					Log.i("AdManager", "Ad success");
					loadSequentialAd();
				}

				// Skips the superclass call when the SDK check fails; the caller's listener is
				// still notified afterward.
				private void measuredSuperAdFailedToLoad(int errorCode) {
					Logger.d("AdMob|SafeDK: Call> Lcom/google/android/gms/ads/a;->onAdFailedToLoad(I)V");
					if (!DexBridge.isSDKEnabled("com.google.ads")) {
						return;
					}
					StartTimeStats instance = StartTimeStats.getInstance();
					instance.startMeasure("com.google.ads", "Lcom/google/android/gms/ads/a;->onAdFailedToLoad(I)V");
					super.onAdFailedToLoad(errorCode);
					instance.stopMeasure("Lcom/google/android/gms/ads/a;->onAdFailedToLoad(I)V");
				}

				private void measuredSuperAdLoaded() {
					Logger.d("AdMob|SafeDK: Call> Lcom/google/android/gms/ads/a;->onAdLoaded()V");
					if (!DexBridge.isSDKEnabled("com.google.ads")) {
						return;
					}
					StartTimeStats instance = StartTimeStats.getInstance();
					instance.startMeasure("com.google.ads", "Lcom/google/android/gms/ads/a;->onAdLoaded()V");
					super.onAdLoaded();
					instance.stopMeasure("Lcom/google/android/gms/ads/a;->onAdLoaded()V");
				}

			});
			// Starts loading the polled entry's request; the outcome arrives through the listener
			// set just above.
			adView.a(publisherAdRequest);
		}else
			isAdsPending=false;

	}

	/**
	 * Callbacks receive the loaded g view typed as View, or the error code passed to
	 * onAdFailedToLoad.
	 */
	public interface AdManagerListener {
		public void AdLoaded(View mLoaderView);

		public void AdFailed(int errorCode);
	}

	/**
	 * Pairs one built request, the view to load it into and the listener to notify. loadAd creates
	 * it and loadSequentialAd consumes it; none of its fields change after construction.
	 */
	static class DFPAdData {

		final AdManager manager;
		private d publisherAdRequest;
		private g adView;
		private AdManagerListener adManagerListner;

		DFPAdData(AdManager manager, d publisherAdRequest, g adView,
				AdManagerListener adManagerListner) {
			super();
			this.manager = manager;
			this.publisherAdRequest = publisherAdRequest;
			this.adView = adView;
			this.adManagerListner = adManagerListner;
		}

		public AdManagerListener getAdManagerListner() {
			return adManagerListner;
		}

		public g getAdView() {
			return adView;
		}

		public d getPublisherAdRequest() {
			return publisherAdRequest;
		}

	}

	/**
	 * A LinkedBlockingDeque whose add evicts from the head. Since loadSequentialAd takes from the
	 * tail, the newest entries survive and load first.
	 */
	static class DFPAdDeque<E> extends LinkedBlockingDeque<E> {
		private static final long serialVersionUID = 1L;
		final AdManager manager;
		private int capicity;

		public DFPAdDeque(AdManager manager, int capacity) {
			super(capacity);
			this.manager = manager;
			this.capicity = capacity;

		}

		// Drops the oldest queued entry once the capacity is reached
		@Override
		public boolean add(E e) {
			Log.i("AdManager", "Size = " + size());
			// capicity equals the bound passed to super, so once size reaches it,
			// LinkedBlockingDeque.add would throw IllegalStateException. Removing the head first
			// makes room.
			if (size() == capicity) {
				Log.i("AdManager", "Removed");
				removeFirst();
			}
			return super.add(e);
		}
	}
}
