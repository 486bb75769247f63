/*
 * Facebook login callback. On success it shares the captured subject, body and artwork through the
 * owning view's shareWithFacebook and returns the body; on failure it shows only a short error
 * toast.
 */
package com.et.mini.views;

import android.widget.Toast;

import com.facebook.Response;
import com.melrodor.library.clients.FacebookLogin$OnFBLoginListner;
import com.melrodor.library.models.FBUser;

class StoryPageItemView$12 implements FacebookLogin$OnFBLoginListner {
    final StoryPageItemView this$0;
    final String val$body;
    final String val$artwork;
    final String val$subject;

    StoryPageItemView$12(StoryPageItemView storyPageItemView, String subject, String body, String artwork) {
        this.this$0 = storyPageItemView;
        this.val$subject = subject;
        this.val$body = body;
        this.val$artwork = artwork;
    }

    @Override
    public void onLoginFailed(Response response) {
        Toast.makeText(this.this$0.mContext, "Error while logging with facebook. Try again later", 0).show();
    }

    @Override
    public String onLoginSuccess(FBUser fbUser) {
        // Sharing starts only after login succeeds, so this class never tries a post without a
        // completed login.
        this.this$0.shareWithFacebook(this.val$subject, this.val$body, this.val$artwork);
        return this.val$body;
    }
}
