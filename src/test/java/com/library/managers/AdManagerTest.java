/*
 * Checks, under Robolectric, that AdManager queues ad requests and answers each one through its
 * listener exactly once.
 */
package com.library.managers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdManagerTest {

	@Test
	public void queuedAdsAreLoadedOneAfterAnotherEachAnsweredOnce() {
		final List<String> answers = new ArrayList<String>();
		// Three requests go in back to back before the main looper runs, so the second and third
		// wait behind the first.
		for (int i = 1; i <= 3; i++) {
			final String unit = "/1234/unit" + i;
			AdManager.getInstance().loadAd(RuntimeEnvironment.getApplication(), 320, 50, unit, null,
					new AdManager.AdManagerListener() {
						@Override
						public void AdLoaded(View adView) {
							// Each listener records its own unit, with a failed suffix on error,
							// so the joined list shows both order and outcome.
							answers.add(unit);
						}

						@Override
						public void AdFailed(int errorCode) {
							answers.add(unit + " failed");
						}
					});
		}
		// Runs all pending main-looper work, so every answer is in before the assertions.
		shadowOf(Looper.getMainLooper()).idle();

		// The first request loads at once; of those waiting behind it, the newest goes first.
		assertEquals(3, answers.size());
		assertEquals("[/1234/unit1, /1234/unit3, /1234/unit2]", answers.toString());
	}
}
