/*
 * Scroll listener for the story page. It toggles the action bar on scroll steps larger than 10,
 * shifts the header by half the scroll offset, and uses two flags so that bottom-of-content
 * handling loads metadata on the first bottom hit and hides the load-more progress on the next.
 */
package com.et.mini.views;

import android.annotation.SuppressLint;
import android.os.Build;
import android.text.TextUtils;

import com.et.mini.activities.BaseActivity;
import com.et.mini.adapters.CustomScrollView$ScrollViewListener;

class StoryPageItemView$3 implements CustomScrollView$ScrollViewListener {
    final StoryPageItemView this$0;

    StoryPageItemView$3(StoryPageItemView storyPageItemView) {
        this.this$0 = storyPageItemView;
    }

    @Override
    @SuppressLint({"NewApi"})
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Hide the action bar when scrolling down, show it when scrolling up
        if (t - oldt > 10 || oldt - t > 10) {
            // Example: t=120 and oldt=100 give +20, which hides the bar; t=100 and oldt=120 show
            // it; a step of exactly 10 changes nothing.
            if (t - oldt > 0) {
                ((BaseActivity) this.this$0.mContext).getSupportActionBar().hide();
            } else {
                ((BaseActivity) this.this$0.mContext).getSupportActionBar().show();
            }
        }
        int scrollY = this.this$0.mScrollView.getScrollY();
        if (Build.VERSION.SDK_INT >= 17) {
            // Integer division truncates toward zero, so scrollY=101 moves the header up by 50
            // pixels.
            this.this$0.mHeaderLayout.setTranslationY((float) (-scrollY / 2));
        }
        // After the second bottom hit, isReadMoreCalled is true and isOutbrainCalled is false, so
        // later events return here and skip the bottom logic.
        if (this.this$0.isReadMoreCalled && !this.this$0.isOutbrainCalled) {
            return;
        }
        // Reached the bottom of the scroll content
        if (this.this$0.mScrollView.getChildAt(this.this$0.mScrollView.getChildCount() - 1).getBottom() - (this.this$0.mScrollView.getHeight() + this.this$0.mScrollView.getScrollY()) == 0) {
            // On the first bottom hit, metadata loads only if the story has a metadata URL; an
            // empty URL skips the load, but the flags below are still set.
            if (!(this.this$0.isReadMoreCalled || TextUtils.isEmpty(this.this$0.newsItem.getMetaDataURL()))) {
                this.this$0.newsItem.getMetaDataURL();
                this.this$0.loadMetaData(this.this$0.newsItem.getMetaDataURL());
            }
            if (this.this$0.isOutbrainCalled) {
                if (!TextUtils.isEmpty(this.this$0.newsItem.getWebURL())) {
                    // 8 is View.GONE; the progress is hidden only when the story has a web URL,
                    // but the flag is cleared either way.
                    this.this$0.mLoadMoreProgress.setVisibility(8);
                }
                this.this$0.isOutbrainCalled = false;
            }
            if (!this.this$0.isReadMoreCalled) {
                this.this$0.isReadMoreCalled = true;
                this.this$0.isOutbrainCalled = true;
            }
        }
    }
}
