/*
 * Checks that DummyActivity is already finishing as soon as Robolectric has run only its create
 * step, before any start or resume.
 */
package com.et.mini.activities;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DummyActivityTest {

    @Test
    public void finishesAsSoonAsCreated() {
        DummyActivity activity = Robolectric.buildActivity(DummyActivity.class).create().get();
        assertTrue(activity.isFinishing());
    }
}
