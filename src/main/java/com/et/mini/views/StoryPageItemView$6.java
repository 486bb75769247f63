/*
 * Click handler for a read-more button. It opens a ReadMoreDetailFragment with the view's context
 * and the button's text, and the hosting activity (cast to BaseActivity) shows it.
 */
package com.et.mini.views;

import android.view.View;
import android.widget.Button;

import com.et.mini.activities.BaseActivity;
import com.et.mini.fragments.ReadMoreDetailFragment;

class StoryPageItemView$6 implements View.OnClickListener {
    final StoryPageItemView this$0;
    final Button val$button;

    StoryPageItemView$6(StoryPageItemView storyPageItemView, Button button) {
        this.this$0 = storyPageItemView;
        this.val$button = button;
    }

    @Override
    public void onClick(View v) {
        ReadMoreDetailFragment mReadMoreDetailFragment = new ReadMoreDetailFragment();
        mReadMoreDetailFragment.setContext(this.this$0.mContext);
        // The label is read at click time, so a later change to the button's text is reflected.
        mReadMoreDetailFragment.setButtonName(this.val$button.getText().toString());
        ((BaseActivity) this.this$0.mContext).changeFragment(mReadMoreDetailFragment);
    }
}
