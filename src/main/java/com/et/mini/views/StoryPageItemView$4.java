/*
 * When the cross-fade image finishes loading, copies its bitmap into the header picture and hides
 * the story image with 4 (View.INVISIBLE), so the story image keeps its layout space.
 */
package com.et.mini.views;

import android.graphics.Bitmap;

import com.library.controls.CrossFadeImageView$ImageLoadingCompeletedListener;

class StoryPageItemView$4 implements CrossFadeImageView$ImageLoadingCompeletedListener {
    final StoryPageItemView this$0;

    StoryPageItemView$4(StoryPageItemView storyPageItemView) {
        this.this$0 = storyPageItemView;
    }

    @Override
    public void onImageLoadingCompeleted(Bitmap bitmap) {
        this.this$0.mHeaderPicture.setImageBitmap(bitmap);
        this.this$0.mStoryImage.setVisibility(4);
    }
}
