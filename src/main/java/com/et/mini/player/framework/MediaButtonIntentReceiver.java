/*
 * Turns hardware media key broadcasts into PlayerCommandsManager calls for stop, play/pause
 * toggle, pause, next and previous, with fast-forward and rewind handled as next and previous.
 */
package com.et.mini.player.framework;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import com.et.mini.player.framework.PlayerConstants.PauseReasons;

/**
 * Receiver for media button events that controls the media player
 */
public class MediaButtonIntentReceiver extends BroadcastReceiver {

	@Override
	@TargetApi(9)
	public void onReceive(Context context, Intent intent) {

		KeyEvent event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);

		if (event == null) {
			return;
		}

		int keycode = event.getKeyCode();
		int action = event.getAction();

		// Only key-down events act, so one press and release produces one command rather than two.
		switch (action) {
		case KeyEvent.ACTION_DOWN:
			switch (keycode) {
			
			case KeyEvent.KEYCODE_MEDIA_STOP:
				PlayerCommandsManager.stop(context);
				break;

			// Headset button
			case KeyEvent.KEYCODE_HEADSETHOOK:
			case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
			case KeyEvent.KEYCODE_MEDIA_PLAY:
				// Only the first down event toggles; repeats produced by holding the button are
				// ignored, so a long press does not flip between play and pause.
				if (event.getRepeatCount() == 0) {
					PlayerCommandsManager.playPause(context, PauseReasons.MEDIA_BUTTON_TAP);
				} else if (event.getRepeatCount() == 2) {
				}
				break;
			case KeyEvent.KEYCODE_MEDIA_PAUSE:
				PlayerCommandsManager.pause(context, PauseReasons.MEDIA_BUTTON_TAP);
				break;

			case KeyEvent.KEYCODE_MEDIA_NEXT:
			case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
				PlayerCommandsManager.playNext(context);
				break;

			case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
			case KeyEvent.KEYCODE_MEDIA_REWIND:
				PlayerCommandsManager.playPrevious(context);
				break;
			}

			// Any key-down, even one with an unmatched key code, stops an ordered broadcast here,
			// so lower-priority receivers do not also react.
			if (this.isOrderedBroadcast()) {
				this.abortBroadcast();
			}
			break;
		}

	}

}
