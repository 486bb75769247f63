/*
 * Tests LoginFragment's field checks and a full login and logout. Before each test, openLogin goes
 * through Splash, loads the left menu and taps "Login", so every test starts on LoginFragment. The
 * type and click helpers act on the current fragment's view, so after a tap that changes screen,
 * such as login to signup, the ids that follow must belong to the new screen. Every click and menu
 * tap is followed by idle steps so that answers and toasts are in place before the assertions.
 */
package com.et.mini.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.et.banking.R;
import com.et.mini.activities.FragmentContainerActivityMiniET;
import com.et.mini.activities.SplashTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class LoginFragmentTest {

	private FragmentContainerActivityMiniET activity;

	@Before
	public void openLogin() throws Exception {
		StandInServer.start();
		activity = SplashTest.startFromSplash();
		SplashTest.leftMenuRows(activity);
		tapLeftMenu("Login");
		assertTrue(activity.getCurrentFragment() instanceof LoginFragment);
	}

	@Test
	public void emptyOrMalformedFieldsShowTheirMessages() throws Exception {
		// An empty email with a six-character password is enough to produce the combined
		// username-and-password toast.
		type(R.id.b_login_details_email, "");
		type(R.id.b_login_details_password, "secret1");
		click(R.id.b_login_login);
		assertEquals("Please insert valid username and password", ShadowToast.getTextOfLatestToast());

		click(R.id.b_login_newmember_signup);
		// An address with no @ gets the email toast on the signup screen.
		type(R.id.b_signup_details_email, "reader.example");
		click(R.id.b_signup_submit);
		assertEquals("Enter Valid Email", ShadowToast.getTextOfLatestToast());

		type(R.id.b_signup_details_email, "shell.reader@mail.example");
		// Worked case: "abc" is 3 characters, under the 6 the message names. The confirmation
		// matches it, so the toast expected is the one about length.
		type(R.id.b_signup_details_password, "abc");
		type(R.id.b_signup_details_confirmpassword, "abc");
		click(R.id.b_signup_submit);
		assertEquals("Password length should be atleast 6 characters", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void goodCredentialsLogInAndLoginAgainLogsOut() throws Exception {
		// Signs up with the same address and password that the login below then uses. The 20 idles
		// give the signup request time to answer.
		click(R.id.b_login_newmember_signup);
		type(R.id.b_signup_details_email, "shell.reader@mail.example");
		type(R.id.b_signup_details_password, "secret1");
		type(R.id.b_signup_details_confirmpassword, "secret1");
		click(R.id.b_signup_submit);
		idle(20);

		type(R.id.b_login_details_email, "shell.reader@mail.example");
		type(R.id.b_login_details_password, "secret1");
		click(R.id.b_login_login);
		// Forty idles, about 0.8 s of sleep and 2 s of looper time, allow for the login answer and
		// the return to Home.
		idle(40);

		assertTrue(activity.getCurrentFragment() instanceof HomeFragment);
		assertEquals("Logout(shell.reader@mail.example)", loginRowText());

		// Tapping Login while logged in logs out, and the row's label goes back to "Login".
		tapLeftMenu("Login");
		assertEquals("Login", loginRowText());
	}

	private String loginRowText() throws InterruptedException {
		TextView row = (TextView) SplashTest.leftMenuRow(activity, "Login").findViewById(R.id.left_item_name);
		idle(20);
		return row.getText().toString();
	}

	private void tapLeftMenu(String template) throws InterruptedException {
		SplashTest.leftMenuRow(activity, template).performClick();
		idle(20);
	}

	private void type(int id, String text) {
		// The field is looked up on the current fragment's view each time, so an id from another
		// screen gives null and setText throws.
		EditText field = (EditText) activity.getCurrentFragment().getView().findViewById(id);
		field.requestFocus();
		field.setText(text);
	}

	private void click(int id) throws InterruptedException {
		// Two idle steps after the click let a toast or a screen change take place before the
		// caller asserts.
		activity.getCurrentFragment().getView().findViewById(id).performClick();
		idle(2);
	}

	private static void idle(int times) throws InterruptedException {
		for (int i = 0; i < times; i++) {
			SplashTest.idle();
		}
	}
}
