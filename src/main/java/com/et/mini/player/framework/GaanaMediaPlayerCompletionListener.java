/*
 * Relays the shared player's end-of-track event to every non-null registered listener; it also
 * fires after errors, because the error listener returns false.
 */
package com.et.mini.player.framework;

import android.media.MediaPlayer;

class GaanaMediaPlayerCompletionListener implements	MediaPlayer.OnCompletionListener {

	final GaanaMediaPlayer gaanaPlayer;

	GaanaMediaPlayerCompletionListener(GaanaMediaPlayer player) {
		gaanaPlayer = player;
	}

	@Override
	public void onCompletion(MediaPlayer mediaPlayer) {

		for (PlayerCallbacksListener aListener : PlayerCommandsManager
				.getPlayerCallbacksListeners().values()) {
			if (aListener != null) {
				aListener.onCompletion(mediaPlayer);
			}
		}
	}

}
