package com.et.mini.player.framework;

import android.content.Context;

/**
 * The radio player's state, shared by the service, the media player and the views. It starts
 * STOPPED.
 */
public class PlayerStatus {

	public enum PlayerStates {
		PLAYING, LOADING, PAUSED, STOPPED
	}

	private static final PlayerStatus _currentStatus = new PlayerStatus();

	private PlayerStates _state = PlayerStates.STOPPED;

	private PlayerStatus() {
	}

	public static PlayerStatus getCurrentState(Context context) {
		return _currentStatus;
	}

	public static void updateState(Context context, PlayerStates state) {
		_currentStatus._state = state;
	}

	public boolean isPlaying() {
		return _state == PlayerStates.PLAYING;
	}

	public boolean isLoading() {
		return _state == PlayerStates.LOADING;
	}

	public boolean isPaused() {
		return _state == PlayerStates.PAUSED;
	}

	public boolean isStopped() {
		return _state == PlayerStates.STOPPED;
	}
}
