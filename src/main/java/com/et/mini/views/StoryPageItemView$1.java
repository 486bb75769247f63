/*
 * Forwards a click to the owning view's story listener as a previous-story request, and does
 * nothing while no listener is set.
 */
package com.et.mini.views;

import android.view.View;

class StoryPageItemView$1 implements View.OnClickListener {
    final StoryPageItemView this$0;

    StoryPageItemView$1(StoryPageItemView storyPageItemView) {
        this.this$0 = storyPageItemView;
    }

    @Override
    public void onClick(View view) {
        if (this.this$0.mStoryClickListner != null) {
            this.this$0.mStoryClickListner.previousStoryClick();
        }
    }
}
