/*
 * Passes player info events to every non-null listener registered with PlayerCommandsManager,
 * keeping the info code and extra value as given.
 */
package com.et.mini.player.framework;

import android.media.MediaPlayer;

class GaanaMediaPlayerInfoListener implements MediaPlayer.OnInfoListener {

	final GaanaMediaPlayer gaanaPlayer;

	GaanaMediaPlayerInfoListener(GaanaMediaPlayer player) {
		gaanaPlayer = player;
	}

	@Override
	public boolean onInfo(MediaPlayer mediaPlayer, int extraName, int extraValue) {


		for (PlayerCallbacksListener aListener : PlayerCommandsManager
				.getPlayerCallbacksListeners().values()) {
			if (aListener != null) {
				aListener.onInfo(mediaPlayer, extraName, extraValue);
			}
		}
		// Returning false reports the info event as not handled by this listener.
		return false;
	}

}
