/*
 * Checks that TaskManager runs each queued job's background part and then calls its completion on
 * the main looper, even when that background part throws.
 */
package com.library.managers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TaskManagerTest {

	@Test
	public void everyJobCompletesOnMainThreadEvenWhenItsBackgroundPartThrows() throws Exception {
		final List<Boolean> completedOnMain = new ArrayList<Boolean>();
		for (int i = 0; i < 3; i++) {
			// Only the middle of the three jobs throws, so a failure between two good jobs must
			// not stop the third.
			final boolean fails = i == 1;
			TaskManager.getInstanse().queueJob(new TaskManager.TaskListner() {
				@Override
				public void doBackGroundTask() {
					if (fails) {
						throw new IllegalStateException("background failure");
					}
				}

				@Override
				public void onBackGroundTaskCompleted() {
					// Records, for each completion, whether it ran on the main looper's thread.
					completedOnMain.add(Looper.myLooper() == Looper.getMainLooper());
				}
			});
		}

		long deadline = System.currentTimeMillis() + 10000;
		// Polls for up to ten seconds, idling the main looper so that posted completions run.
		while (completedOnMain.size() < 3 && System.currentTimeMillis() < deadline) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertEquals(3, completedOnMain.size());
		// Three completions and none of them off the main thread, the one whose background part
		// threw included.
		assertTrue(!completedOnMain.contains(false));
	}
}
