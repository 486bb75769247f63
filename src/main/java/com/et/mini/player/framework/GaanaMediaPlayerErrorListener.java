/*
 * Passes player errors, with their what and extra codes, to every non-null listener registered
 * with PlayerCommandsManager.
 */
package com.et.mini.player.framework;

import android.media.MediaPlayer;

class GaanaMediaPlayerErrorListener implements MediaPlayer.OnErrorListener {

	final GaanaMediaPlayer gaanaPlayer;

	GaanaMediaPlayerErrorListener(GaanaMediaPlayer player) {
		gaanaPlayer = player;
	}

	@Override
	public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {


		for (PlayerCallbacksListener aListener : PlayerCommandsManager
				.getPlayerCallbacksListeners().values()) {
			if (aListener != null) {
				aListener.onError(mediaPlayer, what, extra);
			}
		}
		// Returning false marks the error as unhandled, so MediaPlayer then calls the completion
		// listener too.
		return false;
	}

}
