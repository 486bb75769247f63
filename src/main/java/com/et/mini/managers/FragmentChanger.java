/*
 * Maps a left-navigation item id to the fragment the caller should show, or carries out a side
 * action for that id and returns null instead. getNewFragment is the public entry and passes
 * straight to getTagedFragment, which tests the id case-insensitively against a fixed chain of
 * names, first match winning. Several branches cast the stored context to BaseActivity to start
 * activities, swap fragments or close the drawer, so the context must be a BaseActivity. The Login
 * branch works asynchronously: it returns null at once and changes the screen later from the SSO
 * callbacks.
 */
package com.et.mini.managers;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.et.banking.R;
import com.et.mini.activities.BaseActivity;
import com.et.mini.activities.WebViewActivity;
import com.et.mini.constants.Constants;
import com.et.mini.fragments.BaseFragment;
import com.et.mini.fragments.BookmarkFragment1;
import com.et.mini.fragments.HomeFragment;
import com.et.mini.fragments.LiveTvFragment;
import com.et.mini.fragments.LoginFragment;
import com.et.mini.fragments.MoreAppFragment;
import com.et.mini.fragments.MoversFragments;
import com.et.mini.fragments.NewsFragment;
import com.et.mini.fragments.SensexNiftyFragment1;
import com.et.mini.fragments.SettingsFragment;
import com.et.mini.fragments.SlideShowL2;
import com.et.mini.player.framework.GaanaMediaPlayer;
import com.et.mini.player.framework.PlayerCommandsManager;
import com.helpshift.notify.FullScreenHelper;
import com.melrodor.library.manager.SSOManager;
import com.melrodor.library.models.SSOResponse;
import com.melrodor.library.models.User;

/**
 * This class is used for switching between various type <code>Fragment</code> on
 * left navigation list
 * item click's.
 */
public class FragmentChanger {
    /*
     *
     * This class is used for switching between various type of fragment on left slider item selection.
     *
     */

    Context mContext;

    /*
     * Creates a changer bound to the given context
     */
    public FragmentChanger(Context context) {
        // Kept for toasts, intents and the BaseActivity casts in the branches below.
        mContext = context;

    }

    /**
     * This will used for returning perticual fragment according to passed tag id when left list will clicked
     *
     * @param id
     * @return fragment object
     */
    private BaseFragment getTagedFragment(String id, String url) {
        // Stays null for every action-only id, so the caller must treat null as nothing to show.
        BaseFragment fragment = null;

        // An id of "home" or "HOME" also matches here; a null id throws NullPointerException on
        // this first comparison.
        if (id.equalsIgnoreCase("Home")) {
            fragment = new HomeFragment();
        } else if (id.equalsIgnoreCase("News")) {
            fragment = new NewsFragment();
        } else if (id.equalsIgnoreCase("Mixed")) {
            // "Mixed" reuses the news screen rather than having one of its own.
            fragment = new NewsFragment();
        } else if (id.equalsIgnoreCase("Sensex") || id.equalsIgnoreCase("Nifty")) {
            fragment = new SensexNiftyFragment1();
        } else if (id.equalsIgnoreCase("Gainers") || id.equalsIgnoreCase("Losers") || id.equalsIgnoreCase("Movers")) {
            // Three ids share one fragment; the id is not passed on to it here.
            fragment = new MoversFragments();
        } else if (id.equalsIgnoreCase("Bookmarks")) {
            fragment = new BookmarkFragment1();
        } else if (id.equalsIgnoreCase("LiveTv")) {
            // Stop playing audio
            if (GaanaMediaPlayer.getInstance().isPlaying())
                PlayerCommandsManager.stop(mContext);
            // Audio is stopped only if it is already playing, so the live TV screen does not play
            // over it.
            fragment = new LiveTvFragment();
        } else if (id.equalsIgnoreCase("Feedback")) {
            fragment = null;
            // Feedback opens a separate activity instead of a fragment.
            startHelpShiftActivity();
        } else if (id.equalsIgnoreCase("Slideshow")) {
            fragment = new SlideShowL2();
        } else if (id.equalsIgnoreCase("Login")) {
            fragment = null;
            // The current user is checked asynchronously, so the item acts as a toggle: with no
            // user it shows the login screen, and with a user it logs them out.
            SSOManager.getInstance().checkCurrentUser(mContext, new SSOManager.OnSSOProcessed() {
                @Override
                public void onSSOSuccess(User response) {
                    if (response == null) {
                        // A null user means nobody is signed in, so the login fragment is pushed
                        // straight into the activity.
                        BaseFragment loginFragment = new LoginFragment();
                        ((BaseActivity) mContext).changeFragment(loginFragment);
                    } else {
                        SSOManager.getInstance().logout(mContext, new SSOManager.OnLogutProcessed() {
                            @Override
                            public void onLogout(Boolean isLoggedOut) {
                                if (isLoggedOut) {
                                    // After a successful logout the ticket is cleared, then the
                                    // right pane rechecks its login state and analytics record
                                    // "Logout", in that order.
                                    Constants.TICKET_ID = null;
                                    ((BaseActivity) mContext).mRightFragment.loginCheck();
                                    ((BaseActivity) mContext).modifyGAString("Logout");
                                    ((BaseActivity) mContext).updateGaAnalytics();
                                } else {
                                    // A failed logout only shows a toast and leaves the session
                                    // state untouched.
                                    Toast.makeText(mContext, R.string.process_failed, Toast.LENGTH_SHORT).show();
                                }


                            }
                        });
                    }
                }

                @Override
                public void onSSOFailure(SSOResponse ssoResponse) {
                    // An SSO failure shows a fixed message; ssoResponse is not read.
                    Toast.makeText(mContext, "Unknown Error occured", Toast.LENGTH_SHORT).show();
                }
            });

        } else if (id.equalsIgnoreCase("MoreApps")) {
            fragment = new MoreAppFragment();
        } else if (id.equalsIgnoreCase("Settings")) {
            fragment = new SettingsFragment();
        } else if (id.equalsIgnoreCase("WebView")) {
            fragment = null;
            // url is used only by this branch, where it reaches the web view activity through the
            // Constants.EXTRA_WEBVIEW_URL extra.
            Intent intentWV = new Intent(mContext, WebViewActivity.class);
            intentWV.putExtra(Constants.EXTRA_WEBVIEW_URL, url);
            ((BaseActivity) mContext).startActivity(intentWV);
        } else if (id.equalsIgnoreCase("Share App")) {
            fragment = null;
            shareApp();
        } else {
            // Fallback for an unmatched id: the raw id is toasted and the drawer closed, and null
            // is returned.
            Toast.makeText(mContext, id, Toast.LENGTH_SHORT).show();
            ((BaseActivity) mContext).closeDrawer();
        }
        return fragment;
    }

    /**
     * This will return fragment object
     *
     * @param id
     * @return fragment object
     */
    public BaseFragment getNewFragment(String id, String url) {
        // The url argument matters only for the "WebView" id.
        return getTagedFragment(id, url);
    }

    /**
     * This will launched share menu
     */
    public void shareApp() {
        // A plain-text ACTION_SEND with subject and body taken from string resources is wrapped in
        // a chooser, so the user picks any app that accepts it.
        Intent Sendintent = new Intent(Intent.ACTION_SEND);
        Sendintent.setType("text/plain");
        Sendintent.putExtra(android.content.Intent.EXTRA_SUBJECT, mContext.getApplicationContext().getString(R.string.SHAREAPPSUBJECT));
        Sendintent.putExtra(android.content.Intent.EXTRA_TEXT, mContext.getApplicationContext().getString(R.string.SHAREAPPMSG));
        try {
            ((BaseActivity) mContext).startActivity(Intent.createChooser(Sendintent, "Send mail..."));
        } catch (ActivityNotFoundException ex) {
            // Raised when no app can handle the send intent; the toast replaces the crash.
            Toast.makeText(mContext, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens the support (feedback) screen the Helpshift SDK runs in.
     */
    public void startHelpShiftActivity() {
        // FullScreenHelper is initialised before the support activity starts, and that activity is
        // told through "showInFullScreen" not to go full screen.
        FullScreenHelper.initialize();
        Intent intentSupport = new Intent(mContext, com.helpshift.app.ActionBarActivity.class);
        intentSupport.putExtra("showInFullScreen", false);
        ((BaseActivity) mContext).startActivity(intentSupport);
    }
}
