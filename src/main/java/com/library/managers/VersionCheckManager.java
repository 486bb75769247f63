/*
 * Offers an app update when the version from the manifest and the one reported by an API differ.
 * showVersionUpdate compares the two stored strings and, when they differ, shows a dialog built on
 * the stored context. Its Update button sends a VIEW intent for the stored store URL, and its
 * other button only closes the dialog. Nothing is remembered, so each call repeats the check.
 */
package com.library.managers;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.safedk.android.utils.Logger;

public class VersionCheckManager {

	String appVersion_manifest="";

	String appversion_latest_api="";

	private static VersionCheckManager mVersionCheck;

	Context mcontext=null;

	String versionUpdateMessage="";

	String playstoreUrl="";

	/*
	 * Constructor taking the context, the manifest and latest app versions,
	 * the Playstore Url and the Version Update message
	 * versionUpdateMessage - String to display Message with a button 
	 * Update which is used to redirect to Appstore
	 * playstoreUrl - Url pointing to Appstore. 
	 */
	public VersionCheckManager(Context context,String appVersion_manifest,
			String appversion_latest_api,String playstoreUrl,String versionUpdateMessage) {
		this.mcontext=context;
		this.appVersion_manifest=appVersion_manifest;
		this.appversion_latest_api=appversion_latest_api;
		this.playstoreUrl=playstoreUrl;
		this.versionUpdateMessage=versionUpdateMessage;
	}

	/**
	 * The instance is created from the first call's arguments only; later versions, URL and
	 * message are ignored.
	 */
	public static VersionCheckManager getInstance(Context context,String appVersion_manifest,
			String appversion_latest_api,String playstoreUrl,String versionUpdateMessage)
	{
		if(mVersionCheck==null)
			mVersionCheck=new VersionCheckManager(context,appVersion_manifest,
					appversion_latest_api,
					playstoreUrl,versionUpdateMessage);

		return mVersionCheck;
	}


	/*
	 * A function to compare the two versions of the app
	 * Manifest app verion and version number retrieved from API.
	 */

	private boolean checkLatestVersion(String appVersion_manifest, String version_number)
	{
		// Any case-insensitive difference counts, not only a newer one: "1.9" against "2.0" is
		// true in either order. Null values, or values of at most one character after trimming,
		// such as "2", give false.
		if(version_number != null && version_number.trim().length() >1 && appVersion_manifest!=null
				&& appVersion_manifest.trim().length()>1 && !appVersion_manifest.equalsIgnoreCase(version_number))
			return true;
		else

			return false;
	}


	final void goToAppStore(Context context, String playstoreUrl) {
		Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(playstoreUrl));
		safedk_Context_startActivity(context, intent);
	}

	/**
	 * Logs the call, then starts the activity only when an intent is given.
	 */
	public static void safedk_Context_startActivity(Context context, Intent intent) {
		Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
		if (intent == null) {
			return;
		}
		context.startActivity(intent);
	}
        
    
    private void showVersionUpdateMessage(final Context context, String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage((CharSequence)msg).setCancelable(true).setPositiveButton("Update", (DialogInterface.OnClickListener)new DialogInterface.OnClickListener(){

            public void onClick(DialogInterface dialogInterface, int n) {
                // The dialog is closed before the store opens; the URL is read from the field when
                // the button is pressed.
                dialogInterface.cancel();
                VersionCheckManager.this.goToAppStore(context, VersionCheckManager.this.playstoreUrl);
            }
        }).setNegativeButton("Remind Me Later", new DialogInterface.OnClickListener(){
            public void onClick(DialogInterface dialogInterface, int n) {
                dialogInterface.cancel();
            }
        });
        AlertDialog alert11 = builder.create();
        alert11.setInverseBackgroundForced(true);
        alert11.requestWindowFeature(1);
        alert11.show();
    }

    public void showVersionUpdate()
	{
		if(checkLatestVersion(this.appVersion_manifest, this.appversion_latest_api))
		{
			showVersionUpdateMessage(mcontext,this.versionUpdateMessage);
		}
	}



}
