package com.library.managers;

import android.view.View;

/**
 * Receives the result of one queued ad request. Each request gets exactly one of these callbacks.
 */
public interface AdManager$AdManagerListener {
	/**
	 * Gets the ad view that finished loading.
	 */
	public void AdLoaded(View mLoaderView);

	/**
	 * Gets the error code passed to the SDK failure callback.
	 */
	public void AdFailed(int errorCode);
}
