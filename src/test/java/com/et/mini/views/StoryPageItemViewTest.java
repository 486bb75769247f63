/*
 * Builds a story page outside any pager and checks its metadata: the story's metadata URL must add
 * a company name, then a percentage quote, and a topic button. Tapping the topic button must open
 * TopicLHSFragment with that topic's stories. The story comes from the served news feed, parsed
 * with the app's own parser, and the page view is filled from that item.
 */
package com.et.mini.views;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;

import com.et.mini.activities.FragmentContainerActivityMiniET;
import com.et.mini.fragments.Screens;
import com.et.mini.fragments.TopicLHSFragment;
import com.et.mini.models.HomeNewsItems;
import com.et.mini.parser.ETJsonParser;
import com.library.parsers.JSONParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class StoryPageItemViewTest {

	@Before
	public void setUp() {
		StandInServer.start();
		Screens.clearFeeds();
	}

	@Test
	public void theStoryMetadataGivesTopicButtonsThatOpenTheTopicsStoriesAndACompanyQuote() throws Exception {
		// Home is opened only to have a running activity to build the view in and to navigate
		// from.
		FragmentContainerActivityMiniET activity = Screens.open("Home");
		// The feed is fetched and parsed directly here, not through the UI, and its first item is
		// the story under test.
		HomeNewsItems news = (HomeNewsItems) JSONParser.getBusinessObject(
				ETJsonParser.httpCall("http://localhost:8765/feeds/news.json"), HomeNewsItems.class);
		HomeNewsItems.HomeNewsItem story = news.getNewsItems().get(0);
		StoryPageItemView storyView = new StoryPageItemView(activity, null, null, null);
		FrameLayout parent = new FrameLayout(activity);
		// With a null convertView, getPopulatedView inflates a new page against parent, and the
		// page is then added to that parent.
		View page = storyView.getPopulatedView(null, parent, story);
		parent.addView(page);

		// The metadata loads asynchronously. The company name and the quote are checked after
		// separate idle rounds, and each assertion message prints the page's texts to show what
		// had arrived when a check fails.
		storyView.loadMetaData(story.getMetaDataURL());
		Screens.idle(20);
		assertTrue(Screens.texts(page).toString(), Screens.texts(page).contains("Example Bank"));
		Screens.idle(20);
		assertTrue(Screens.texts(page).toString(), Screens.texts(page).contains("1.51%"));

		// Banking is the topic button, found by its text anywhere in the page.
		Screens.rowWithText(page, "Banking").performClick();
		Screens.idle(10);
		assertTrue(activity.getCurrentFragment() instanceof TopicLHSFragment);
		Screens.waitFor(activity, "Banks lead the rally in financials");
	}
}
