package com.et.mini.player.framework;

import android.media.MediaPlayer;

/**
 * Player components listeners, which listens to player commands 
 * and respond according to it.
 */
public interface PlayerCallbacksListener {


	/**
	 * Mirrors the MediaPlayer callbacks. The GaanaMediaPlayer listener classes relay each one to
	 * every registered listener.
	 */
	public void onPrepared(MediaPlayer mediaPlayer);

	public void onError(MediaPlayer mediaPlayer, int what, int extra);
	
	public void onCompletion(MediaPlayer mediaPlayer);
	
	public void onInfo(MediaPlayer mediaPlayer, int whatInfo, int extra);

	public void onBufferingUpdate(MediaPlayer mediaPlayer, int percent);
}
