package com.et.mini.fragments;

import static org.junit.Assert.assertNotNull;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;

import com.et.mini.activities.BaseActivity;
import com.et.mini.activities.FragmentContainerActivityMiniET;
import com.et.mini.activities.SplashTest;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.library.managers.FeedManager;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Test support for the content screens: open a screen from the left menu, read what it shows (the
 * rows of its lists included), find a row by its text, pull a list.
 */
public final class Screens {

	private Screens() {
	}

	/** Empties the feed cache (memory and database) so each test reads the stand-in feeds. */
	public static void clearFeeds() {
		FeedManager.getInstance().initDBHelper(RuntimeEnvironment.getApplication());
		FeedManager.getInstance().clearFeedManager();
	}

	/** Splash, then Home, then the left-menu item of this template. */
	public static FragmentContainerActivityMiniET open(String template) throws InterruptedException {
		FragmentContainerActivityMiniET activity = SplashTest.startFromSplash();
		SplashTest.leftMenuRows(activity);
		if (!"Home".equals(template)) {
			SplashTest.leftMenuRow(activity, template).performClick();
		}
		idle(10);
		return activity;
	}

	public static void idle(int times) throws InterruptedException {
		for (int i = 0; i < times; i++) {
			SplashTest.idle();
		}
	}

	/** The screen shown now (the fragment in the content frame). */
	public static View screen(BaseActivity activity) {
		return activity.getCurrentFragment().getView();
	}

	/** Idles until the screen shows the text; fails after a few seconds. */
	public static void waitFor(BaseActivity activity, String text) throws InterruptedException {
		for (int i = 0; i < 150; i++) {
			if (activity.getCurrentFragment() != null && screen(activity) != null
					&& texts(screen(activity)).contains(text)) {
				return;
			}
			SplashTest.idle();
		}
		throw new AssertionError("\"" + text + "\" not shown; the screen shows " + texts(screen(activity)));
	}

	/** The texts of the view and of every row of the lists in it, in order. */
	public static List<String> texts(View view) {
		List<String> texts = new ArrayList<>();
		collect(view, texts);
		return texts;
	}

	private static void collect(View view, List<String> texts) {
		if (view == null || view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof AdapterView && ((AdapterView<?>) view).getAdapter() != null) {
			for (View row : rows((AdapterView<?>) view)) {
				collect(row, texts);
			}
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}

	/**
	 * Every row of the list: the rows it shows, and the others made by its adapter (asking for the
	 * last row asks for more).
	 */
	public static List<View> rows(AdapterView<?> list) {
		List<View> rows = new ArrayList<>();
		Adapter adapter = list.getAdapter();
		int first = list.getFirstVisiblePosition();
		for (int i = 0; i < adapter.getCount(); i++) {
			if (i >= first && i < first + list.getChildCount()) {
				rows.add(list.getChildAt(i - first));
			} else {
				rows.add(adapter.getView(i, null, list));
			}
		}
		return rows;
	}

	/** Scrolls the first list of the screen to its end, so its last rows are shown and bound. */
	public static void scrollToEnd(View screen) throws InterruptedException {
		AbsListView list = first(screen, AbsListView.class);
		list.setSelection(list.getAdapter().getCount() - 1);
		idle(5);
	}

	/** The row (or the clickable view) that shows this text, to click. */
	public static View rowWithText(View view, String text) {
		View found = find(view, text);
		assertNotNull("no row shows \"" + text + "\"", found);
		for (View v = found; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
			if (v.hasOnClickListeners()) {
				return v;
			}
		}
		return found;
	}

	private static View find(View view, String text) {
		if (view == null) {
			return null;
		}
		if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
			return view;
		}
		if (view instanceof AdapterView && ((AdapterView<?>) view).getAdapter() != null) {
			for (View row : rows((AdapterView<?>) view)) {
				if (find(row, text) != null) {
					return row;
				}
			}
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View child = find(((ViewGroup) view).getChildAt(i), text);
				if (child != null) {
					return child;
				}
			}
		}
		return null;
	}

	/** The first view of this class in the tree. */
	public static <T extends View> T first(View view, Class<T> type) {
		if (type.isInstance(view)) {
			return type.cast(view);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				T found = first(((ViewGroup) view).getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** A finger pull down the list, far enough to refresh. */
	public static void pull(PullToRefreshListView list) {
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 800);
		long time = SystemClock.uptimeMillis();
		int[] ys = { 20, 50, 250, 450, 450 };
		int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE,
				MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP };
		for (int i = 0; i < ys.length; i++) {
			MotionEvent event = MotionEvent.obtain(time, time + i * 10, actions[i], 20, ys[i], 0);
			list.dispatchTouchEvent(event);
			event.recycle();
		}
	}
}
