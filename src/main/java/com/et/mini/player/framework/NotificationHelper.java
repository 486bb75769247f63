/*
 * Builds and updates the ongoing notification that keeps EtTechRadioService in the foreground
 * during playback. buildNotification inflates a custom RemoteViews layout with fixed text and
 * links its buttons to PendingIntents that send player-command extras back to the service. It then
 * calls startForeground. goToIdleState later swaps the play/pause icon and reposts the
 * notification. Both use notification id 1, so the update replaces the foreground notification
 * instead of adding a second one. goToIdleState does nothing until buildNotification has run,
 * because it first checks that the notification exists.
 */
package com.et.mini.player.framework;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.et.banking.R;
import com.et.mini.activities.Splash;
import com.et.mini.player.framework.PlayerConstants.PauseReasons;
import com.et.mini.player.framework.PlayerConstants.PlayerCommands;
import com.ixbevan.services.Util;

@SuppressLint("NewApi")
public class NotificationHelper {

	private final EtTechRadioService mService;
	private final NotificationManager mNotificationManager;

	/**
	 * Null until buildNotification runs; goToIdleState relies on that to skip updates before any
	 * notification is shown.
	 */
	private Notification mNotification = null;

	/**
	 * Collapsed layout, created in buildNotification and then edited in place by the init methods
	 * and goToIdleState.
	 */
	private RemoteViews mNotificationTemplate;
	/**
	 * goToIdleState updates this view only on Jelly Bean or later and only when it is non-null.
	 */
	private RemoteViews mExpandedView;

	public NotificationHelper(final EtTechRadioService aService) {

		mService = aService;
		mNotificationManager = (NotificationManager) mService.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	/**
	 * Tapping the notification body opens Splash as a launcher intent. FLAG_UPDATE_CURRENT with
	 * request code 0 reuses a single PendingIntent and refreshes its contents rather than creating
	 * another.
	 */
	private PendingIntent getPendingIntent() {

		final Intent openUI = new Intent(mService, Splash.class);
		openUI.setAction(Intent.ACTION_MAIN);
		openUI.addCategory(Intent.CATEGORY_LAUNCHER);

		return PendingIntent.getActivity(mService.getApplicationContext(), 0, openUI, PendingIntent.FLAG_UPDATE_CURRENT);
	}

	private void initCollapsedLayout(final String aTitle, final String aDetails) {

		mNotificationTemplate.setTextViewText(R.id.notification_base_line_one, aTitle);
		mNotificationTemplate.setTextViewText(R.id.notification_base_line_two, aDetails);
	}

	@SuppressLint("NewApi")
	private void initExpandedLayout() {

		mExpandedView.setTextViewText(R.id.notification_expanded_base_line_one, "TOI");
		mExpandedView.setTextViewText(R.id.notification_expanded_base_line_three, "Times Now radio");

		mExpandedView.setImageViewResource(R.id.notification_expanded_base_image,R.drawable.ic_action_share);
		
			
	}

	@SuppressLint("NewApi")
	private void initExpandedPlaybackActions() {

		mExpandedView.setOnClickPendingIntent(R.id.notification_expanded_base_play, retreivePlaybackActions(1));
		mExpandedView.setOnClickPendingIntent(R.id.notification_expanded_base_collapse, retreivePlaybackActions(4));

		mExpandedView.setImageViewResource(R.id.notification_expanded_base_play,R.drawable.ic_action_pause);
	}

	private void initPlaybackActions() {

		// The play button toggles play and pause, and the collapse button sends STOP to the
		// service.
		mNotificationTemplate.setOnClickPendingIntent(R.id.notification_base_play, retreivePlaybackActions(1));
		mNotificationTemplate.setOnClickPendingIntent(R.id.notification_base_collapse, retreivePlaybackActions(4));

		mNotificationTemplate.setImageViewResource(R.id.notification_base_play,R.drawable.ic_action_pause);
	}

	/**
	 * Maps 1 to play/pause, 2 to next, 3 to previous and 4 to stop; any other value returns null.
	 * Each case uses its own request code because Intent equality ignores extras, so a shared code
	 * would make the four PendingIntents collide and all carry one command.
	 */
	private final PendingIntent retreivePlaybackActions(final int which) {

		PendingIntent pendingIntent = null;
		Intent intent;

		switch (which) {

		case 1:
			// Play and pause
			intent = new Intent(mService, EtTechRadioService.class);
			intent.putExtra("EXTRA_PLAYER_COMMAND", PlayerCommands.PLAY_PAUSE.toInt());
			// The service receives the same MEDIA_BUTTON_TAP pause reason that the media button
			// receiver passes.
			intent.putExtra("EXTRA_PLAYER_COMMAND_ARG", PauseReasons.MEDIA_BUTTON_TAP.toInt());
			pendingIntent = PendingIntent.getService(mService, 1, intent, 0);
			break;
		case 2:
			// Skip tracks
			intent = new Intent(mService, EtTechRadioService.class);
			intent.putExtra("EXTRA_PLAYER_COMMAND", PlayerCommands.PLAY_NEXT.toInt());
			pendingIntent = PendingIntent.getService(mService, 2, intent, 0);
			break;
		case 3:
			// Previous tracks
			intent = new Intent(mService, EtTechRadioService.class);
			intent.putExtra("EXTRA_PLAYER_COMMAND", PlayerCommands.PLAY_PREVIOUS.toInt());
			pendingIntent = PendingIntent.getService(mService, 3, intent, 0);
			break;
		case 4:
			// Stop playback
			intent = new Intent(mService, EtTechRadioService.class);
			intent.putExtra("EXTRA_PLAYER_COMMAND", PlayerCommands.STOP.toInt());
			pendingIntent = PendingIntent.getService(mService, 4, intent, 0);
			break;
		default:
			break;
		}

		return pendingIntent;
	}

	public void buildNotification() {

		// A new RemoteViews is made on every call, which drops any icon state set by an earlier
		// goToIdleState.
		mNotificationTemplate = new RemoteViews(mService.getPackageName(), R.layout.notification_template_base);

		initCollapsedLayout("The Economic Times", "ET Now - Live Radio");

		// Honeycomb and later get a builder-made notification with play/pause and stop buttons.
		// Older versions get a bare Notification with only the stop button, marked ongoing by
		// hand.
		if (Util.hasHoneycomb()) {

			mNotification = new NotificationCompat.Builder(mService)
			.setSmallIcon(R.drawable.et_app_icon)
			.setContentIntent(getPendingIntent())
			.setPriority(NotificationCompat.PRIORITY_DEFAULT)
			.setContent(mNotificationTemplate).build();

			initPlaybackActions();

			// The id 1 here must match the one in goToIdleState, so that later notify calls
			// replace this notification.
			mService.startForeground(
					1, mNotification);
		} else {

			mNotification = new Notification();
			mNotification.contentView = mNotificationTemplate;
			mNotification.flags |= Notification.FLAG_ONGOING_EVENT;
			mNotification.icon = R.drawable.et_app_icon;
			mNotification.contentIntent = getPendingIntent();

			mNotificationTemplate.setOnClickPendingIntent(
					R.id.notification_base_collapse,
					retreivePlaybackActions(4));

			mService.startForeground(
					1, mNotification);
		}
	}
	/**
	 * isPaused true shows the play icon and false the pause icon; for example, after the user
	 * pauses, passing true turns the button into play.
	 */
	public void goToIdleState(boolean isPaused) {

		if (mNotification != null && mNotificationManager != null) {

			// Playback states
			if (Util.hasHoneycomb() && mNotificationTemplate != null) {

				mNotificationTemplate.setImageViewResource(R.id.notification_base_play,
						isPaused ? R.drawable.ic_action_play : R.drawable.ic_action_pause);
			}

			if (Util.hasJellyBean() && mExpandedView != null) {
				if (Util.hasJellyBean()) {
					mExpandedView.setImageViewResource(
							R.id.notification_expanded_base_play, 
							isPaused ? R.drawable.ic_action_play : R.drawable.ic_action_pause);
				}
			}

			// Failures while reposting are caught and ignored, so the caller never sees them.
			try {
				mNotificationManager.notify(1,
						mNotification);
			} catch (IllegalStateException e) {
			} catch (Exception e) {
			}
		}
	}
}
