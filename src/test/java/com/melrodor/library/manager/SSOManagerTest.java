/*
 * Runs SSOManager against a local server. It checks email sign-up, login, logout and the current
 * user, failure codes and messages, Facebook and Google+ logins, and the verification mail. The
 * set-up method loads the SSO config, initialises FeedManager and logs out, so each test starts
 * signed out. Every asynchronous call gets a Result, whose await idles the main looper until a
 * callback has run. newEmail gives every account a fresh address, so one test's accounts cannot
 * collide with another's.
 */
package com.melrodor.library.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.facebook.Request;
import com.library.managers.FeedManager;
import com.melrodor.library.configs.SSOConstants;
import com.melrodor.library.models.SSOResponse;
import com.melrodor.library.models.User;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.UUID;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SSOManagerTest {

    /**
     * A fresh activity for each test, passed to every SSOManager call that takes one.
     */
    private Activity activity;

    @BeforeClass
    public static void startServer() {
        StandInServer.start();
    }

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // As the app's start does: the SSO config from resources, the feed store for answers.
        SSOConstants.setSSOConfig(activity.getApplication());
        FeedManager.getInstance().initDBHelper(activity.getApplication());
        // Each test starts signed out.
        SSOManager.getInstance().logout(activity, new SSOManager.OnLogutProcessed() {
            // The logout result is ignored here; logoutClearsTheCurrentUser is the test that
            // checks it.
            @Override
            public void onLogout(Boolean isLoggedOut) {
            }
        });
    }

    @Test
    public void signUpThenLoginWithTheSamePasswordMakesThatUserCurrent() {
        // A '+' in the address reaches the server as typed, at sign-up and at login.
        String email = newEmail().replace("user-", "user+");
        Result signUp = new Result();
        SSOManager.getInstance().signUpWithIndiaTimes(activity, email, "secret pass+1", signUp);
        // Sign-up answers with the user, whose email id matches the address with the plus sign
        // intact.
        assertEquals(email, signUp.await().user.getEmailId());

        Result login = new Result();
        SSOManager.getInstance().loginWithIndiaTimes(activity, email, "secret pass+1", login);
        User loggedIn = login.await().user;
        // A successful login carries code "200" and a non-null getTicketId.
        assertEquals("200", loggedIn.getCode());
        assertNotNull(loggedIn.getTicketId());

        Result current = new Result();
        // checkCurrentUser reports the user that the last login made current.
        SSOManager.getInstance().checkCurrentUser(activity, current);
        assertEquals(email, current.await().user.getEmailId());
        // current.user is read directly, since await already returned once the answer came in.
        assertEquals(SSOManager.ClientType.INDIATIMES, current.user.getClientType());
    }

    @Test
    public void wrongPasswordFailsWithTheIndiatimesFailureCodeAndTheServersMessage() {
        String email = newEmail();
        // The account is registered first, so the login fails on the password and not on an
        // unknown address.
        signUp(email, "right");

        Result login = new Result();
        SSOManager.getInstance().loginWithIndiaTimes(activity, email, "wrong", login);
        SSOResponse failure = login.await().failure;
        // The failure carries the email-login failure code and the server's message text
        // unchanged.
        assertEquals(SSOResponse.SSO_INDIATIMES_FAILURE, failure.getSSOStatusCode());
        assertEquals("Invalid email id or password", failure.getErrorMsg());

        Result current = new Result();
        SSOManager.getInstance().checkCurrentUser(activity, current);
        // A failed login leaves nobody signed in, set-up having already logged out.
        assertNull(current.await().user);
    }

    @Test
    public void signingUpTwiceWithOneEmailFails() {
        String email = newEmail();
        signUp(email, "one");

        Result again = new Result();
        SSOManager.getInstance().signUpWithIndiaTimes(activity, email, "two", again);
        // A second sign-up with the same address fails with the same failure code as a bad login.
        assertEquals(SSOResponse.SSO_INDIATIMES_FAILURE, again.await().failure.getSSOStatusCode());
        assertEquals("This email id is already registered", again.failure.getErrorMsg());
    }

    @Test
    public void logoutClearsTheCurrentUser() {
        String email = newEmail();
        signUp(email, "pw");
        Result login = new Result();
        SSOManager.getInstance().loginWithIndiaTimes(activity, email, "pw", login);
        login.await();

        // A one-element array lets the anonymous listener write a result the test can read.
        final Boolean[] loggedOut = new Boolean[1];
        SSOManager.getInstance().logout(activity, new SSOManager.OnLogutProcessed() {
            @Override
            public void onLogout(Boolean isLoggedOut) {
                loggedOut[0] = isLoggedOut;
            }
        });
        // Checked without waiting, so logout must call onLogout before it returns.
        assertTrue(loggedOut[0]);

        Result current = new Result();
        SSOManager.getInstance().checkCurrentUser(activity, current);
        assertNull(current.await().user);
    }

    @Test
    public void facebookLoginReachesTheSocialEndpointAndYieldsTheUser() {
        Result login = new Result();
        // ClientType.FB sends loginWith down the Facebook path rather than the email one.
        SSOManager.getInstance().loginWith(activity, SSOManager.ClientType.FB, login);
        User user = login.await().user;
        // The Facebook user id constant from Request is stored as the user's OAuth id.
        assertEquals(Request.STAND_IN_USER_ID, user.getFbOAuthId());
        // The image URL is built from that id and asks for the large picture.
        assertEquals("http://graph.facebook.com/" + Request.STAND_IN_USER_ID + "/picture?type=large", user.getImgUrl());

        Result current = new Result();
        SSOManager.getInstance().checkCurrentUser(activity, current);
        // After a Facebook login, the current user's client type is FB.
        assertEquals(SSOManager.ClientType.FB, current.await().user.getClientType());
        // The current user the left menu and Settings name: the network user's e-mail id and first name.
        assertEquals(Request.STAND_IN_USER_EMAIL, current.user.getEmailId());
        assertEquals("Stand-in", current.user.getFirstName());
    }

    @Test
    public void googlePlusLoginReachesTheSocialEndpointAndYieldsTheUser() {
        Result login = new Result();
        // This user comes straight from the login callback; the current user is not rechecked.
        SSOManager.getInstance().loginWith(activity, SSOManager.ClientType.GOOGLE_PLUS, login);
        User user = login.await().user;
        assertEquals(com.google.android.gms.plus.a.b.a_2.STAND_IN_ID, user.getGassoid());
        // The profile image URL ends with the size parameter sz=400.
        assertTrue(user.getImgUrl().endsWith("sz=400"));
        assertEquals(com.google.android.gms.plus.a_2.STAND_IN_ACCOUNT_NAME, user.getEmailId());
        assertEquals("Stand-in", user.getFirstName());
    }

    @Test
    public void verificationMailToAnUnknownAddressFails() {
        Result mail = new Result();
        // A fresh address was never signed up, so sending the mail fails.
        SSOManager.getInstance().sendVerficationMail(newEmail(), mail);
        assertEquals(SSOResponse.SSO_VARIFICATION_MAIL_SENDING_FAILED, mail.await().failure.getSSOStatusCode());
    }

    /**
     * Signs up and waits, ignoring the outcome; the tests that call it need only the account to
     * exist afterwards.
     */
    private void signUp(String email, String password) {
        Result signUp = new Result();
        SSOManager.getInstance().signUpWithIndiaTimes(activity, email, password, signUp);
        signUp.await();
    }

    private static String newEmail() {
        // A random UUID makes each address unique.
        return "user-" + UUID.randomUUID() + "@example.com";
    }

    /** Collects one answer, running the main looper until it arrives. */
    private static class Result implements SSOManager.OnSSOProcessed {
        /**
         * Set by whichever callback runs; user or failure stays null for the other outcome.
         */
        boolean done;
        User user;
        SSOResponse failure;

        @Override
        public void onSSOSuccess(User user) {
            this.user = user;
            done = true;
        }

        @Override
        public void onSSOFailure(SSOResponse error) {
            this.failure = error;
            done = true;
        }

        /**
         * Polls for up to ten seconds, idling the main looper and sleeping 10 ms between rounds,
         * and turns an interrupt into an AssertionError. Returning this lets the answer fields be
         * read in the same expression.
         */
        Result await() {
            long deadline = System.currentTimeMillis() + 10000;
            while (!done && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle();
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
            // Fails with a message when neither callback has run by the deadline.
            assertTrue("no answer from SSOManager", done);
            return this;
        }
    }
}
