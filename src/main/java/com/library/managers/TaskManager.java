package com.library.managers;

import android.util.Log;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Runs jobs on the LIFO pool of TaskManagerLIFO: doBackGroundTask on a pool thread, then
 * onBackGroundTaskCompleted on the main looper. Each job gets its own key, so no job is dropped
 * as a duplicate, and the completion is delivered even when the background part throws.
 */
public class TaskManager extends TaskManagerLIFO {

	private static TaskManager mInstance = null;

	private final AtomicLong mJobCounter = new AtomicLong();

	public static synchronized TaskManager getInstanse() {
		if (mInstance == null) {
			mInstance = new TaskManager();
		}
		return mInstance;
	}

	public void queueJob(final TaskListner taskListner) {
		queueJob(new TaskListner() {
			@Override
			public void doBackGroundTask() {
				try {
					taskListner.doBackGroundTask();
				} catch (Throwable e) {
					Log.e("TaskManager", "Background task failed", e);
				}
			}

			@Override
			public void onBackGroundTaskCompleted() {
				taskListner.onBackGroundTaskCompleted();
			}
		}, "job-" + mJobCounter.incrementAndGet());
	}

	/**
	 * A job: the first method runs on a pool thread, the second on the main thread afterwards.
	 */
	public interface TaskListner {
		public void doBackGroundTask();

		public void onBackGroundTaskCompleted();
	}
}
