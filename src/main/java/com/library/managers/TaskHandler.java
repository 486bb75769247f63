package com.library.managers;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.library.managers.TaskManager.TaskListner;

/**
 * Delivers the completion of a queued job to its listener on the main looper, whichever thread
 * queued it.
 */
public class TaskHandler extends Handler {

	private final TaskListner taskListner;

	public TaskHandler(TaskListner taskListner) {
		super(Looper.getMainLooper());
		this.taskListner = taskListner;
	}

	@Override
	public void handleMessage(Message msg) {
		taskListner.onBackGroundTaskCompleted();
	}
}
