/*
 * Shows one web page in a WebView from the youtubeplay_webview layout, with JavaScript enabled and
 * a loader that is hidden when the page finishes. setUrl and setActionBarTitle only store values;
 * initUIFirstTime and setActionBar read them, so both must be called before the UI is set up.
 */
package com.et.mini.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.et.banking.R;
import com.et.mini.activities.BaseActivity;

/**
 * A web page inside the app's shell, titled with the given action-bar title.
 */
public class WebViewFragment extends BaseFragment {

	private String mUrl;
	private String mActionBarTitle;
	private WebView mWebView;
	private ProgressBar mProgressLoader;

	public void setUrl(String url) {
		mUrl = url;
	}

	public void setActionBarTitle(String actionBarTitle) {
		mActionBarTitle = actionBarTitle;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.youtubeplay_webview, null);
		return mView;
	}

	@Override
	protected void initUIFirstTime() {
		mWebView = (WebView) mView.findViewById(R.id.webView);
		mProgressLoader = (ProgressBar) mView.findViewById(R.id.progress_loader);
		mWebView.getSettings().setJavaScriptEnabled(true);
		// Setting a WebViewClient makes the WebView load followed links itself instead of handing
		// them to an external browser.
		mWebView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				// Also runs for every later page the user navigates to within the view.
				mProgressLoader.setVisibility(View.GONE);
			}
		});
		// With an empty URL nothing loads and the loader stays visible.
		if (!TextUtils.isEmpty(mUrl)) {
			mWebView.loadUrl(mUrl);
		}
	}

	@Override
	public void setActionBar() {
		super.setActionBar();
		// An empty title leaves whatever title super.setActionBar set.
		if (!TextUtils.isEmpty(mActionBarTitle)) {
			((BaseActivity) mContext).setTitle(mActionBarTitle);
		}
	}
}
