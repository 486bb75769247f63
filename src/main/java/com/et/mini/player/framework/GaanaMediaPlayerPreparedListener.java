/*
 * Starts playback at full volume once preparation ends, then notifies every non-null registered
 * listener.
 */
package com.et.mini.player.framework;

import android.media.MediaPlayer;

class GaanaMediaPlayerPreparedListener implements MediaPlayer.OnPreparedListener {

	final GaanaMediaPlayer gaanaPlayer;

	GaanaMediaPlayerPreparedListener(GaanaMediaPlayer player) {
		gaanaPlayer = player;
	}

	@Override
	public void onPrepared(MediaPlayer mediaPlayer) {
		gaanaPlayer.setIsLoadingSong(false);
		gaanaPlayer.start();
		gaanaPlayer.setVolume(1.0f, 1.0f);
		
		// A track prepared while the user had paused is started and immediately paused, so it
		// stays ready without being heard.
		if(gaanaPlayer.isPausedManually() == true)
			gaanaPlayer.pause();

		for (PlayerCallbacksListener aListener : PlayerCommandsManager
				.getPlayerCallbacksListeners().values()) {
			if (aListener != null) {
				aListener.onPrepared(mediaPlayer);
			}
		}

	}
}
