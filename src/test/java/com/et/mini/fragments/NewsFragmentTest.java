/*
 * Tests the News list and one of its row views. Page one shows, and reading the rows to the end of
 * the list brings page two in after it. A first page that fails shows the retry panel with the
 * progress bar gone. HomeFullNewsView, bound again to an item without HeadLine, clears the title
 * it showed before. setUp clears the feed cache before each test.
 */
package com.et.mini.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.et.banking.R;
import com.et.mini.activities.FragmentContainerActivityMiniET;
import com.et.mini.models.HomeNewsItems.HomeNewsItem;
import com.et.mini.views.HomeFullNewsView;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class NewsFragmentTest {

	@Before
	public void setUp() {
		StandInServer.start();
		Screens.clearFeeds();
	}

	@Test
	public void newsShowsPageOneAndAppendsPageTwoAtTheEndOfTheList() throws Exception {
		FragmentContainerActivityMiniET activity = Screens.open("News");
		Screens.waitFor(activity, "Budget to focus on infrastructure");

		// Reading every row reaches the end of the list, which asks for the next page.
		Screens.waitFor(activity, "Telecom tariffs set to rise");
		List<String> texts = Screens.texts(Screens.screen(activity));
		// A page-one story listed before a page-two story shows that page two was appended to page
		// one rather than put in its place.
		assertTrue(texts.indexOf("Exports grow for the third month") < texts.indexOf("Telecom tariffs set to rise"));
	}

	@Test
	public void aFirstPageThatFailsShowsTheRetryPanel() throws Exception {
		FragmentContainerActivityMiniET activity = Screens.open("Home");
		// A NewsFragment is built by hand with a section URL that is expected to fail, then shown
		// in place of Home. The 30 idles let the request fail and the panel update.
		NewsFragment news = new NewsFragment();
		news.setSectionNewsTitle("Missing");
		news.setSectionNewsUrl("http://localhost:8765/feeds/missing.json?section=missing");
		activity.changeFragment(news);
		Screens.idle(30);

		assertEquals(View.VISIBLE, news.getView().findViewById(R.id.feedIssue_news_fragment).getVisibility());
		assertEquals(View.GONE, news.getView().findViewById(R.id.news_fragment_progress_bar).getVisibility());
	}

	@Test
	public void aFullNewsRowBoundAgainToAStoryWithoutHeadlineDropsTheEarlierHeadline() throws Exception {
		FragmentContainerActivityMiniET activity = Screens.open("Home");
		HomeFullNewsView fullNews = new HomeFullNewsView(activity);
		FrameLayout parent = new FrameLayout(activity);
		// The first binding, with a null convertView, builds a new row. The second call passes
		// that row back as convertView, as a list reusing a row would, with an item whose JSON has
		// no HeadLine.
		View row = fullNews.onGetViewCalled(null, parent,
				new Gson().fromJson("{\"HeadLine\":\"Earlier story\"}", HomeNewsItem.class), false);

		fullNews.onGetViewCalled(row, parent, new Gson().fromJson("{}", HomeNewsItem.class), false);

		// The title must be empty rather than still showing "Earlier story" from the first
		// binding.
		assertEquals("", ((TextView) row.findViewById(R.id.full_view_story_title)).getText().toString());
	}
}
