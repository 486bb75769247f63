/*
 * Full-screen web view for a URL passed in the intent. onCreate reads the URL and an optional
 * "IsZoomed" flag, enables zoom, JavaScript, DOM storage and wide-viewport layout, then loads the
 * URL. The client hides the page while it loads and reveals it, removing the progress loader, when
 * loading finishes. Going back trims the last segment from the application's shared analytics
 * prefix before the activity closes.
 */
package com.et.mini.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.et.banking.R;
import com.et.mini.ETMiniApplication;
import com.et.mini.constants.Constants;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class WebViewActivity extends Activity{
	WebView mWebView;
	ProgressBar mProgressLoader;
	private String url="";
	private boolean zoomSettinEnable=false;

	/**
	 * Reads a boolean extra; with a null intent it returns false, not the supplied default.
	 */
	public static boolean safedk_Intent_getBooleanExtra(Intent intent, String name,
			boolean defaultValue) {
		Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Intent;->getBooleanExtra(Ljava/lang/String;Z)Z");
		if (intent == null) {
			return false;
		}
		return intent.getBooleanExtra(name, defaultValue);
	}

	/**
	 * Reads a string extra; with a null intent it returns the object DexBridge generates for a
	 * String rather than throwing.
	 */
	public static String safedk_Intent_getStringExtra(Intent intent, String name) {
		Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Intent;->getStringExtra(Ljava/lang/String;)Ljava/lang/String;");
		if (intent == null) {
			return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
		}
		return intent.getStringExtra(name);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		url = safedk_Intent_getStringExtra(getIntent(), Constants.EXTRA_WEBVIEW_URL);
		zoomSettinEnable=safedk_Intent_getBooleanExtra(getIntent(), "IsZoomed", false);
		setContentView(R.layout.youtubeplay_webview);
		mWebView=(WebView)findViewById(R.id.webView);
		WebSettings settings = mWebView.getSettings();
		mProgressLoader=(ProgressBar)findViewById(R.id.progress_loader);
		settings.setBuiltInZoomControls(true);
		settings.setSupportZoom(true);
		// The IsZoomed flag picks the text size: LARGEST on Honeycomb (API 11) and later, SMALLEST
		// below that; without the flag the default size is kept.
		if(zoomSettinEnable){
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) 
		{ // Android 3.0 or later
			settings.setTextSize(WebSettings.TextSize.LARGEST);
		}
		else
		{  
			settings.setTextSize(WebSettings.TextSize.SMALLEST);
		}
		}
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		settings.setUseWideViewPort(true);
		settings.setLoadsImagesAutomatically(true);
		settings.setLoadWithOverviewMode(true);
		settings.setDefaultTextEncodingName("UTF-8");
		// Hiding the view when a page starts and showing it in onPageFinished keeps partly
		// rendered pages out of sight, with the loader showing until the first page finishes.
		mWebView.setWebViewClient(new WebViewClient() {

			@Override
			public void onPageStarted(WebView view, String url,
					Bitmap favicon) {
				super.onPageStarted(view, url, favicon);

				view.setVisibility(View.GONE);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				mProgressLoader.setVisibility(View.GONE);
				mWebView.setVisibility(View.VISIBLE);
				view.setVisibility(View.VISIBLE);

			}

		});
		// If the load call throws, the activity closes instead of staying on an empty view.
		try {
			mWebView.loadUrl(url);
		} catch (Exception e) {
			e.printStackTrace();
			finish();
		}
	}

    @Override
    public void onBackPressed(){
        super.onBackPressed();
        String gaPrefix = ETMiniApplication.getInstance().getGaPrefix();
        // Example: "Home/Markets/Article" becomes "Home/Markets". A prefix with no slash, or whose
        // last slash is its final character such as "Home/", is stored back unchanged.
        if(!TextUtils.isEmpty(gaPrefix)) {
            //Remove Last item from GA state.
            int pos = gaPrefix.lastIndexOf("/");
            if(pos >= 0 && pos < gaPrefix.length() - 1)
                //handles end - spacial case when back to Index.
                gaPrefix = gaPrefix.substring(0, pos);
        }
        ETMiniApplication.getInstance().setGaPrefix(gaPrefix);
        finish();
    }

}
