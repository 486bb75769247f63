/*
 * Turns player actions into intents that start the radio player service. Each intent carries a
 * numeric command code plus, depending on the overload, an int argument, a track string, or an
 * error message and type under fixed extra keys. Two process-wide static maps hold command
 * listeners and callback listeners keyed by class name, and registering under a name already
 * present replaces the earlier listener. The getters hand out the live maps. Nothing in this class
 * calls the stored listeners; it only keeps them for other code to look up.
 */
package com.et.mini.player.framework;

import android.content.Context;
import android.content.Intent;

import com.et.mini.constants.Constants.ErrorType;
import com.et.mini.player.framework.PlayerConstants.PauseReasons;
import com.et.mini.player.framework.PlayerConstants.PlayerCommands;

import java.util.HashMap;

/*** Class to communicate with Radio Player Service and listeners.
 * It also keeps the registered player listeners*/

public class PlayerCommandsManager {

    /**
     * Static maps keep strong references for the life of the process, so a listener stays
     * reachable until its name is removed.
     */
    private static HashMap<String, PlayerCommandsListener> _playerCommandsListeners = new HashMap<String, PlayerCommandsListener>();
    private static HashMap<String, PlayerCallbacksListener> _playerCallbacksListeners = new HashMap<String, PlayerCallbacksListener>();


    // Player Listeners (Recipients) related code.

    public static void addPlayerCallbacksListener(String clsName, PlayerCallbacksListener listener) {

        // Removing and then putting leaves exactly one entry for the name, holding the new
        // listener.
        _playerCallbacksListeners.remove(clsName) ;
        _playerCallbacksListeners.put(clsName, listener);
    }

    public static void addPlayerCommandsListener(String clsName, PlayerCommandsListener listener) {

        _playerCommandsListeners.remove(clsName);
        _playerCommandsListeners.put(clsName, listener);
    }

    public static PlayerCallbacksListener getPlayerCallbacksListener(String clsName) {

        return _playerCallbacksListeners.get(clsName);
    }

    /**
     * Returns the map itself rather than a copy, so changes made through it or through add and
     * remove are seen by every holder.
     */
    public static HashMap<String, PlayerCallbacksListener> getPlayerCallbacksListeners() {

        return _playerCallbacksListeners;
    }

    public static PlayerCommandsListener getPlayerCommandsListener(String clsName) {

        return _playerCommandsListeners.get(clsName);
    }

    /**
     * The error type is an enum, which is Serializable, so it travels in the intent as a
     * serializable extra beside the message string.
     */
    public static void handleError(Context context, final String errorMsg, final ErrorType errorType) {

        sendCommand(context, PlayerCommands.HANDLE_ERROR, errorMsg, errorType);
    }

    /**
     * The reason is sent as its int code; a null reason throws before any intent is built.
     */
    public static void pause(Context context, PauseReasons pauseReason) {

        sendCommand(context, PlayerCommands.PAUSE, pauseReason.toInt());
    }

    public static void play(Context context) {

        sendCommand(context, PlayerCommands.PLAY);
    }

    public static void playNext(Context context) {

        sendCommand(context, PlayerCommands.PLAY_NEXT);
    }

    public static void playPause(Context context, PauseReasons pauseReason) {

        sendCommand(context, PlayerCommands.PLAY_PAUSE, pauseReason.toInt());
    }

    public static void playPrevious(Context context) {

        sendCommand(context, PlayerCommands.PLAY_PREVIOUS);
    }

    public static void playStop(Context context) {

        sendCommand(context, PlayerCommands.PLAY_STOP);
    }
    public static void playTrack(Context context, String track) {

        sendCommand(context, PlayerCommands.PLAY_TRACK, track) ;
    }

    public static void removeNotification(Context context) {

        sendCommand(context, PlayerCommands.REMOVE_NOTIFICATION);
    }

    public static void removePlayerCallbacksListener(String clsName) {

        _playerCallbacksListeners.remove(clsName);
    }

    public static void removePlayerCommandsListener(String clsName) {

        _playerCommandsListeners.remove(clsName);
    }

    /**
     * Uses the same argument key as pause, so the service tells the two apart only by the command
     * code.
     */
    public static void resume(Context context, PauseReasons unpauseType) {

        sendCommand(context, PlayerConstants.PlayerCommands.RESUME, unpauseType.toInt());
    }

    /**
     * The position goes out as a raw int under the shared argument key, with no range check here.
     */
    public static void seekTo(Context context, int pos) {

        sendCommand(context, PlayerConstants.PlayerCommands.SEEK_TO, pos);
    }

    /**
     * The explicit intent names the service class, and startService delivers it to the service,
     * creating the service first if it is not running.
     */
    private static void sendCommand(Context context, PlayerCommands playerCommand) {

        // Create intent.
        Intent intent = new Intent(context, EtTechRadioService.class);

        // Record command.
        intent.putExtra("EXTRA_PLAYER_COMMAND", playerCommand.toInt());

        // Start service.
        context.startService(intent);
    }

    /**
     * Carries one int argument, used by pause, play-pause, resume and seek.
     */
    private static void sendCommand(Context context, PlayerCommands playerCommand, int cmdArg) {

        Intent intent = new Intent(context, EtTechRadioService.class);
        // Record command.
        intent.putExtra("EXTRA_PLAYER_COMMAND", playerCommand.toInt());
        intent.putExtra("EXTRA_PLAYER_COMMAND_ARG", cmdArg);
        context.startService(intent);
    }

    /**
     * The track travels as a plain string under its own key rather than the int argument key.
     */
    private static void sendCommand(Context context, PlayerCommands playerCommand, String track) {

        // Create intent.
        Intent intent = new Intent(context, EtTechRadioService.class);
        // Record command.
        intent.putExtra("EXTRA_PLAYER_COMMAND", playerCommand.toInt());
        intent.putExtra("EXTRA_TRACK_OBJ", track);
        // Start service.
        context.startService(intent);
    }

    /**
     * Only this overload sets the error message and error type keys.
     */
    private static void sendCommand(Context context, PlayerCommands playerCommand, String errorMsg, ErrorType errorType) {

        Intent intent = new Intent(context, EtTechRadioService.class);
        // Record command.
        intent.putExtra("EXTRA_PLAYER_COMMAND", playerCommand.toInt());
        intent.putExtra("EXTRA_ERROR_MSG", errorMsg);
        intent.putExtra("EXTRA_ERROR_TYPE", errorType);
        context.startService(intent);
    }

    public static void stop(Context context) {

        sendCommand(context, PlayerConstants.PlayerCommands.STOP);
    }

    public static void updateNotification(Context context) {

        sendCommand(context, PlayerConstants.PlayerCommands.UPDATE_NOTIFICATION);
    }

    /**
     * Unlike the other members this getter is an instance method, so it needs an object of this
     * class even though it returns the shared static map.
     */
    public HashMap<String, PlayerCommandsListener> getPlayerCommandsListeners() {

        return _playerCommandsListeners;
    }
}
