package com.et.mini;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;
import android.support.v7.app.ActionBarActivity;

import com.a.a.a_2;
import com.et.banking.R;
import com.library.constants.AppConstants;
import com.library.managers.GoogleAnalyticsManager;
import com.library.util.CrashUtil;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;
import com.melrodor.library.configs.SSOConstants;

import net.hockeyapp.android.s;

public class ETMiniApplication extends Application {

	/*
	 * The Application class is instantiated before any other class when the
	 * process for your application/package is created.
	 */

	private static ETMiniApplication mInstance;
	private static Context mContext;
    private String gaPrefix = "";
    private String mediaUri;

	/*
	 * Maintain a reference to the singleton instance
	 */
	public ETMiniApplication() {
		// The instance is set in the constructor, so getInstance is non-null even before onCreate
		// has finished.
		mInstance = this;
	}

	/**
	 * Returns null until onCreate has stored the application context.
	 */
	public static Context getAppContext() {
		return mContext;
	}

	/**
	 * @return The singleton instance of ETMiniApplication.
	 */
	public static ETMiniApplication getInstance() {
		return mInstance;
	}

	/**
	 * The order matters: framework onCreate runs first, then the context is stored, then Outbrain
	 * and analytics start, and SSO config comes last.
	 */
	public static void safedk_ETMiniApplication_onCreate(ETMiniApplication application) {
		application.super$onCreate();
		mContext = application.getApplicationContext();
		AppConstants.setAppConfigs(mContext);

		safedk_a_a(application);
		GoogleAnalyticsManager.getInstance().initializeGa(application, application.getResources().getString(R.string.google_analytics_id));

        // SSO config is applied only while no site ID is set, so a config that is already there is
        // kept.
        if(SSOConstants.SITE_ID ==null){
            SSOConstants.setSSOConfig(application);
        }
	}

	/* Initializes the Outbrain SDK when it is enabled. */
	public static void safedk_a_a(Context context) {
		Logger.d("Outbrain|SafeDK: Call> Lcom/a/a/a;->a(Landroid/content/Context;)V");
		// Returns without calling the SDK when DexBridge reports it disabled; timing is measured
		// only around the real call.
		if (!DexBridge.isSDKEnabled("com.fentario")) {
			return;
		}
		StartTimeStats instance = StartTimeStats.getInstance();
		instance.startMeasure("com.fentario", "Lcom/a/a/a;->a(Landroid/content/Context;)V");
		a_2.a(context);
		instance.stopMeasure("Lcom/a/a/a;->a(Landroid/content/Context;)V");
	}

	/* Runs the HockeyApp update check when the SDK is enabled. */
	public static void safedk_s_a(Activity activity, String appKey) {
		Logger.d("HockeyApp|SafeDK: Call> Lnet/hockeyapp/android/s;->a(Landroid/app/Activity;Ljava/lang/String;)V");
		if (!DexBridge.isSDKEnabled("net.hockeyapp.android")) {
			return;
		}
		StartTimeStats instance = StartTimeStats.getInstance();
		instance.startMeasure("net.hockeyapp.android",
				"Lnet/hockeyapp/android/s;->a(Landroid/app/Activity;Ljava/lang/String;)V");
		s.a(activity, appKey);
		instance.stopMeasure("Lnet/hockeyapp/android/s;->a(Landroid/app/Activity;Ljava/lang/String;)V");
	}

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// MultiDex.install must follow super.attachBaseContext and run before any class from a
		// secondary dex file is loaded.
		MultiDex.install(this);
	}

    public String getGaPrefix() {
        return gaPrefix;
    }

	public String getMediaUri() {
		return mediaUri;
	}


	/**
	 * This is called when the application is starting, before any other
	 * application objects have been created. Implementations should be as
	 * quick as possible (for example using lazy initialization of state) since
	 * the time spent in this function directly impacts the performance of
	 * starting the first activity, service, or receiver in a process. If you
	 * override this method, be sure to call super.onCreate().
	 */
	@Override
	public void onCreate() {
		Logger.d("SafeDK|SafeDK: App> Lcom/et/mini/ETMiniApplication;->onCreate()V");
		// DexBridge is notified before any app setup, and the launch flag is cleared only after
		// all of it completes.
		DexBridge.appClassOnCreateBefore(this);
		safedk_ETMiniApplication_onCreate(this);

		StartTimeStats.getInstance().setLaunching(false, StartTimeStats.LaunchStatus.Application);


	}

    public void setGaPrefix(String gaPrefix) {
        this.gaPrefix = gaPrefix;
    }

	public void setMediaUri(String mediaUri) {
		this.mediaUri = mediaUri;
	}

	/* CheckForCrashes() - Hockeyapp checks for new crashes. */
    public void hockeyCheckForCrashes(Context context){
        // This code is used to check for Crashes
        CrashUtil.checkCrashesByHockey(context, context.getResources().getString(R.string.hockey_app_key));
    }


    /* Check the app for any new updates pushed on HockeyApp portal. */
    public void hockeyCheckForUpdates(ActionBarActivity mcontext) {
		safedk_s_a(mcontext, mcontext.getResources().getString(R.string.hockey_app_key));
	    }

	/**
	 * Lets the static onCreate helper reach Application.onCreate, which a static method cannot
	 * call through super.
	 */
	private void super$onCreate() {
		super.onCreate();
	}
}
