/*
 * Launch screen that loads the left-menu feed and then opens the home container. onCreate shows
 * the splash layout, starts the crash check, prepares the feed cache, fires the feed request,
 * enables push notifications and opens an analytics session followed by a launch event. When the
 * feed manager reports back, a one-second delayed task warns if no network is connected and starts
 * the home activity. Launch timing is marked as started in onCreate and as finished in onStart and
 * onDestroy.
 */
package com.et.mini.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.apsalar.sdk.Apsalar;
import com.et.banking.R;
import com.et.mini.ETMiniApplication;
import com.et.mini.constants.Constants;
import com.et.mini.models.LeftMenuModel;
import com.et.mini.pushnotification.PushNotifier;
import com.ixbevan.services.Util;
import com.library.basemodels.Response;
import com.library.constants.AppConstants;
import com.library.helpers.FeedParams;
import com.library.helpers.FeedParams.FeedParamBuilder;
import com.library.helpers.FeedParams.GetParamBuilder;
import com.library.managers.FeedManager;
import com.library.managers.FeedManager.OnDataProcessed;
import com.library.pushnotification.PushNotification;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.net.URLDecoder;

public class Splash extends Activity {

   protected void onCreate(Bundle savedInstanceState) {
      Logger.d("SafeDK|SafeDK: Launcher> Lcom/et/mini/activities/Splash;->onCreate(Landroid/os/Bundle;)V");
	   StartTimeStats.getInstance().setLaunching(true, StartTimeStats.LaunchStatus.LauncherActivity);
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_splash);
      ETMiniApplication.getInstance().hockeyCheckForCrashes(this);
      // Set up ahead of loadFeed, which sends its request through the same FeedManager instance.
      FeedManager.getInstance().initDBHelper(this);
      loadFeed();
      AppConstants.setAppConfigs(getApplicationContext());
      PushNotifier mPushNotifier = new PushNotifier();
      PushNotification pushNotification = new PushNotification(getApplicationContext());
      // Push notifications are enabled with the app icon and this activity's canonical class name.
      pushNotification.enablePushNotification(R.drawable.et_app_icon, Splash.class.getCanonicalName());
      // The launch event is sent only after the session call; both wrappers return without doing
      // anything when DexBridge reports the SDK as disabled.
      safedk_Apsalar_startSession(this, "example_account", "APSALAR_SECRET_PLACEHOLDER");
      safedk_Apsalar_event("et.launch");
   }

   /**
    * Sends one named event through the analytics SDK and times the call with StartTimeStats; a
    * disabled SDK means no event and no timing.
    */
   public static void safedk_Apsalar_event(String eventName) {
      Logger.d("Apsalar|SafeDK: Call> Lcom/apsalar/sdk/Apsalar;->event(Ljava/lang/String;)V");
      if (!DexBridge.isSDKEnabled("com.apsalar.sdk.Apsalar")) {
         return;
      }
      StartTimeStats instance = StartTimeStats.getInstance();
      instance.startMeasure("com.apsalar.sdk.Apsalar", "Lcom/apsalar/sdk/Apsalar;->event(Ljava/lang/String;)V");
      Apsalar.event(eventName);
      instance.stopMeasure("Lcom/apsalar/sdk/Apsalar;->event(Ljava/lang/String;)V");
   }

   /**
    * Opens the analytics session with the given key and secret, timed the same way and skipped
    * entirely when the SDK is disabled.
    */
   public static void safedk_Apsalar_startSession(Context context, String apiKey, String secret) {
      Logger.d("Apsalar|SafeDK: Call> Lcom/apsalar/sdk/Apsalar;->startSession(Landroid/content/Context;Ljava/lang/String;Ljava/lang/String;)V");
      if (!DexBridge.isSDKEnabled("com.apsalar.sdk.Apsalar")) {
         return;
      }
      StartTimeStats instance = StartTimeStats.getInstance();
      instance.startMeasure("com.apsalar.sdk.Apsalar",
            "Lcom/apsalar/sdk/Apsalar;->startSession(Landroid/content/Context;Ljava/lang/String;Ljava/lang/String;)V");
      Apsalar.startSession(context, apiKey, secret);
      instance.stopMeasure("Lcom/apsalar/sdk/Apsalar;->startSession(Landroid/content/Context;Ljava/lang/String;Ljava/lang/String;)V");
   }

   /**
    * Starts the intent from the given splash, ignoring a null intent instead of failing.
    */
   public static void safedk_Splash_startActivity(Splash splash, Intent intent) {
      Logger.d("SafeDK-Special|SafeDK: Call> Lcom/et/mini/activities/Splash;->startActivity(Landroid/content/Intent;)V");
      if (intent == null) {
         return;
      }
      splash.startActivity(intent);
   }

	@Override
	protected void onStart() {
		Logger.d("SafeDK|SafeDK: Launcher> Lcom/et/mini/activities/Splash;->onStart()V");
		super.onStart();
		// Clears the launching flag set in onCreate once the screen is started; onDestroy clears
		// it again, so it is reset even if onStart never ran.
		StartTimeStats.getInstance().setLaunching(false, StartTimeStats.LaunchStatus.LauncherActivity);
		
	}

	@Override
	protected void onDestroy() {
		Logger.d("SafeDK|SafeDK: Launcher> Lcom/et/mini/activities/Splash;->onDestroy()V");
		super.onDestroy();
		StartTimeStats.getInstance().setLaunching(false, StartTimeStats.LaunchStatus.LauncherActivity);
		
	}

   /**
    * Requests the left-menu feed as a GET on the URL-decoded resource string, mapping the JSON to
    * LeftMenuModel and forcing a refresh; the activity's hash code is passed as the task id. The
    * callback never looks at the response, so home opens whether or not the feed loaded.
    */
   private void loadFeed() {
      FeedParams feedParams;
      String URL = getResources().getString(R.string.LEFT_MENU);
      FeedParamBuilder feedParamBuilder = new GetParamBuilder(URLDecoder.decode(URL), new OnDataProcessed() {
         @Override
         public void onDataProcessed(Response response) {
            // Waits 1000 ms after the response, so the splash stays up for at least one more
            // second before home opens.
            new Handler().postDelayed(new Runnable() {
               @Override
               public void run() {
                  // Being offline only shows a short toast; home is launched either way.
                  if(!isConnectingToInternet()){
                     Toast.makeText(getApplicationContext(),"No Internet Connection",Toast.LENGTH_SHORT).show();
                  }
                  launchHome(null);
               }
            }, 1000);
         }
      });
      feedParams = feedParamBuilder.setActivityTaskId(this.hashCode()).setModelClassForJson(LeftMenuModel.class).isToBeRefreshed(true).build();
      FeedManager.getInstance().executeRequest(feedParams);
   }

   /**
    * Opens the home container and stores false for the BSE/NSE toggle in shared preferences.
    */
   final void launchHome(String menu) {
   	 	Intent intentHome=new Intent(Splash.this,FragmentContainerActivityMiniET.class);
		safedk_Splash_startActivity(this, intentHome);
	   Util.addBooleanToSharedPref(Constants.SHAREDPREF_BSE_NSE_TOGGLE,false,this);
	}

   @Override
   protected void onResume() {
      Log.d("ETApplication_GA", "GAPrefix base act: "+Splash.class.getSimpleName());
      super.onResume();
   }


   /**
    * Returns true as soon as any network reported by the connectivity service is in the CONNECTED
    * state; a missing service or network list counts as offline.
    */
   public boolean isConnectingToInternet(){
      ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
      if (connectivity != null)
      {
         NetworkInfo[] info = connectivity.getAllNetworkInfo();
         if(info != null) {
            for (int i = 0; i < info.length; i++) {
               if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                  return true;
               }
            }
         }

      }
      return false;
   }



}
