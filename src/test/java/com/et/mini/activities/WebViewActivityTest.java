/*
 * Checks that WebViewActivity loads the URL passed in Constants.EXTRA_WEBVIEW_URL into its
 * WebView, and that back both finishes the activity and shortens the application's GA prefix.
 */
package com.et.mini.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.et.banking.R;
import com.et.mini.ETMiniApplication;
import com.et.mini.constants.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

	@Test
	public void loadsTheUrlItIsGivenAndBackDropsTheLastGaSegment() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class);
		intent.putExtra(Constants.EXTRA_WEBVIEW_URL, "http://localhost:8765/feeds/terms_of_use.html");
		WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();

		WebView webView = (WebView) activity.findViewById(R.id.webView);
		// The WebView shadow records the last URL requested, so this check passes without any page
		// being fetched.
		assertEquals("http://localhost:8765/feeds/terms_of_use.html", shadowOf(webView).getLastLoadedUrl());

		// Worked case: back turns the prefix "Settings/Terms" into "Settings", dropping the part
		// after the last slash.
		ETMiniApplication.getInstance().setGaPrefix("Settings/Terms");
		activity.onBackPressed();
		assertEquals("Settings", ETMiniApplication.getInstance().getGaPrefix());
		assertTrue(activity.isFinishing());
	}
}
