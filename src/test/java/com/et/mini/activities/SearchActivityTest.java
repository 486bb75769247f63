package com.et.mini.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.et.mini.fragments.ReadMoreDetailFragment;
import com.et.mini.fragments.Screens;
import com.library.managers.FeedManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

	@Test
	public void showsTheStoriesForTheQueryAndBackCloses() throws Exception {
		StandInServer.start();
		// As after the app's start (Splash), the feed store is ready.
		FeedManager.getInstance().initDBHelper(RuntimeEnvironment.getApplication());
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class);
		intent.putExtra("query", "banks");
		SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
		Screens.waitFor(activity, "Banks lead the rally in financials");

		assertTrue(activity.getCurrentFragment() instanceof ReadMoreDetailFragment);
		assertEquals("Search", activity.getTitle().toString());

		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void aSearchWithNoResultsSaysSo() throws Exception {
		StandInServer.start();
		FeedManager.getInstance().initDBHelper(RuntimeEnvironment.getApplication());
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class);
		intent.putExtra("query", "nomatch");
		SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
		Screens.waitFor(activity, "Data not Available !");
	}
}
