/*
 * Tests EtTechRadioService through the calls the app makes: PlayerCommandsManager turns play,
 * pause, resume and stop into service-start intents, which Robolectric queues on the shadow
 * application. deliverCommands hands each queued intent to the controller-built service and idles
 * the main looper, so state and notification changes can be asserted right away. ShadowMediaPlayer
 * is told before each play what the stream does, either a duration or an exception. Player state
 * is read through PlayerStatus, and the notification is read as id 1.
 */
package com.et.mini.player.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import com.et.banking.R;
import com.et.mini.ETMiniApplication;
import com.et.mini.player.framework.PlayerConstants.PauseReasons;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class EtTechRadioServiceTest {

	/**
	 * setUp stores the same string as the application's media URI, and ShadowMediaPlayer keys its
	 * registrations on it, so the two must match.
	 */
	private static final String STREAM_URL = "http://localhost:8765/radio/live.mp3";

	private Application app;
	private ServiceController<EtTechRadioService> service;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		((ETMiniApplication) app).setMediaUri(STREAM_URL);
		// The service is only created here; it gets each command through startCommand in
		// deliverCommands.
		service = Robolectric.buildService(EtTechRadioService.class).create();
	}

	@After
	public void tearDown() {
		// Stopping the player and delivering the command means each test ends with the service
		// handling a stop, including tests that left playback running.
		PlayerCommandsManager.stop(app);
		deliverCommands();
	}

	/** Hands the commands PlayerCommandsManager started the service with to the service. */
	private void deliverCommands() {
		Intent command;
		// The loop runs until the queue is empty, so commands started while the service handles an
		// earlier one are delivered too. Idling after each command lets posted work finish before
		// the next command arrives.
		while ((command = shadowOf(app).getNextStartedService()) != null) {
			service.withIntent(command).startCommand(0, 1);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private PlayerStatus state() {
		return PlayerStatus.getCurrentState(app);
	}

	private Notification playerNotification() {
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// Id 1 is the notification id these tests expect for the player, and the result is null
		// once that notification is cancelled.
		return shadowOf(manager).getNotification(1);
	}

	private void playStream() {
		// MediaInfo(60000, 0) gives the stream a 60-second duration and no preparation delay, so
		// preparing completes within the looper idle.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(STREAM_URL), new ShadowMediaPlayer.MediaInfo(60000, 0));
		PlayerCommandsManager.play(app);
		deliverCommands();
	}

	@Test
	public void playReachesPlayingWithNotificationAndPauseAndStopChangeIt() {
		playStream();

		assertTrue(state().isPlaying());
		assertTrue(GaanaMediaPlayer.getInstance().isPlaying());
		assertEquals(R.layout.notification_template_base, playerNotification().contentView.getLayoutId());

		// The pause carries a reason, and the next test shows that reasons are tracked one by one.
		PlayerCommandsManager.pause(app, PauseReasons.MEDIA_BUTTON_TAP);
		deliverCommands();
		assertTrue(state().isPaused());
		assertFalse(GaanaMediaPlayer.getInstance().isPlaying());

		PlayerCommandsManager.stop(app);
		deliverCommands();
		assertTrue(state().isStopped());
		assertNull(playerNotification());
		// isStoppedBySelf shows that the service called stopSelf after the stop command, rather
		// than being stopped from outside.
		assertTrue(shadowOf(service.get()).isStoppedBySelf());
	}

	@Test
	public void playbackResumesOnlyWhenEveryPauseReasonIsCleared() {
		playStream();
		PlayerCommandsManager.pause(app, PauseReasons.AUDIO_FOCUS_LOSS);
		// Both pauses are delivered together, so the player holds two pause reasons before any
		// resume.
		PlayerCommandsManager.pause(app, PauseReasons.MEDIA_BUTTON_TAP);
		deliverCommands();

		PlayerCommandsManager.resume(app, PauseReasons.AUDIO_FOCUS_LOSS);
		deliverCommands();
		// Clearing one of the two reasons is not enough: the player stays paused until
		// MEDIA_BUTTON_TAP is cleared as well.
		assertTrue(state().isPaused());

		PlayerCommandsManager.resume(app, PauseReasons.MEDIA_BUTTON_TAP);
		deliverCommands();
		assertTrue(state().isPlaying());
		assertTrue(GaanaMediaPlayer.getInstance().isPlaying());
	}

	@Test
	public void headsetButtonTogglesPlayback() {
		playStream();
		// The same headset-hook key-down intent is sent twice; the first press pauses a playing
		// stream and the second resumes it.
		Intent press = new Intent(Intent.ACTION_MEDIA_BUTTON)
				.putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HEADSETHOOK));

		new MediaButtonIntentReceiver().onReceive(app, press);
		deliverCommands();
		assertTrue(state().isPaused());

		new MediaButtonIntentReceiver().onReceive(app, press);
		deliverCommands();
		assertTrue(state().isPlaying());
	}

	@Test
	public void streamThePlayerRefusesStopsPlaybackAndRemovesTheNotification() {
		// The registered exception is thrown when the player is given this data source, so
		// playback never starts and the state must end stopped with no notification left.
		ShadowMediaPlayer.addException(DataSource.toDataSource(STREAM_URL), new IllegalStateException());
		PlayerCommandsManager.play(app);
		deliverCommands();

		assertTrue(state().isStopped());
		assertNull(playerNotification());

		// A stream that cannot be opened at all.
		ShadowMediaPlayer.addException(DataSource.toDataSource(STREAM_URL), new IOException());
		PlayerCommandsManager.play(app);
		deliverCommands();

		assertTrue(state().isStopped());
		assertNull(playerNotification());
	}
}
