/*
 * Keeps one process-wide MediaPlayer on the music stream that loads a track URL and passes every
 * player callback on to the listeners held by PlayerCommandsManager. playMusic stops and resets
 * the player, sets the new source, attaches the five forwarding listeners and starts asynchronous
 * preparation. The prepared listener then starts playback. The loading and manual-pause flags are
 * shared with that listener: it clears the loading flag and pauses at once when the manual-pause
 * flag is set.
 */
package com.et.mini.player.framework;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;

import com.et.mini.ETMiniApplication;

import java.io.IOException;

/**
 * Singleton {@link MediaPlayer} that forwards its callbacks to the registered player listeners.
 */
public class GaanaMediaPlayer extends MediaPlayer {

	private static GaanaMediaPlayer mGaanaMediaPlayer;

	private String mCurrentUrl = null;

	public boolean isPausedByCall = false;

	private boolean isPausedManually = false;
	private boolean isLoadingSong = false;

	private ETMiniApplication _myAppContext;

	MediaPlayer.OnInfoListener onInfoListener = new GaanaMediaPlayerInfoListener(this);

	MediaPlayer.OnErrorListener onErrorListner = new GaanaMediaPlayerErrorListener(this);

	MediaPlayer.OnPreparedListener onPreparedListner = new GaanaMediaPlayerPreparedListener(this);

	MediaPlayer.OnCompletionListener onCompletionListner = new GaanaMediaPlayerCompletionListener(this);

	MediaPlayer.OnBufferingUpdateListener onBufferingUpdateListener = new GaanaMediaPlayerBufferingUpdateListener(this);

	private GaanaMediaPlayer() {

		setAudioStreamType(AudioManager.STREAM_MUSIC);
	}

	public boolean isLoadingSong() {
		return isLoadingSong;
	}

	public boolean isPausedManually() {
		return isPausedManually;
	}
	
	/**
	 * Any exception from the framework query, such as calling it before a source is set, is
	 * swallowed and reported as not playing.
	 */
	@Override
	public boolean isPlaying() {
		boolean isPlaying = false;
		try {
			isPlaying = super.isPlaying();
		} catch (Exception e) {
		}
		return isPlaying;
	}

	public void setIsLoadingSong(boolean isLoadingSong) {
		this.isLoadingSong = isLoadingSong;
	}

	public void setIsPausedManually(boolean isPausedManually) {
		this.isPausedManually = isPausedManually;
	}

	/**
	 * Creates the single instance on the first call; every later call returns that same object.
	 */
	public static GaanaMediaPlayer getInstance() {

		if (mGaanaMediaPlayer == null) {
			mGaanaMediaPlayer = new GaanaMediaPlayer();
		}

		return mGaanaMediaPlayer;
	}
	

	
	/**
	 * Listeners are detached before stop and reset and attached again only after setDataSource
	 * succeeds, so no callbacks are forwarded while switching tracks; if setDataSource throws
	 * IOException they stay detached.
	 */
	public void playMusic(Context cntxt, String trackUrl) throws IOException {
		setOnCompletionListener(null);
		setOnPreparedListener(null);
		setOnErrorListener(null);
		setOnInfoListener(null);
		setOnBufferingUpdateListener(null);
		
		mCurrentUrl = trackUrl;

		try {
			if(PlayerStatus.getCurrentState(cntxt).isStopped() == false)
			{
				if(isPlaying())
					stop();				
			}
			// reset puts the player back in the idle state that setDataSource needs, whether or
			// not the previous track was stopped.
			reset();
			_myAppContext = (ETMiniApplication)cntxt.getApplicationContext();
			
			setDataSource(cntxt, Uri.parse(mCurrentUrl));
			setOnErrorListener(onErrorListner);
			setOnInfoListener(onInfoListener);
			setOnPreparedListener(onPreparedListner);
			setOnCompletionListener(onCompletionListner);
			setOnBufferingUpdateListener(onBufferingUpdateListener);

			prepareAsync();
		} catch (IllegalStateException e) {
			// The failure is reported through the normal error path with what -1000 and extra 0,
			// so registered listeners handle it like any player error.
			if(onErrorListner != null)
				onErrorListner.onError(this, -1000, 0);
		} 
	}
	


}
