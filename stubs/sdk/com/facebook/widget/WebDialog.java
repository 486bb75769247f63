// Stand-in for the Facebook SDK 3.x WebDialog (the SDK talks to a live outside service): showing
// the dialog completes it at once, on the main thread, as if the user had posted or sent it.
package com.facebook.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.facebook.FacebookException;
import com.facebook.Session;

public class WebDialog extends Dialog {

    private final Bundle result;
    private OnCompleteListener onCompleteListener;

    public interface OnCompleteListener {
        void onComplete(Bundle values, FacebookException error);
    }

    WebDialog(Context context, Bundle result) {
        super(context);
        this.result = result;
    }

    @Override
    public void show() {
        // This stub displays nothing, unlike the Facebook SDK, which shows a web dialog; the
        // listener gets the builder's fixed result and no error.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (onCompleteListener != null) {
                    onCompleteListener.onComplete(result, null);
                }
            }
        });
    }

    public static class FeedDialogBuilder {
        private final Context context;
        private OnCompleteListener listener;

        /**
         * This stub ignores the session and parameters.
         */
        public FeedDialogBuilder(Context context, Session session, Bundle parameters) {
            this.context = context;
        }

        public FeedDialogBuilder setOnCompleteListener(OnCompleteListener listener) {
            this.listener = listener;
            return this;
        }

        public WebDialog build() {
            Bundle result = new Bundle();
            result.putString("post_id", "standin_post_" + System.currentTimeMillis());
            WebDialog dialog = new WebDialog(context, result);
            dialog.onCompleteListener = listener;
            return dialog;
        }
    }

    public static class RequestsDialogBuilder {
        private final Context context;
        private OnCompleteListener listener;

        public RequestsDialogBuilder(Context context, Session session, Bundle parameters) {
            this.context = context;
        }

        public RequestsDialogBuilder setOnCompleteListener(OnCompleteListener listener) {
            this.listener = listener;
            return this;
        }

        public WebDialog build() {
            Bundle result = new Bundle();
            result.putString("request", "standin_request_" + System.currentTimeMillis());
            WebDialog dialog = new WebDialog(context, result);
            dialog.onCompleteListener = listener;
            return dialog;
        }
    }
}
