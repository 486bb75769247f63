/*
 * Drives SearchActivity through Robolectric with StandInServer started. A query passed in the
 * "query" extra must show either the matching stories in a ReadMoreDetailFragment or the no-data
 * message. On Home, the action-bar SearchView must list suggestions, start SearchActivity when the
 * query is submitted, and open MarketTabFragment when its company row is tapped. Each check on
 * shown text goes through Screens.waitFor, which idles the main looper until the text appears and
 * fails once its attempts run out.
 */
package com.et.mini.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.support.v7.widget.SearchView;
import android.widget.AutoCompleteTextView;

import com.et.banking.R;
import com.et.mini.fragments.MarketTabFragment;
import com.et.mini.fragments.ReadMoreDetailFragment;
import com.et.mini.fragments.Screens;
import com.library.managers.FeedManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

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
		// setup() takes the activity through create, start and resume, so waitFor below only has
		// to idle until the results are shown.
		SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
		Screens.waitFor(activity, "Banks lead the rally in financials");

		assertTrue(activity.getCurrentFragment() instanceof ReadMoreDetailFragment);
		assertEquals("Search", activity.getTitle().toString());

		// The assertion requires back on this screen to finish the activity rather than return to
		// an earlier fragment.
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
		// This wait is the whole assertion: the test passes only if the no-results text appears
		// within waitFor's 150 steps.
		Screens.waitFor(activity, "Data not Available !");
	}

	@Test
	public void theActionBarSearchSuggestsAndASuggestionOrASubmitOpensIt() throws Exception {
		StandInServer.start();
		// Screens.open goes from Splash to Home, so the SearchView found in the decor view is the
		// one in Home's action bar.
		FragmentContainerActivityMiniET home = Screens.open("Home");
		SearchView search = Screens.first(home.getWindow().getDecorView(), SearchView.class);
		assertNotNull("no search in the action bar", search);
		// The SearchView is expanded first so its field takes the query. Passing false to setQuery
		// only fills the field without submitting. The loop then idles up to 150 steps, each a 20
		// ms sleep plus 50 ms of looper time, until the suggestions adapter has rows.
		search.setIconified(false);
		search.setQuery("example", false);
		for (int i = 0; i < 150 && search.getSuggestionsAdapter().getCount() == 0; i++) {
			SplashTest.idle();
		}
		// Reads the displayName column of every cursor row, so the expected list below is the
		// whole suggestion list, six rows, in its order.
		List<String> suggestions = new ArrayList<>();
		Cursor rows = search.getSuggestionsAdapter().getCursor();
		for (rows.moveToFirst(); !rows.isAfterLast(); rows.moveToNext()) {
			suggestions.add(rows.getString(rows.getColumnIndex("displayName")));
		}
		assertEquals(Arrays.asList("News", "Example Bank posts higher quarterly profit",
				"Banks lead the rally in financials", "Example Motors sales rise", "Company", "Example Bank Ltd."),
				suggestions);

		// Submitting the same query makes Home start SearchActivity. getNextStartedActivity takes
		// that intent from Robolectric's record of started activities, so the intent is checked
		// without being launched.
		search.setQuery("example", true);
		Intent started = shadowOf(home).getNextStartedActivity();
		assertEquals(SearchActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("example", started.getStringExtra("query"));

		// A tap on the company row opens its market tabs.
		AutoCompleteTextView text = (AutoCompleteTextView) search.findViewById(R.id.search_src_text);
		// The click goes straight to the listener with position 5 and id 5, which is the sixth
		// suggestion, "Example Bank Ltd.", in the list read above. The 10 idles that follow let
		// the fragment change settle.
		text.getOnItemClickListener().onItemClick(null, null, 5, 5);
		Screens.idle(10);
		assertTrue(home.getCurrentFragment() instanceof MarketTabFragment);
		Screens.waitFor(home, "254310");
	}
}
