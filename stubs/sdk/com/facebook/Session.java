// Stand-in for the Facebook SDK 3.x Session (the SDK talks to a live outside service): a session
// opens at once with a local token, without any login screen or network.
package com.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.Date;
import java.util.List;

public class Session {

    private static final String SAVED_TOKEN = "com.facebook.Session.token";
    private static final String SAVED_EXPIRATION = "com.facebook.Session.expiration";
    private static final long TOKEN_LIFETIME_MILLIS = 60L * 24 * 60 * 60 * 1000;

    private static Session activeSession;
    private static int tokenCount;

    private SessionState state = SessionState.CREATED;
    private String accessToken;
    private Date expirationDate;

    public interface StatusCallback {
        void call(Session session, SessionState state, Exception exception);
    }

    public static class OpenRequest {
        private StatusCallback callback;

        public OpenRequest(Activity activity) {
        }

        public OpenRequest setCallback(StatusCallback callback) {
            this.callback = callback;
            return this;
        }

        public OpenRequest setRequestCode(int requestCode) {
            return this;
        }

        public OpenRequest setPermissions(List<String> permissions) {
            return this;
        }
    }

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setApplicationId(String applicationId) {
            return this;
        }

        public Session build() {
            return new Session(context);
        }
    }

    public Session(Context context) {
    }

    public static Session getActiveSession() {
        return activeSession;
    }

    public static void setActiveSession(Session session) {
        activeSession = session;
    }

    public static void saveSession(Session session, Bundle bundle) {
        if (session != null && bundle != null && session.accessToken != null) {
            bundle.putString(SAVED_TOKEN, session.accessToken);
            bundle.putLong(SAVED_EXPIRATION, session.expirationDate.getTime());
        }
    }

    public static Session restoreSession(Context context, TokenCachingStrategy cachingStrategy,
            StatusCallback callback, Bundle bundle) {
        if (bundle == null || bundle.getString(SAVED_TOKEN) == null) {
            return null;
        }
        Session session = new Session(context);
        session.accessToken = bundle.getString(SAVED_TOKEN);
        session.expirationDate = new Date(bundle.getLong(SAVED_EXPIRATION));
        session.state = SessionState.CREATED_TOKEN_LOADED;
        return session;
    }

    /**
     * This stub ignores allowLoginUI and always opens a session, whereas the Facebook SDK opens
     * without login UI only when a cached token exists.
     */
    public static Session openActiveSession(Activity activity, boolean allowLoginUI, StatusCallback callback) {
        Session session = new Session(activity);
        setActiveSession(session);
        session.openForRead(new OpenRequest(activity).setCallback(callback));
        return session;
    }

    /**
     * Opens with the cached token or a new local one; the callback hears of it on the main thread.
     */
    public void openForRead(final OpenRequest openRequest) {
        // This stub shows no login screen, unlike the Facebook SDK; it ignores permissions,
        // request code and application id, and makes any missing token locally, numbered by
        // tokenCount.
        if (accessToken == null) {
            tokenCount++;
            accessToken = "standin-facebook-token-" + tokenCount;
            expirationDate = new Date(System.currentTimeMillis() + TOKEN_LIFETIME_MILLIS);
        }
        state = SessionState.OPENED;
        if (openRequest.callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    openRequest.callback.call(Session.this, state, null);
                }
            });
        }
    }

    /**
     * This stub always returns false, whereas the Facebook SDK handles the login activity's result
     * here.
     */
    public boolean onActivityResult(Activity currentActivity, int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void closeAndClearTokenInformation() {
        accessToken = null;
        expirationDate = null;
        state = SessionState.CLOSED;
    }

    public SessionState getState() {
        return state;
    }

    public boolean isOpened() {
        return state.isOpened();
    }

    public boolean isClosed() {
        return state.isClosed();
    }

    public String getAccessToken() {
        return accessToken;
    }

    public Date getExpirationDate() {
        return expirationDate;
    }
}
