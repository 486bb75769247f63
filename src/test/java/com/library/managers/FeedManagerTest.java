/*
 * Runs FeedManager against a local HTTP server started once per class and checks what reaches an
 * OnDataProcessed listener. The cases are parsed models, cache hits from memory and from the
 * database, error codes, an expired copy served on failure, plain text, a POST and a cancelled
 * task. Every request goes through executeRequest, and the listener records each FeedResponse with
 * whether it ran on the main looper. Because answers are delivered through the main looper,
 * awaitResponse idles it until the expected count arrives. The FeedManager singleton is
 * initialised before each test and cleared after it, and the tests touch its static hmpCache and
 * hmpUrlTimeStamp maps directly.
 */
package com.library.managers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.et.mini.models.HomeNewsItems;
import com.library.basemodels.Response;
import com.library.helpers.FeedParams;
import com.library.helpers.FeedResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FeedManagerTest {

	/**
	 * Set once per class when the server starts, and prefixed to every request path.
	 */
	private static String baseUrl;

	private final List<FeedResponse> responses = new ArrayList<FeedResponse>();

	/**
	 * Parallel to responses: entry i says whether response i was delivered on the main looper's
	 * thread.
	 */
	private final List<Boolean> onMainThread = new ArrayList<Boolean>();

	private final FeedManager.OnDataProcessed listener = new FeedManager.OnDataProcessed() {
		@Override
		public void onDataProcessed(Response response) {
			onMainThread.add(Looper.myLooper() == Looper.getMainLooper());
			responses.add((FeedResponse) response);
		}
	};

	@BeforeClass
	public static void startServer() {
		baseUrl = StandInServer.start();
	}

	@Before
	public void setUp() {
		// The feed store must be opened against the application context before a test's first
		// request.
		FeedManager.getInstance().initDBHelper(RuntimeEnvironment.getApplication());
	}

	@After
	public void tearDown() {
		// Clearing after each test keeps one test's cached answers from satisfying the next test's
		// request.
		FeedManager.getInstance().clearFeedManager();
	}

	/** Idles the main looper until the listener has been called count times. */
	private FeedResponse awaitResponse(int count) throws InterruptedException {
		// Waits ten seconds at most, and the ten-millisecond sleep gives the request time to
		// finish between idles. On timeout the equality check fails and shows the actual count,
		// before get could throw.
		long deadline = System.currentTimeMillis() + 10000;
		while (responses.size() < count && System.currentTimeMillis() < deadline) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertEquals(count, responses.size());
		// Returns the newest response, the count-th one received.
		return responses.get(count - 1);
	}

	/**
	 * Builds GET params for a path on the local server, parsed into HomeNewsItems; with refresh
	 * true the request goes to the server even when a cached copy exists.
	 */
	private FeedParams get(String path, boolean refresh) {
		return new FeedParams.GetParamBuilder(baseUrl + path, listener)
				.setModelClassForJson(HomeNewsItems.class).isToBeRefreshed(refresh).build();
	}

	@Test
	public void getDeliversParsedModelOnMainThread() throws Exception {
		FeedManager.getInstance().executeRequest(get("/library/news.json", false));

		FeedResponse response = awaitResponse(1);
		assertTrue(response.hasSucceeded());
		assertEquals(FeedResponse.RESULT_OK, response.getStatusCode());
		// The first request for this URL is answered from the network, not from a cache.
		assertFalse(response.isDataFromCache());
		assertTrue(onMainThread.get(0));
		HomeNewsItems news = (HomeNewsItems) response.getBusinessObj();
		assertEquals("Markets open higher", news.getNewsItems().get(0).getHeadLine());
		assertEquals("101", news.getNewsItems().get(0).getId());
		// Pagination values are held as strings, so the total page count is compared with "2".
		assertEquals("2", news.getmPagination().getTotalPages());
		// A single image object and an empty array both read as lists.
		assertEquals("Trading floor", news.getNewsItems().get(0).getImagesArray().get(0).getPhotoCaption());
		assertEquals(0, news.getNewsItems().get(1).getImagesArray().size());
	}

	@Test
	public void secondRequestComesFromMemoryThenDatabaseUnlessRefreshed() throws Exception {
		FeedManager.getInstance().executeRequest(get("/library/news.json", false));
		// Keeps the model object of the first answer, so that later answers can be checked for
		// identity against it.
		BusinessObjectHolder first = new BusinessObjectHolder(awaitResponse(1));

		// In-memory cache: answered at once, on the caller's thread, with the same object.
		FeedManager.getInstance().executeRequest(get("/library/news.json", false));
		// This is checked straight after executeRequest, without awaitResponse; a deferred
		// delivery would leave the count at one and fail here.
		assertEquals(2, responses.size());
		assertTrue(responses.get(1).isDataFromCache());
		assertSame(first.object, responses.get(1).getBusinessObj());

		// Disk cache: with the memory cache gone, the stored copy is read back.
		FeedManager.hmpCache.clear();
		FeedManager.getInstance().executeRequest(get("/library/news.json", false));
		// Unlike the memory hit, this one is awaited, so it may arrive later.
		FeedResponse fromDatabase = awaitResponse(3);
		assertTrue(fromDatabase.isDataFromCache());
		// The second item's headline shows that the whole stored list was parsed back, not just
		// the first entry.
		assertEquals("Rupee steady",
				((HomeNewsItems) fromDatabase.getBusinessObj()).getNewsItems().get(1).getHeadLine());

		// Refresh asked: the server is called again.
		FeedManager.getInstance().executeRequest(get("/library/news.json", true));
		FeedResponse refreshed = awaitResponse(4);
		assertTrue(refreshed.hasSucceeded());
		// isToBeRefreshed(true) gives a network answer even though a copy is cached.
		assertFalse(refreshed.isDataFromCache());
	}

	@Test
	public void failedRequestReportsErrorCodeToListenerAndErrorListener() throws Exception {
		final List<FeedResponse> errors = new ArrayList<FeedResponse>();
		// Re-initialised with an AppErrorListner, which the set-up method's plain initDBHelper
		// does not register.
		FeedManager.getInstance().clearFeedManager();
		FeedManager.getInstance().initDBHelper(RuntimeEnvironment.getApplication(),
				new FeedManager.AppErrorListner() {
					@Override
					public void onErrorListner(FeedResponse response) {
						errors.add(response);
					}
				});

		FeedManager.getInstance().executeRequest(get("/library/missing.json", false));

		FeedResponse response = awaitResponse(1);
		assertFalse(response.hasSucceeded());
		// For a missing path the HTTP status 404 itself is the status code.
		assertEquals(404, response.getStatusCode());
		// The error listener receives the very response object that the request listener got.
		assertSame(response, errors.get(0));
	}

	@Test
	public void unreachableServerAndUnparsableAnswerReportTheirCodes() throws Exception {
		// Nothing answers on this address in the test, and the failure is reported as
		// UNKNOWN_ERROR rather than as an HTTP status.
		FeedManager.getInstance().executeRequest(new FeedParams.GetParamBuilder(
				"http://localhost:1/library/news.json", listener).build());
		FeedResponse unreachable = awaitResponse(1);
		assertFalse(unreachable.hasSucceeded());
		assertEquals(FeedResponse.UNKNOWN_ERROR, unreachable.getStatusCode());

		// This file is served but does not parse into HomeNewsItems, so the code is PARSING_FALIED
		// and no model is attached.
		FeedManager.getInstance().executeRequest(get("/library/broken.json", false));
		FeedResponse broken = awaitResponse(2);
		assertFalse(broken.hasSucceeded());
		assertEquals(FeedResponse.PARSING_FALIED, broken.getStatusCode());
		assertNull(broken.getBusinessObj());
	}

	@Test
	public void expiredCopyIsServedWhenTheServerFails() throws Exception {
		String url = "http://localhost:1/library/news.json";
		// Seeds both static maps by hand: the cached body, and a timestamp five hours old (5 × 60
		// × 60 × 1000 = 18,000,000 ms before now), so the copy counts as expired.
		FeedManager.hmpCache.put(url, "{\"NewsItem\":[]}");
		FeedManager.hmpUrlTimeStamp.put(url, String.valueOf(System.currentTimeMillis() - 5 * 60 * 60 * 1000L));

		// The server is unreachable, so the expired copy is what comes back as a success; with no
		// model class set, it arrives as the raw string.
		FeedManager.getInstance().executeRequest(new FeedParams.GetParamBuilder(url, listener).build());

		FeedResponse response = awaitResponse(1);
		assertTrue(response.hasSucceeded());
		assertTrue(response.isDataFromCache());
		// getResonseString returns the body text exactly as it was cached.
		assertEquals("{\"NewsItem\":[]}", response.getResonseString());
	}

	@Test
	public void plainTextIsDeliveredWithoutModelClass() throws Exception {
		// Without setModelClassForJson, the answer is left as text.
		FeedManager.getInstance().executeRequest(
				new FeedParams.GetParamBuilder(baseUrl + "/library/news.json", listener).build());

		FeedResponse response = awaitResponse(1);
		assertTrue(response.getResonseString().startsWith("{\"NewsItem\""));
		// No business object is built when no model class is given.
		assertNull(response.getBusinessObj());
	}

	@Test
	public void postDeliversParsedAnswer() throws Exception {
		// The POST goes to the same file path with an action query, and its answer must parse into
		// HomeNewsItems with a news list.
		FeedManager.getInstance().executeRequest(new FeedParams.PostParamBuilder(
				baseUrl + "/library/news.json?action=save", listener)
				.setModelClassForJson(HomeNewsItems.class).build());

		FeedResponse response = awaitResponse(1);
		assertTrue(response.hasSucceeded());
		assertTrue(onMainThread.get(0));
		assertNotNull(((HomeNewsItems) response.getBusinessObj()).getNewsItems());
	}

	@Test
	public void removedTaskGetsNoCallback() throws Exception {
		FeedManager.getInstance().executeRequest(new FeedParams.GetParamBuilder(
				baseUrl + "/library/news.json", listener).setActivityTaskId(42).build());
		// Removed at once, before the main looper has run, so no answer can have been delivered
		// yet.
		FeedManager.getInstance().removeCallBacks(42);

		// Fifty rounds of idle and a ten-millisecond sleep, about half a second, in which a kept
		// callback would have had time to fire.
		for (int i = 0; i < 50; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertTrue(responses.isEmpty());
	}

	/**
	 * Holds the first model, so that the later memory hit can be compared with assertSame.
	 */
	private static final class BusinessObjectHolder {
		final Object object;

		BusinessObjectHolder(FeedResponse response) {
			object = response.getBusinessObj();
		}
	}
}
