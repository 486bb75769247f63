/*
 * Completion listener for a Facebook web dialog. It shows "Story published" only when there is no
 * error and the result bundle carries a post_id.
 */
package com.et.mini.views;

import android.os.Bundle;
import android.widget.Toast;

import com.facebook.FacebookException;
import com.facebook.widget.WebDialog$OnCompleteListener;

class StoryPageItemView$13 implements WebDialog$OnCompleteListener {
    final StoryPageItemView this$0;

    StoryPageItemView$13(StoryPageItemView storyPageItemView) {
        this.this$0 = storyPageItemView;
    }

    @Override
    public void onComplete(Bundle values, FacebookException error) {
        // The error check runs first, so values is read only when error is null.
        if (error == null && values.getString("post_id") != null) {
            Toast.makeText(this.this$0.mContext, "Story published", 0).show();
        }
    }
}
