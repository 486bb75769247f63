/*
 * Drives Robolectric's main looper by hand rather than waiting on real threads. The test polls
 * Splash until it starts an activity, builds the home activity from that exact intent, lets it
 * settle, then dumps visible texts and a screenshot before and after opening the left drawer.
 */
package com.et.mini;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.et.mini.activities.FragmentContainerActivityMiniET;
import com.et.mini.activities.Splash;
import com.et.mini.fragments.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import standin.StandInServer;

/**
 * Starts the app the way the launcher does: the stand-in server, then Splash, which opens Home.
 * Prints the texts on screen and saves a screenshot to target/startapp.png. Not a test:
 * mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		// Started before Splash is built, so it is already running when the activity's setup
		// happens.
		System.out.println("Stand-in server: " + StandInServer.start());
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		Intent home = null;
		// Up to 400 rounds, each at least 20 ms of real sleep plus 50 ms of looper time: about 20
		// s of looper time before giving up.
		for (int i = 0; i < 400 && home == null; i++) {
			idle();
			// Returns null until Splash calls startActivity, then hands over that intent.
			home = shadowOf(splash).getNextStartedActivity();
		}
		if (home == null) {
			throw new IllegalStateException("Splash did not open Home");
		}
		// Built from Splash's own intent, so any extras it put there reach the home activity.
		FragmentContainerActivityMiniET activity = Robolectric.buildActivity(FragmentContainerActivityMiniET.class, home)
				.setup().get();
		// 100 rounds give the home screen 5 s of looper time to load.
		for (int i = 0; i < 100; i++) {
			idle();
		}
		System.out.println("Screen: " + activity.getCurrentFragment().getClass().getSimpleName()
				+ (activity.getCurrentFragment() instanceof HomeFragment ? " (Home)" : ""));
		System.out.println("Title: " + activity.getTitle());
		printTexts(activity.getWindow().getDecorView(), "");
		screenshot(activity, "target/startapp.png");

		// mDrawerLayout and mLeftFragment are read as fields, so they must stay visible to this
		// package.
		activity.mDrawerLayout.openDrawer(GravityCompat.START);
		// 20 rounds, 1 s of looper time, for the drawer to finish opening.
		for (int i = 0; i < 20; i++) {
			idle();
		}
		System.out.println("Left menu:");
		printTexts(activity.mLeftFragment.getView(), "");
		screenshot(activity, "target/startapp_menu.png");
	}

	private static void screenshot(Activity activity, String path) throws Exception {
		View root = activity.getWindow().getDecorView();
		// createBitmap rejects a zero width or height, so the decor view must already be laid out.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File screenshot = new File(path);
		try (FileOutputStream out = new FileOutputStream(screenshot)) {
			// PNG is lossless, so the quality value 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: " + screenshot.getAbsolutePath());
	}

	private static void idle() throws InterruptedException {
		// The real sleep lets pool threads finish work; idleFor then advances the paused looper 50
		// ms and runs due messages, such as TaskHandler deliveries.
		Thread.sleep(20);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
	}

	private static void printTexts(View view, String indent) {
		// An invisible or gone view hides its whole subtree; each level deeper is indented two
		// more spaces.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(indent + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}
}
