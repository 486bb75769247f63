/*
 * Callbacks a player component implements to react to stop, resume, pause, play, track skips and
 * requests to show errors.
 */
package com.et.mini.player.framework;

import com.et.mini.constants.Constants.ErrorType;

/**
 * Listen to the player commands and responds according to it
 */
public interface PlayerCommandsListener {

	public void onPlayerStop();

	public void onPlayerResume();

	public void onPlayerPause();

	public void onPlayerPlay();
	
	/**
	 * The two flags tell whether the skip came from the notification bar or from a media button.
	 */
	public void onPlayNext(boolean fromNotifBar, boolean fromMediaButton);
	
	public void onPlayPrevious(boolean fromNotifBar, boolean fromMediaButton);
	
	public void displayErrorToast(String msg, int duration);
	
	public void displayErrorDialog(String msg, ErrorType errorId);


}
