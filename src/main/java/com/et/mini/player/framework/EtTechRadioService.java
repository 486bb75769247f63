/*
 * Runs music playback as an Android service that is driven by command intents and bound clients,
 * and keeps one shared static media player. Commands from onStartCommand pass through handleIntent
 * into pauseMusic, resumeMusic, grabAudioFocusAndResume or stopMusic, and each of these writes the
 * state to PlayerStatus, updates the notification and the Wi-Fi lock, and reports to the listener
 * registered under the player-activity key. Pause requests are tracked per reason, so playback
 * resumes only after every reason has been cleared. stopMusic drops the player and stops the
 * service, and setup recreates the player before the next command runs.
 */
package com.et.mini.player.framework;

import android.annotation.SuppressLint;
import android.app.Service;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.AudioManager.OnAudioFocusChangeListener;
import android.media.MediaPlayer;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiManager.WifiLock;
import android.os.Binder;
import android.os.IBinder;
import android.os.PowerManager;
import android.widget.Toast;

import com.et.banking.R;
import com.et.mini.ETMiniApplication;
import com.et.mini.activities.DummyActivity;
import com.et.mini.constants.Constants.ErrorType;
import com.et.mini.player.framework.PlayerConstants.PauseReasons;
import com.et.mini.player.framework.PlayerConstants.PlayerCommands;
import com.ixbevan.services.Util;
import com.library.managers.GoogleAnalyticsManager;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class EtTechRadioService extends Service {
	/**
	 * Shared by the static accessors and every instance method; set to null by stopMusic and
	 * recreated lazily by setup, getCurrentMediaPlayer or setNotificationAndLockScreen.
	 */
	static GaanaMediaPlayer  _currentMediaPlayer;
	
	private final IBinder _myBinder = new EtTechRadioServiceBinder();
	private NotificationHelper _myNotificationHelper;
	private WifiLock _myWifiLock;
	Timer timer;
	TimerTask timer_task;
	private String mediaURI;
	/**
	 * Pauses when the system reports that audio is about to become noisy, which happens for
	 * example when headphones are unplugged, but only while playing or loading, so a stopped or
	 * paused player is left alone.
	 */
	private BroadcastReceiver _audioBecomingNoisyReceiver = new BroadcastReceiver() {
		@SuppressLint("LongLogTag")
		@Override
	    public void onReceive(Context ctx, Intent intent) {

			if(PlayerStatus.getCurrentState(ctx).isPlaying() 
					|| PlayerStatus.getCurrentState(ctx).isLoading()){
				PlayerCommandsManager.pause(EtTechRadioService.this, PlayerConstants.PauseReasons.MEDIA_BUTTON_TAP);
			}
	    }

	};
	
	/**
	 * Registered for ACL disconnection of any Bluetooth device and applies the same
	 * playing-or-loading check before asking for a pause.
	 */
	private BroadcastReceiver _bluetoothDisconnectedReceiver = new BroadcastReceiver() {
		@SuppressLint("LongLogTag")
		@Override
	    public void onReceive(Context ctx, Intent intent) {

			if(PlayerStatus.getCurrentState(ctx).isPlaying() 
					|| PlayerStatus.getCurrentState(ctx).isLoading()){
				PlayerCommandsManager.pause(EtTechRadioService.this, PlayerConstants.PauseReasons.MEDIA_BUTTON_TAP);
			}
	    }

	};
	/**
	 * Read only in onPrepared to choose the analytics label for the track.
	 */
	boolean _isPlayingOnline = true;
	
	/**
	 * Once set, the unplayable-track toast is not shown again for the life of this service
	 * instance.
	 */
	private boolean _isSongUnavailableAlertAlreadyShown = false;
	// One flag per pause reason; playback resumes only when none is set
	private boolean []_pausedFor = new boolean[2];
	
	
	private PlayerCallbacksListener _playerCallbacksListener = new PlayerCallbacksListener() {
		@Override
		public void onBufferingUpdate(MediaPlayer mp, int percent) {				
		}

		@Override
		public void onCompletion(MediaPlayer mp) {

		}

		@Override
		public void onError(MediaPlayer mp, int what, int extra) {

			// Only error code -1000 is acted on, by stopping without notifying the activity; all
			// other codes are ignored.
			switch (what) {
			case -1000:
				stopMusic(false);
				break;
			}			
		}

		@Override
		public void onInfo(MediaPlayer mp, int what, int extra) {
		}

		@SuppressLint("LongLogTag")
		@Override
		public void onPrepared(MediaPlayer mp) {
			// A pause that arrives while the track is loading leaves the state PAUSED instead of
			// being overwritten with PLAYING.
			if (!PlayerStatus.getCurrentState(EtTechRadioService.this).isPaused())
				PlayerStatus.updateState(EtTechRadioService.this, PlayerStatus.PlayerStates.PLAYING);
			if(_isPlayingOnline)
				GoogleAnalyticsManager.getInstance().setGoogleAnalyticsEvent("Player Events", "Track Played Online");
			else GoogleAnalyticsManager.getInstance().setGoogleAnalyticsEvent("Player Events", "Track Played Offline");
			
		}
	}; 
	
	/**
	 * Lazily creates the shared player, so callers get a non-null player even after stopMusic has
	 * cleared it.
	 */
	public static GaanaMediaPlayer getCurrentMediaPlayer() {
		if (_currentMediaPlayer == null)
			_currentMediaPlayer = getNewMediaPlayer();
		return _currentMediaPlayer;
	}
	
	public static GaanaMediaPlayer getNewMediaPlayer() {
		GaanaMediaPlayer mp = GaanaMediaPlayer.getInstance();
		mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
		return mp;
	}
	
	/**
	 * Requests permanent music focus. On refusal it shows a toast, stops everything with listener
	 * notification and returns false; on success it routes media buttons to
	 * MediaButtonIntentReceiver.
	 */
	private boolean grabAudioFocus() {
		AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		
		// Request audio focus for playback
		if (audioManager.requestAudioFocus(_audioFocusChangeListener,
				// Use the music stream.
				AudioManager.STREAM_MUSIC,
				// Request permanent focus.
				AudioManager.AUDIOFOCUS_GAIN) == AudioManager.AUDIOFOCUS_REQUEST_FAILED) {
			PlayerCommandsListener activity = PlayerCommandsManager.getPlayerCommandsListener("LISTENER_KEY_PLAYER_ACTIVITY");
			if (activity != null){
				activity.displayErrorToast("Unable to play music due to an ongoing call or another app blocking the audio output", Toast.LENGTH_LONG);
				
			}
				
			// could not get audio focus.
			stopMusic(true);
			return false;
		}
		audioManager
				.registerMediaButtonEventReceiver(new ComponentName(this,
						MediaButtonIntentReceiver.class));
		return true;
	}
	
	private void grabAudioFocusAndResume() {
			// Any failure has already called stopMusic inside grabAudioFocus, so nothing more is
			// done here.
			if (grabAudioFocus()) {
				EtTechRadioService service = this;
				if (service != null) {
					// An explicit play or resume overrides every pending pause reason, unlike
					// resumeMusic, which clears only one.
					for (int i = 0; i < 2; i++)
						_pausedFor[i] = false;
					if (PlayerStatus.getCurrentState(this)
							.isPaused()) {
						// If the player is still loading, only the state is set to LOADING, and
						// onPrepared later moves it to PLAYING.
						if (!_currentMediaPlayer.isLoadingSong()) {
							try {
								// IllegalStateException from a player that is not prepared is
								// ignored, and the state is still set to PLAYING.
								_currentMediaPlayer.start();
							} catch (IllegalStateException e) {
							}
							PlayerStatus
									.updateState(
											this,
											PlayerStatus.PlayerStates.PLAYING);
						} else
							PlayerStatus.updateState(this,
									PlayerStatus.PlayerStates.LOADING);
						_currentMediaPlayer.setIsPausedManually(false);
						try {
							// WifiLock is reference-counted by default, so releasing before
							// acquiring keeps the hold count at one over repeated resumes.
							if (_myWifiLock != null) {
								if (_myWifiLock.isHeld())
									_myWifiLock.release();
								_myWifiLock.acquire();
							}
						} catch (Exception e) {

						}
						setNotificationAndLockScreen();
						PlayerCommandsListener playerActivity = PlayerCommandsManager
								.getPlayerCommandsListener("LISTENER_KEY_PLAYER_ACTIVITY");
						if (playerActivity != null) {
							playerActivity.onPlayerResume();
						}
					} else
						playMusic();
				}
			}
	}

	
	/**
	 * Ignores intents without the command extra, including the null intent that START_STICKY
	 * redelivery can pass. setup() runs first so that a player exists even if a previous stopMusic
	 * cleared it.
	 */
	private void handleIntent(Intent intent) {
		if (intent == null || intent.getExtras() == null)
			return;

		if (!intent.getExtras().containsKey(
				"EXTRA_PLAYER_COMMAND"))
			return;
		setup();		

		int status;
		
		// Defaults to -1 when absent; PauseReasons.fromInt turns it into the reason used by PAUSE,
		// RESUME and PLAY_PAUSE.
		int playerCommandArg = intent.getIntExtra(
				"EXTRA_PLAYER_COMMAND_ARG", -1);

		PlayerCommandsListener playerActivity = PlayerCommandsManager
				.getPlayerCommandsListener("LISTENER_KEY_PLAYER_ACTIVITY");
		PlayerCommands command = PlayerCommands.fromInt(intent.getIntExtra(
				"EXTRA_PLAYER_COMMAND",
				PlayerCommands.NONE.toInt()));

		switch (command) {
		case UPDATE_NOTIFICATION:
			setNotificationAndLockScreen();
			break;
		case REMOVE_NOTIFICATION:
			removeNotification();
			break;		
		// Shows the error dialog before stopping, and stops without onPlayerStop because the
		// activity already got the dialog.
		case HANDLE_ERROR:
			
			String errorMsg = intent.getStringExtra("EXTRA_ERROR_MSG");
			ErrorType errorType = (ErrorType)intent.getSerializableExtra("EXTRA_ERROR_TYPE");
			if (playerActivity != null) {
				playerActivity.displayErrorDialog(errorMsg, errorType);
			}
			stopMusic(false);
			break;
		case PAUSE:
			status = playerCommandArg;
			pauseMusic(PauseReasons.fromInt(status));
			break;
		case RESUME:
			status = playerCommandArg;
			resumeMusic(PauseReasons.fromInt(status));
			break;
		
		case PLAY:
			// LOADING is set first so that the notification and listeners see a loading state
			// while focus is requested.
			PlayerStatus.updateState(this, PlayerStatus.PlayerStates.LOADING);
			grabAudioFocusAndResume();
			break;
			
		// Toggles on the current state: anything not playing or loading, such as paused or
		// stopped, is treated as a resume request.
		case PLAY_PAUSE:
			if(!PlayerStatus.getCurrentState(this).isPlaying() && !PlayerStatus.getCurrentState(this).isLoading()){
				status = playerCommandArg;
				resumeMusic(PauseReasons.fromInt(status));
			}
			else{
				status = playerCommandArg;
				pauseMusic(PauseReasons.fromInt(status));
			}
			break;
		
			
		case STOP:
			stopMusic(true);
			break;
		default:
			break;
		}
	}
	
	private void handleTrackIsNull() {
		removeNotification();
	}
	
	/**
	 * With no internet the music stops, but only when an activity listener is registered; with
	 * internet only the foreground notification is removed.
	 */
	private void handleTrackNotAvailableOffline() {		
		PlayerCommandsListener activity = PlayerCommandsManager.getPlayerCommandsListener("LISTENER_KEY_PLAYER_ACTIVITY");
		if(!Util.hasInternetAccess(this)){
			if (activity != null){
				activity.displayErrorToast(getResources().getString(R.string.error_msg_no_connection), Toast.LENGTH_LONG);
				stopMusic(true);
			}
		}
		else{
			removeNotification();
		}
		
	}
	
	private void handleTrackNotPlayable() {
		if(!_isSongUnavailableAlertAlreadyShown){
			PlayerCommandsListener activity = PlayerCommandsManager.getPlayerCommandsListener("LISTENER_KEY_PLAYER_ACTIVITY");
			if (activity != null){
				activity.displayErrorToast("Song is not available for your device/location, moving to next available song in queue..", Toast.LENGTH_LONG);
			}
			_isSongUnavailableAlertAlreadyShown = true;
		}
		
		removeNotification();
		
	}
	
	/**
	 * Any exception, including IllegalStateException from an unprepared player, is reported as not
	 * playing. The call may create the player as a side effect.
	 */
	public static boolean is_current_media_playing() {
		boolean mStatus = false;
		try {
			mStatus = getCurrentMediaPlayer().isPlaying();
		} catch (IllegalStateException e) {
			// media is null or not playing
			mStatus = false;
		} catch(Exception e){
			mStatus = false;
		}
		return mStatus;
	}
	
	/**
	 * INVALID is ignored. Otherwise the reason's flag is set, so a later resume with a different
	 * reason will not restart playback.
	 */
	private void pauseMusic(PauseReasons reason) {
		if (reason == PauseReasons.INVALID) 
			return;
		
		_pausedFor[reason.toInt() - 1] = true;

		try {
			// IllegalStateException from a player that is not prepared is swallowed, and the
			// paused state is still recorded.
			_currentMediaPlayer.pause();
		} catch (IllegalStateException e) {
		}

		_currentMediaPlayer.setIsPausedManually(true);

		PlayerStatus.updateState(this, PlayerStatus.PlayerStates.PAUSED);
		
		try {
			if (_myWifiLock != null && _myWifiLock.isHeld())
				_myWifiLock.release();
		} catch (Exception e) {
		}

		// On Honeycomb and later the notification stays and switches to idle, because the state is
		// already PAUSED; on older releases it is removed.
		if (Util.hasHoneycomb())
			setNotificationAndLockScreen();
		else
			removeNotification();
		PlayerCommandsListener playerActivity = PlayerCommandsManager
				.getPlayerCommandsListener("LISTENER_KEY_PLAYER_ACTIVITY");
		if (playerActivity != null) {
			playerActivity.onPlayerPause();
		}

	}
	
	/**
	 * Reads the URI from the application object. A null or empty URI, or a missing player, only
	 * shows the "Unable to play" dialog. IOException also stops playback, while the other
	 * exceptions leave the LOADING state set by playMusic.
	 */
	private void playMediaFromUri() {		
		PlayerCommandsListener activity = PlayerCommandsManager.getPlayerCommandsListener("LISTENER_KEY_PLAYER_ACTIVITY");
		String mediaUri = ((ETMiniApplication)getApplicationContext()).getMediaUri(); 
							
		if (mediaUri != null && mediaUri.length() != 0) {
			try{				
				if(_currentMediaPlayer == null){
					if(activity != null)
						activity.displayErrorDialog("Unable to play", ErrorType.OTHER);
				}
				else{
					// A partial wake lock keeps the CPU running while streaming with the screen
					// off.
					_currentMediaPlayer.setWakeMode(getApplicationContext(),
							PowerManager.PARTIAL_WAKE_LOCK);
					_currentMediaPlayer.playMusic(this, mediaUri);
				}
			}catch (IllegalArgumentException e) {
				e.printStackTrace();
				if(activity != null)
					activity.displayErrorDialog("Unable to play", ErrorType.OTHER);
				
			} catch (IOException e) {
				e.printStackTrace();
				if(activity != null)
					activity.displayErrorDialog("Unable to play", ErrorType.OTHER);
				stopMusic(false);
			} catch (SecurityException e) {
				e.printStackTrace();
				if(activity != null)
					activity.displayErrorDialog("Unable to play", ErrorType.OTHER);
			} catch (Exception e) {
				e.printStackTrace();
				if(activity != null)
					activity.displayErrorDialog("Unable to play", ErrorType.OTHER);
			}
		}
		else{
			if(activity != null)
				activity.displayErrorDialog("Unable to play", ErrorType.OTHER);
		}
	}
	
	/**
	 * Stops any track that is playing, marks the player as loading, shows the notification and
	 * takes the Wi-Fi lock, and only then starts the asynchronous load.
	 */
	@SuppressLint("Wakelock")
	private void playMusic() {				
		
		try {
			if (!PlayerStatus.getCurrentState(this).isStopped() 
				&& _currentMediaPlayer.isPlaying())	{
				_currentMediaPlayer.stop();
			}
		} catch (IllegalStateException ise) {
		}
		_currentMediaPlayer.setIsPausedManually(false);
		_currentMediaPlayer.setIsLoadingSong(true);
		PlayerStatus.updateState(this, PlayerStatus.PlayerStates.LOADING);

		setNotificationAndLockScreen();
		
		try {
			if (_myWifiLock != null) {
				if (_myWifiLock.isHeld())
					_myWifiLock.release();
				_myWifiLock.acquire();
			}
		} catch (Exception e) {
		}

		
		PlayerCommandsListener playerActivity = PlayerCommandsManager
				.getPlayerCommandsListener("LISTENER_KEY_PLAYER_ACTIVITY");
		if (playerActivity != null) {
			playerActivity.onPlayerPlay();
		}
		
		
		playMediaFromUri();
		
	}
	
	/**
	 * Clears only the given reason. For example, after pauses for both reasons, resuming one
	 * returns early here until the other is resumed as well.
	 */
	private void resumeMusic(PauseReasons reason) {

		if (reason == PauseReasons.INVALID) {
			return;
		}
		_pausedFor[reason.toInt() - 1] = false;

		for (int i = 0; i < 2; i++)
			if (_pausedFor[i])
				return;

		grabAudioFocusAndResume();
	}
	
	@SuppressLint("NewApi")
	private void safeUnregisterReceiver(BroadcastReceiver receiverToUnregister) {
		if (receiverToUnregister != null) {
			try {
				unregisterReceiver(receiverToUnregister);
			} catch (IllegalArgumentException e) {
			}
		}
	}

	/**
	 * Ignores players in a state that rejects setVolume, so focus callbacks cannot crash on an
	 * idle player.
	 */
	final void setVolume(MediaPlayer player, float left, float right) {
		try {
			player.setVolume(left, right);
		} catch (IllegalStateException e) {

		}
	}
	
	/**
	 * Runs on create and before every command. It registers the callbacks listener again after
	 * stopMusic has removed it.
	 */
	private void setup() {
		if (_currentMediaPlayer == null) {
			_currentMediaPlayer = getNewMediaPlayer();
		}
		PlayerCommandsManager.addPlayerCallbacksListener("LISTENER_KEY_MUSIC_SERVICE", _playerCallbacksListener);
	}
	
	/**
	 * Unregisters first so that setting up the same receiver twice does not leave it registered
	 * twice.
	 */
	private void setupReceiver(BroadcastReceiver receiver, String action) {
		safeUnregisterReceiver(receiver);
		registerReceiver(receiver, new IntentFilter(action));
	}
	
	/**
	 * Releases focus and media buttons, stops and drops the player, marks STOPPED, removes the
	 * notification and the Wi-Fi lock, and ends with stopSelf. notifyListener controls only the
	 * onPlayerStop callback.
	 */
	final void stopMusic(boolean notifyListener) {
		AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		audioManager.abandonAudioFocus(_audioFocusChangeListener);
		audioManager.unregisterMediaButtonEventReceiver(new ComponentName(this,
				MediaButtonIntentReceiver.class));

		try {
			if (_currentMediaPlayer != null && _currentMediaPlayer.isPlaying()) {
				_currentMediaPlayer.stop();
			}
		} catch (IllegalStateException e) {
		}
		if (_currentMediaPlayer != null) {
			_currentMediaPlayer.setIsLoadingSong(false);
			_currentMediaPlayer.setIsPausedManually(true);
			// Clearing the reference makes the next setup or accessor build a fresh player.
			_currentMediaPlayer = null;
		}
		PlayerStatus.updateState(this, PlayerStatus.PlayerStates.STOPPED);
		removeNotification();
		try {
			if (_myWifiLock != null && _myWifiLock.isHeld()) {
				_myWifiLock.release();
			}
		} catch (Exception e) {
		}

		PlayerCommandsListener playerActivity = PlayerCommandsManager
				.getPlayerCommandsListener("LISTENER_KEY_PLAYER_ACTIVITY");
		if (playerActivity != null && notifyListener) {
			playerActivity.onPlayerStop();
		}

		// Stop the service so that we can come up fresh.
		PlayerCommandsManager
				.removePlayerCallbacksListener("LISTENER_KEY_MUSIC_SERVICE");
		stopSelf();
	}
	
	public void goToIdleState() {
		_myNotificationHelper.goToIdleState(true);
	}
		
	@Override
	public IBinder onBind(Intent intent) {
		return _myBinder;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		
		_myNotificationHelper = new NotificationHelper(this);
		// Full-mode Wi-Fi lock, acquired during playback and released on pause and stop.
		_myWifiLock  = ((WifiManager) getSystemService(Context.WIFI_SERVICE)).createWifiLock(
				WifiManager.WIFI_MODE_FULL, "mylock");

		setup();	
		
		
		
		setupReceiver(_audioBecomingNoisyReceiver, AudioManager.ACTION_AUDIO_BECOMING_NOISY);
		setupReceiver(_bluetoothDisconnectedReceiver, BluetoothDevice.ACTION_ACL_DISCONNECTED);
		
		
		
	}
	
	@Override
	public void onDestroy() {
		
		super.onDestroy();
		
		safeUnregisterReceiver(_audioBecomingNoisyReceiver);
		safeUnregisterReceiver(_bluetoothDisconnectedReceiver);
		((AudioManager) getSystemService(Context.AUDIO_SERVICE))
				.unregisterMediaButtonEventReceiver(new ComponentName(this,
						MediaButtonIntentReceiver.class));
		
		PlayerCommandsManager.removePlayerCallbacksListener("LISTENER_KEY_MUSIC_SERVICE");
		if(_currentMediaPlayer != null){
			_currentMediaPlayer.release();
		}
	}
	
	/**
	 * START_STICKY asks the system to recreate the service after it is killed, possibly with a
	 * null intent, which handleIntent ignores.
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {		
		
		handleIntent(intent);
		return START_STICKY;
	}
	
	@Override
	public void onTaskRemoved(Intent rootIntent) {		
		// Starting an activity from a service context requires FLAG_ACTIVITY_NEW_TASK.
		Intent intent = new Intent(this, DummyActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    startActivity(intent);
	    
	}
	
	public void removeNotification() {
		// Passing true also removes the notification, not just the foreground status.
		stopForeground(true);
		
	}
	
	/**
	 * Builds the notification, then switches it to idle when the player is paused by state, by a
	 * call, or manually. The player is created if needed because its flags are read.
	 */
	public void setNotificationAndLockScreen() {

		_myNotificationHelper.buildNotification();

		if (_currentMediaPlayer == null)
			_currentMediaPlayer = getNewMediaPlayer();
		
		if (PlayerStatus.getCurrentState(this)
				.isPaused()
				|| _currentMediaPlayer.isPausedByCall
				|| _currentMediaPlayer
						.isPausedManually())
			goToIdleState();
	}
	
	private final OnAudioFocusChangeListener _audioFocusChangeListener = new OnAudioFocusChangeListener() {
		@SuppressLint("LongLogTag")
		@Override
		public void onAudioFocusChange(int focusChange) {
			switch (focusChange) {
			// Restores full volume after ducking. From the paused state it requests a resume only
			// for the focus-loss reason, so a pause with another reason still blocks playback.
			case AudioManager.AUDIOFOCUS_GAIN:
				// resume playback

				if (PlayerStatus.getCurrentState(EtTechRadioService.this)
						.isPaused()) {
					setVolume(_currentMediaPlayer, 1.0f, 1.0f);
					PlayerCommandsManager.resume(EtTechRadioService.this, PlayerConstants.PauseReasons.AUDIO_FOCUS_LOSS);					
				}

				else if (PlayerStatus.getCurrentState(EtTechRadioService.this)
						.isPlaying()) {
					setVolume(_currentMediaPlayer, 1.0f, 1.0f);
				}
				break;

			// Ducks to 10% volume instead of pausing; AUDIOFOCUS_GAIN restores it.
			case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
				if (PlayerStatus.getCurrentState(EtTechRadioService.this)
						.isPlaying()) {					
					setVolume(_currentMediaPlayer, 0.1f, 0.1f);
				}
				break;

			case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
				if (PlayerStatus.getCurrentState(EtTechRadioService.this)
						.isPlaying()
						|| PlayerStatus.getCurrentState(EtTechRadioService.this).isLoading()) {
					PlayerCommandsManager.pause(EtTechRadioService.this, PlayerConstants.PauseReasons.AUDIO_FOCUS_LOSS);					
				}
				break;

			// Permanent loss pauses under the media-button reason, so regaining focus alone will
			// not resume playback.
			case AudioManager.AUDIOFOCUS_LOSS:
				if (PlayerStatus.getCurrentState(EtTechRadioService.this)
						.isPlaying()
						|| PlayerStatus.getCurrentState(EtTechRadioService.this).isLoading()) {					
					PlayerCommandsManager.pause(EtTechRadioService.this, PlayerConstants.PauseReasons.MEDIA_BUTTON_TAP);
				}
				break;
			}
		}
	};

	/**
	 * Gives local bound clients direct access to this service instance.
	 */
	public class EtTechRadioServiceBinder extends Binder {

		public EtTechRadioService getService() {
			return EtTechRadioService.this;
		}
	}
}
