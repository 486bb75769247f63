/*
 * Runs the device-registration GET off the main thread by passing only the first URL argument to
 * the notifier's authenticated fetch.
 */
package com.et.mini.pushnotification;

import android.os.AsyncTask;

public class FeedsTaskDeviceToken extends AsyncTask<String, Void, Void> {

    final PushNotifier notifier;

    public FeedsTaskDeviceToken(PushNotifier notifier) {
        this.notifier = notifier;
    }

    @Override
    protected Void doInBackground(String... url) {
        // An empty argument array would throw here, since only url[0] is read.
        notifier.retrieveFeedsWithAuth(url[0], "PUSH_USER_PLACEHOLDER","PUSH_PASSWORD_PLACEHOLDER");
        return null;
    }

    protected void onPostExecute(Boolean result) {


    }

}
