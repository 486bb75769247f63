/*
 * Forwards each buffering progress report from the shared player, with its percentage unchanged,
 * to every non-null listener registered with PlayerCommandsManager.
 */
package com.et.mini.player.framework;

import android.media.MediaPlayer;

class GaanaMediaPlayerBufferingUpdateListener implements MediaPlayer.OnBufferingUpdateListener {

	final GaanaMediaPlayer gaanaPlayer;

	GaanaMediaPlayerBufferingUpdateListener(GaanaMediaPlayer player) {
		gaanaPlayer = player;
	}

	@Override
	public void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {

		for (PlayerCallbacksListener aListener : PlayerCommandsManager.getPlayerCallbacksListeners().values()) {
			if (aListener != null) {
				aListener.onBufferingUpdate(mediaPlayer, percent);
			}
		}
		
	}


}
