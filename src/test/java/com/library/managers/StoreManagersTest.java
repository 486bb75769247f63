/*
 * Exercises BookmarkManager and GenericDBManger under Robolectric. The bookmark test adds, finds
 * and removes a story parsed from JSON. The last-visited test inserts, deduplicates, orders,
 * rereads and clears objects in a store named LastVisited.
 */
package com.library.managers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.et.mini.models.CompanyDetails;
import com.et.mini.models.HomeNewsItems;
import com.library.parsers.JSONParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The bookmark and last-visited stores (each test builds the store's singleton once per process,
 * so each store has one test).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StoreManagersTest {

	@Test
	public void bookmarkAddedIsFoundAndRemoved() {
		// Two news items are parsed from JSON; the first has id 7 and a headline, and the second
		// has another id and no headline.
		HomeNewsItems news = (HomeNewsItems) JSONParser.getBusinessObject(
				"{\"NewsItem\":[{\"NewsItemId\":\"7\",\"HeadLine\":\"Budget day\"},{\"NewsItemId\":\"8\"}]}",
				HomeNewsItems.class);
		HomeNewsItems.HomeNewsItem story = news.getNewsItems().get(0);
		BookmarkManager bookmarks = BookmarkManager.getInstance(RuntimeEnvironment.getApplication());

		assertTrue(bookmarks.addBookmark(story, BookmarkManager.BusinessObjectType.NEWS));
		// Adding the same story again returns false, so a duplicate is refused rather than stored
		// twice.
		assertFalse(bookmarks.addBookmark(story));
		assertTrue(bookmarks.isBookmarked(story));
		assertFalse(bookmarks.isBookmarked(news.getNewsItems().get(1)));
		HomeNewsItems.HomeNewsItem stored = (HomeNewsItems.HomeNewsItem) bookmarks.getBookmarksList().get(0);
		assertEquals("Budget day", stored.getHeadLine());
		// The raw list holds each bookmark as a string, and that string carries the headline text.
		assertTrue(bookmarks.getRawBookmarkList().get(0).contains("Budget day"));

		// Deleting reports true; after that the story is no longer bookmarked and the list is
		// empty.
		assertTrue(bookmarks.deleteBookmark(story));
		assertFalse(bookmarks.isBookmarked(story));
		assertTrue(bookmarks.getBookmarksList().isEmpty());
	}

	@Test
	public void lastVisitedStoreKeepsWhatItWasGivenNewestFirst() {
		GenericDBManger lastVisited = GenericDBManger.getInstance(RuntimeEnvironment.getApplication(), "LastVisited");
		CompanyDetails.SearchResultObject first = company("500325");
		CompanyDetails.SearchResultObject second = company("532540");

		lastVisited.insertObject(first);
		lastVisited.insertObject(second);
		// This third insert repeats id 500325. The count stays 2, and 532540, inserted second,
		// stays at index 0, so a repeated id neither adds an entry nor moves to the front.
		lastVisited.insertObject(company("500325"));

		assertEquals(2, lastVisited.getAllObjects().size());
		assertEquals("532540", lastVisited.getAllObjects().get(0).getId());
		// Read back from the database, as a new process would.
		assertEquals(2, new com.library.db.helper.GenericDBHelper(RuntimeEnvironment.getApplication())
				.getSerializedObjectByObjectType("LastVisited", 10).size());

		// clearDB also empties the list that getAllObjects returns.
		lastVisited.clearDB();
		assertTrue(lastVisited.getAllObjects().isEmpty());
	}

	private static CompanyDetails.SearchResultObject company(String id) {
		CompanyDetails.SearchResultObject company = new CompanyDetails.SearchResultObject();
		// The id set here through setLastvisitedId is what getId reads back.
		company.setLastvisitedId(id);
		return company;
	}
}
