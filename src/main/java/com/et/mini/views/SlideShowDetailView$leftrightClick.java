package com.et.mini.views;

/**
 * Callback for the slideshow arrows. Both methods get true and the current photo's image count as
 * the position.
 */
public interface SlideShowDetailView$leftrightClick {
	public void leftClicked(boolean swipe,int postion);
    public void rightClicked(boolean swipe,int postion);
}
