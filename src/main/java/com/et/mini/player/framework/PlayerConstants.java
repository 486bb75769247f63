package com.et.mini.player.framework;

/**
 * Commands sent to EtTechRadioService in the intent extra "EXTRA_PLAYER_COMMAND", and the reasons
 * a pause is made for, sent in "EXTRA_PLAYER_COMMAND_ARG".
 */
public class PlayerConstants {

	public enum PlayerCommands {
		NONE(0), PLAY(1), PAUSE(2), RESUME(3), PLAY_PAUSE(4), STOP(5), PLAY_STOP(6), PLAY_NEXT(7),
		PLAY_PREVIOUS(8), PLAY_TRACK(9), SEEK_TO(10), UPDATE_NOTIFICATION(11), REMOVE_NOTIFICATION(12),
		HANDLE_ERROR(13);

		private final int _value;

		PlayerCommands(int value) {
			_value = value;
		}

		public int toInt() {
			return _value;
		}

		/**
		 * An unknown value gives NONE.
		 */
		public static PlayerCommands fromInt(int value) {
			for (PlayerCommands command : values()) {
				if (command._value == value)
					return command;
			}
			return NONE;
		}
	}

	/**
	 * The valid reasons are 1 and 2: EtTechRadioService keeps one flag per reason in a two-slot
	 * array at index toInt() - 1.
	 */
	public enum PauseReasons {
		INVALID(-1), AUDIO_FOCUS_LOSS(1), MEDIA_BUTTON_TAP(2);

		private final int _value;

		PauseReasons(int value) {
			_value = value;
		}

		public int toInt() {
			return _value;
		}

		/**
		 * An unknown value, such as the -1 of a missing argument, gives INVALID.
		 */
		public static PauseReasons fromInt(int value) {
			for (PauseReasons reason : values()) {
				if (reason._value == value)
					return reason;
			}
			return INVALID;
		}
	}
}
