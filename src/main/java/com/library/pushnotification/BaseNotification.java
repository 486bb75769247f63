package com.library.pushnotification;

import android.content.Context;

/**
 * Base of the app's push notifier, named by AppConstants.PUSH_NOTIFIER_CLASS_NAME and created by
 * reflection, so a subclass needs a public no-arg constructor.
 */
public abstract class BaseNotification implements GCMService.PushListners {

	public BaseNotification() {
	}

	/**
	 * Called with the context before onRegistered(String); does nothing unless overridden.
	 */
	public void onRegistered(Context context, String registrationId) {
	}

	public abstract void onMessageRecieved(Context context, String message, String deepLink);
}
