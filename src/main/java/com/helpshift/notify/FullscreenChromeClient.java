/*
 * Connects a WebView's chrome callbacks to the owning SupportWebView and its activity. Fullscreen
 * media is shown by hiding the owner and placing the supplied view in the owner's fullscreen
 * container. That view and its callback are stored on the owner so onHideCustomView can undo the
 * change, which means a show must come before a hide. Page titles and loading progress go to the
 * activity, cast to ActionBarActivity, and location requests become a dialog.
 */
package com.helpshift.notify;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.helpshift.LayoutRes;
import com.helpshift.app.ActionBarActivity;

/**
 * Chrome client that shows custom (fullscreen) views in the owner's container,
 * forwards progress and title to the hosting activity and grants geolocation requests
 * that the user accepts.
 */
class FullscreenChromeClient extends WebChromeClient {
    private Bitmap defaultPoster;

    /**
     * Inflated on the first request and then reused.
     */
    private View loadingView;

    /**
     * Holds the activity, the fullscreen container and the custom-view state that the callbacks
     * read and write.
     */
    final SupportWebView owner;

    FullscreenChromeClient(final SupportWebView ower) {
        super();

        owner = ower;
    }

    @Override
    public Bitmap getDefaultVideoPoster() {
        if (this.defaultPoster == null) {

        }

        return this.defaultPoster;
    }

    @Override
    public View getVideoLoadingProgressView() {
        if (this.loadingView == null) {
            LayoutInflater inflater = LayoutInflater.from(SupportWebView.getActivity(owner));

            this.loadingView = inflater.inflate(LayoutRes.videoLoadingProgress, null);
        }

        return this.loadingView;
    }

    @Override
    public boolean onConsoleMessage(final ConsoleMessage message) {
        // Returning true marks every console message as handled, so the WebView does not pass it
        // on to its default logging.
        return true;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
        new AlertDialog.Builder(SupportWebView.getActivity(owner))
                .setMessage(origin + " would like to use your location.")
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        // The false third argument means the choice is not retained, so the same
                        // origin is asked again on a later request.
                        callback.invoke(origin, true, false);
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        callback.invoke(origin, false, false);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(final DialogInterface dialog) {
                        // Closing the dialog without pressing a button, for example with back,
                        // counts as a denial.
                        callback.invoke(origin, false, false);
                    }
                })
                .show();
    }

    @Override
    public void onHideCustomView() {
        // With no view stored, there is nothing to remove and no stored callback to notify.
        if (SupportWebView.getCustomView(owner) == null) {
            return;
        }

        SupportWebView.getCustomView(owner).setVisibility(View.GONE);

        SupportWebView.getFullscreenContainer(owner).removeView(SupportWebView.getCustomView(owner));

        // Clearing the stored view lets the next onShowCustomView accept a new view instead of
        // refusing it.
        SupportWebView.setCustomView(owner, null);

        SupportWebView.getFullscreenContainer(owner).setVisibility(View.GONE);

        // Uses the callback stored by onShowCustomView.
        SupportWebView.getCustomViewCallback(owner).onCustomViewHidden();

        owner.setVisibility(View.VISIBLE);
    }

    /**
     * Progress arrives as 0 to 100 while FEATURE_PROGRESS expects 0 to 10000, so it is scaled by
     * 100; for example, 42 becomes 4200.
     */
    @Override
    public void onProgressChanged(final WebView webView, final int newProgress) {
        ((ActionBarActivity) SupportWebView.getActivity(owner)).getWindow().setFeatureInt(Window.FEATURE_PROGRESS,
                newProgress * 100);
    }

    @Override
    public void onReceivedTitle(final WebView webView, final String title) {
        ((ActionBarActivity) SupportWebView.getActivity(owner)).setTitle(title);
    }

    @Override
    public void onShowCustomView(final View view, final CustomViewCallback callback) {
        // The owner is hidden before the check below, so it also stays hidden when the new view is
        // refused.
        owner.setVisibility(View.GONE);

        if (SupportWebView.getCustomView(owner) != null) {
            // Only one custom view is shown at a time. A second one is refused by reporting it
            // hidden at once.
            callback.onCustomViewHidden();

            return;
        }

        SupportWebView.getFullscreenContainer(owner).addView(view);

        SupportWebView.setCustomView(owner, view);

        SupportWebView.setCustomViewCallback(owner, callback);

        SupportWebView.getFullscreenContainer(owner).setVisibility(View.VISIBLE);
    }
}
