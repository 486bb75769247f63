/*
 * Click handler that opens a WebViewFragment for a captured item. The string from the item's d()
 * becomes the fragment's URL, the captured string becomes its action-bar title, and the hosting
 * activity then swaps the fragment in.
 */
package com.et.mini.views;

import android.view.View;

import com.a.a.b.d;
import com.et.mini.activities.BaseActivity;
import com.et.mini.fragments.WebViewFragment;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

class StoryPageItemView$10 implements View.OnClickListener {
    final StoryPageItemView this$0;
    final String val$actionBarTitle;
    final d val$newsItem;

    StoryPageItemView$10(StoryPageItemView storyPageItemView, d newsItem, String actionBarTitle) {
        this.this$0 = storyPageItemView;
        this.val$newsItem = newsItem;
        this.val$actionBarTitle = actionBarTitle;
    }

    /**
     * Calls item.d() only when the com.fentario SDK check passes, and times the call between the
     * start and stop measures; otherwise it returns DexBridge's placeholder string without calling
     * d().
     */
    public static String safedk_d_d(d item) {
        Logger.d("Outbrain|SafeDK: Call> Lcom/a/a/b/d;->d()Ljava/lang/String;");
        if (!DexBridge.isSDKEnabled("com.fentario")) {
            return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
        }
        StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.fentario", "Lcom/a/a/b/d;->d()Ljava/lang/String;");
        String url = item.d();
        startTimeStats.stopMeasure("Lcom/a/a/b/d;->d()Ljava/lang/String;");
        return url;
    }

    /**
     * mContext must be a BaseActivity, or the cast on the last line throws ClassCastException
     * after the fragment has been built.
     */
    @Override
    public void onClick(View v) {
        WebViewFragment mWebViewFragment = new WebViewFragment();
        mWebViewFragment.setUrl(safedk_d_d(this.val$newsItem));
        mWebViewFragment.setActionBarTitle(this.val$actionBarTitle);
        ((BaseActivity) this.this$0.mContext).changeFragment(mWebViewFragment);
    }
}
