/*
 * Holds the four dialog arguments in final fields until a session callback reports an open
 * session. It also supplies a static, logged wrapper around Session.getActiveSession.
 */
package com.et.mini.views;

import android.content.Context;
import android.os.Bundle;

import com.facebook.Session;
import com.facebook.Session$StatusCallback;
import com.facebook.SessionState;
import com.facebook.widget.WebDialog$OnCompleteListener;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

/**
 * Shows the Facebook web dialog with the captured context, type, parameters and listener once a
 * session callback finds the session open.
 */
class StoryPageItemView$14 implements Session$StatusCallback {
    final StoryPageItemView this$0;
    final Context val$context;
    final int val$dialogType;
    final WebDialog$OnCompleteListener val$onCompleteListener;
    final Bundle val$parameters;

    StoryPageItemView$14(StoryPageItemView storyPageItemView, Context context, int dialogType, Bundle bundle, WebDialog$OnCompleteListener onCompleteListener) {
        this.this$0 = storyPageItemView;
        this.val$context = context;
        this.val$dialogType = dialogType;
        this.val$parameters = bundle;
        this.val$onCompleteListener = onCompleteListener;
    }

    /**
     * Each invocation with an open session shows the dialog again, so repeated status calls while
     * the session is open can show it more than once. Null or unopened sessions are ignored, and
     * the exception argument is never inspected.
     */
    @Override
    public void call(Session session, SessionState state, Exception exception) {
        // Checks that the session passed to this callback is open.
        if (session != null && session.isOpened()) {
            this.this$0.showFacebookWebDialog(this.val$context, this.val$dialogType, this.val$parameters, this.val$onCompleteListener);
        }
    }

    /**
     * When the com.facebook SDK check fails, returns DexBridge's placeholder Session without
     * calling Facebook. Otherwise it times Session.getActiveSession between the start and stop
     * measures.
     */
    public static Session safedk_Session_getActiveSession() {
        Logger.d("Facebook|SafeDK: Call> Lcom/facebook/Session;->getActiveSession()Lcom/facebook/Session;");
        if (!DexBridge.isSDKEnabled("com.facebook")) {
            return (Session) DexBridge.generateEmptyObject("Lcom/facebook/Session;");
        }
        StartTimeStats.getInstance().startMeasure("com.facebook", "Lcom/facebook/Session;->getActiveSession()Lcom/facebook/Session;");
        Session localSession = Session.getActiveSession();
        StartTimeStats.getInstance().stopMeasure("Lcom/facebook/Session;->getActiveSession()Lcom/facebook/Session;");
        return localSession;
    }
}
