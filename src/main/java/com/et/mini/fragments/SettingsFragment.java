/*
 * Builds the settings screen and ties each control to stored preferences or an action. The
 * push-notification switch and the NSE/BSE selector take their starting state from boolean
 * preferences. Their listeners then write each change back and log an analytics event. The theme
 * row opens a single-choice dialog that stores the picked index as an int preference. The login
 * button asks the SSO manager for the current user once when the screen is first set up, to label
 * itself, and again on each click, to decide between opening login and logging out. The logout
 * progress dialog is kept in a field so the asynchronous logout callback can close it.
 */
package com.et.mini.fragments;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.et.banking.R;
import com.et.mini.ETMiniApplication;
import com.et.mini.activities.BaseActivity;
import com.et.mini.activities.WebViewActivity;
import com.et.mini.constants.Constants;
import com.ixbevan.services.Util;
import com.melrodor.library.manager.SSOManager;
import com.melrodor.library.models.SSOResponse;
import com.melrodor.library.models.User;

/**
 * Fragment for settings page
 */
public class SettingsFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Reused by the Terms of Use and Privacy Policy clicks; each click overwrites it with a fresh
     * intent before starting it.
     */
    Intent intent = null;
    /**
     * Rebuilt on every share click, so no state carries over between shares.
     */
    Intent shareThisAppETIntent = null;
    private LinearLayout llTheme;
    /**
     * The dialog stores the position in this array, so 0 means "White" and 1 means "Black".
     * Reordering the labels would change what stored values mean.
     */
    final String[] mThemes = new String[2];
    Button loginButton;
    TextView tvLoginStatus;
    /**
     * Assigned when logout starts and cancelled in the logout callback on both success and
     * failure.
     */
    ProgressDialog pd;
    private Switch togglePushNotification;
    private TextView versionCode;
    private TextView rateThisApponAppStore;
    private TextView tvShareThisApp;
    TextView mWVSettingsPrivacyPolicy;
    TextView mWVSettingsTermsUses;
    /**
     * Together these two views form a two-segment selector; exactly one is painted as selected.
     */
    TextView nseToggle, bseToggle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in the inherited mView, which initUIFirstTime reads, so
        // inflation has to happen before that call.
        super.onCreateView(inflater, container, savedInstanceState);
        mView = inflater.inflate(R.layout.frag_settings, null);
        return mView;
    }

    @Override
    protected void initUIFirstTime() {
        // Views must be looked up first, because the SSO callbacks below write to loginButton and
        // tvLoginStatus.
        initUI(mView);
        // A null user and a failed check give the same result: a "Login" button and "Not logged
        // in" status.
        SSOManager.getInstance().checkCurrentUser(mContext, new SSOManager.OnSSOProcessed() {
            @Override
            public void onSSOSuccess(User user) {
                if (user == null) {
                    loginButton.setText("Login");
                    tvLoginStatus.setText("Not logged in");
                } else {
                    // Shows the first name when it is non-empty; otherwise it falls back to the
                    // email id, even if that is empty.
                    if (!TextUtils.isEmpty(user.getFirstName())) {
                        tvLoginStatus.setText("Logged in as " + user.getFirstName());
                    } else {
                        tvLoginStatus.setText("Logged in as " + user.getEmailId());
                    }
                    loginButton.setText("Logout");
                }
            }

            @Override
            public void onSSOFailure(SSOResponse ssoResponse) {
                loginButton.setText("Login");
                tvLoginStatus.setText("Not logged in");
            }
        });
    }

    /**
     * init UI of fragment
     **/
    private void initUI(View v) {
        tvLoginStatus = (TextView) v.findViewById(R.id.tv_settings_loginstatus);
        // pushNotification
        togglePushNotification = (Switch) v.findViewById(R.id.toggle_pushnotification);

        // Toggle push notification value
        if (Util.getBooleanDataFromSharedPref("IsPushNotificationVisible", mContext)) {
            togglePushNotification.setChecked(true);
        } else {
            togglePushNotification.setChecked(false);
        }
        togglePushNotification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each flip writes the new value and logs an ON or OFF event, so switching on then
                // off records two events.
                if (isChecked) {
                    updateGAEvents("Notification toggle clicked", "Notification updated", "Notification ON");
                    Util.addBooleanToSharedPref("IsPushNotificationVisible", true, mContext);
                } else {
                    updateGAEvents("Notification toggle clicked", "Notification updated", "Notification OFF");
                    Util.addBooleanToSharedPref("IsPushNotificationVisible", false, mContext);
                }
            }
        });

        nseToggle = (TextView) v.findViewById(R.id.nse_toggle);
        bseToggle = (TextView) v.findViewById(R.id.bse_toggle);

        // BSE/NSE toggle value
        if (Util.getBooleanDataFromSharedPref(Constants.SHAREDPREF_BSE_NSE_TOGGLE, mContext)) {
            nseToggle.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bse_nse_left_rounded_edge));
            nseToggle.setTextColor(mContext.getResources().getColor(R.color.bse_nse_toggle_unslected));
            bseToggle.setTextColor(mContext.getResources().getColor(R.color.bse_nse_toggle_slected));
            bseToggle.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bse_nse_right_rounded_edge_blue_bg));
        } else {
            nseToggle.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bse_nse_left_rounded_edge_blue_bg));
            nseToggle.setTextColor(mContext.getResources().getColor(R.color.bse_nse_toggle_slected));
            bseToggle.setTextColor(mContext.getResources().getColor(R.color.bse_nse_toggle_unslected));
            bseToggle.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bse_nse_right_rounded_edge));
        }

        // Tapping NSE stores false and repaints exactly like the false branch above. The load-time
        // painting and these handlers must stay in sync, or the selector would look different
        // after a reload.
        nseToggle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Util.addBooleanToSharedPref(Constants.SHAREDPREF_BSE_NSE_TOGGLE, false, mContext);
                nseToggle.setBackgroundDrawable(mContext.getResources()
                        .getDrawable(R.drawable.bse_nse_left_rounded_edge_blue_bg));
                nseToggle.setTextColor(mContext.getResources().getColor(R.color.bse_nse_toggle_slected));
                bseToggle.setTextColor(mContext.getResources().getColor(R.color.bse_nse_toggle_unslected));
                bseToggle
                        .setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bse_nse_right_rounded_edge));
                updateGAEvents("Market Live toggle clicked", "Market Live updated", " Market Live NSE selected");
            }
        });
        // Tapping BSE stores true and repaints like the true branch above. Repeated taps on the
        // same side rewrite the same value and log again.
        bseToggle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Util.addBooleanToSharedPref(Constants.SHAREDPREF_BSE_NSE_TOGGLE, true, mContext);
                nseToggle.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bse_nse_left_rounded_edge));
                nseToggle.setTextColor(mContext.getResources().getColor(R.color.bse_nse_toggle_unslected));
                bseToggle.setTextColor(mContext.getResources().getColor(R.color.bse_nse_toggle_slected));
                bseToggle.setBackgroundDrawable(mContext.getResources().getDrawable(
                        R.drawable.bse_nse_right_rounded_edge_blue_bg));
                updateGAEvents("Market Live toggle clicked", "Market Live updated", " Market Live BSE selected");
            }
        });

        llTheme = (LinearLayout) v.findViewById(R.id.ll_theme);
        mThemes[0] = "White";
        mThemes[1] = "Black";
        // All rows below, and this theme row, share this fragment's onClick, which dispatches on
        // view id.
        llTheme.setOnClickListener(this);

        versionCode = (TextView) v.findViewById(R.id.tv_settings_infoandsupport_appversionvalue);
        // The version name is read through the application context and shown after a fixed label.
        String versionname = Util.getVersionName(ETMiniApplication.getAppContext());
        versionCode.setText("ET Version" + " " + versionname);

        mWVSettingsTermsUses = (TextView) v.findViewById(R.id.tv_settings_infoandsupport_termofuse);
        mWVSettingsTermsUses.setOnClickListener(this);

        mWVSettingsPrivacyPolicy = (TextView) v.findViewById(R.id.tv_settings_privacypolicy);
        mWVSettingsPrivacyPolicy.setOnClickListener(this);

        rateThisApponAppStore = (TextView) v.findViewById(R.id.tv_settings_feedback_rateapp);
        rateThisApponAppStore.setOnClickListener(this);
        tvShareThisApp = (TextView) v.findViewById(R.id.tv_settings_feedback_shareapp);
        tvShareThisApp.setOnClickListener(this);

        loginButton = (Button) v.findViewById(R.id.b_settings_login);
        loginButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only ids registered with this listener in initUI reach a case; any other id falls to
        // default and does nothing.
        switch (v.getId()) {
            case R.id.ll_theme:
                // The stored theme index is passed as the pre-selected item, with 0 ("White") used
                // when none is stored. The same key is passed as the key to write, so reading and
                // writing stay paired.
                createDialog("Choose the theme for the storypage", Util.getIntPrefrences(mContext, Constants.SETTINGS_THEME, 0),
                        mThemes, Constants.SETTINGS_THEME);
                break;
            case R.id.tv_settings_infoandsupport_termofuse:
                // The analytics string is appended and sent before the web page opens, for both
                // the terms and the privacy rows.
                appendGAString("TermsOfUse");
                updateGaAnalytics(ETMiniApplication.getInstance().getGaPrefix());
                intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra(Constants.EXTRA_WEBVIEW_URL, "http://localhost:8765/feeds/terms_of_use.html");
                intent.putExtra("SectionName", "Terms of Use");
                // WebViewActivity receives the page address, a section title and a zoom flag as
                // extras.
                intent.putExtra("IsZoomed", true);
                startActivity(intent);
                break;
            case R.id.tv_settings_privacypolicy:
                appendGAString("PrivacyPolicy");
                updateGaAnalytics(ETMiniApplication.getInstance().getGaPrefix());
                intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra(Constants.EXTRA_WEBVIEW_URL, "http://localhost:8765/feeds/privacy_policy.html");
                intent.putExtra("SectionName", "Privacy Policy");
                intent.putExtra("IsZoomed", true);
                startActivity(intent);
                break;

            case R.id.b_settings_login:
                // The click asks for the current user again instead of trusting the button label.
                // The action therefore follows the real login state even if the label is stale.
                SSOManager.getInstance().checkCurrentUser(mContext, new SSOManager.OnSSOProcessed() {
                    @Override
                    public void onSSOSuccess(User user) {
                        if (user == null) {
                            // No user opens the login screen, with its analytics string set before
                            // the fragment change.
                            LoginFragment logFrag = new LoginFragment();
                            logFrag.appendGAString("Login");
                            ((BaseActivity) mContext).changeFragment(logFrag);
                        } else {
                            // The dialog is shown before the asynchronous logout call so the user
                            // sees progress until the callback closes it.
                            pd = ProgressDialog.show(mContext, "", "Logging out");
                            SSOManager.getInstance().logout(mContext, new SSOManager.OnLogutProcessed() {
                                @Override
                                public void onLogout(Boolean loggedOut) {
                                    // On success, the order of steps is: close the dialog, refresh
                                    // the right panel's login state, and clear the static ticket
                                    // id. Then log the logout, set the right view type to 0, and
                                    // replace the current screen with Home.
                                    if (loggedOut) {
                                        if (pd != null) {
                                            pd.cancel();
                                        }
                                        ((BaseActivity) mContext).mRightFragment.loginCheck();
                                        // TICKET_ID is static and shared app-wide, so clearing it
                                        // affects every reader after logout.
                                        Constants.TICKET_ID = null;
                                        ((BaseActivity) mContext).updateGAEvents("Login button clicked", "Login detail updated",
                                                "User Logout");
                                        ((BaseActivity) mContext).rightViewType(0);
                                        HomeFragment hmFrag = new HomeFragment();
                                        hmFrag.appendGAString("Home");
                                        ((BaseActivity) mContext).changeFragment(hmFrag, null, true);
                                    } else {
                                        // A failed logout only closes the dialog and shows a
                                        // toast. The user stays logged in and on this screen.
                                        if (pd != null) {
                                            pd.cancel();
                                        }
                                        Toast.makeText(mContext, R.string.process_failed, Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void onSSOFailure(SSOResponse ssoResponse) {
                        // A failed user check leaves the labels unchanged and only shows a generic
                        // toast.
                        Toast.makeText(mContext, "Unknown Error occured", Toast.LENGTH_SHORT).show();
                    }
                });
                break;
            case R.id.tv_settings_feedback_rateapp:
                updateGAEvents("Rate App", "Click Rate App on Play Store", "Rate the App");
                String packagename = Util.getPackgeName(mContext);
                Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri
                        .parse("market://details?id=" + packagename));
                try {
                    mContext.startActivity(rateIntent);
                } catch (android.content.ActivityNotFoundException ex) {
                    Toast.makeText(mContext, R.string.process_failed, Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.tv_settings_feedback_shareapp:
                // A plain-text share with its subject and body taken from string resources.
                shareThisAppETIntent = new Intent(Intent.ACTION_SEND);
                shareThisAppETIntent.setType("text/plain");
                shareThisAppETIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
                        mContext.getApplicationContext().getString(R.string.SHAREAPPSUBJECT));
                shareThisAppETIntent.putExtra(android.content.Intent.EXTRA_TEXT, mContext.getApplicationContext()
                        .getString(R.string.SHAREAPPMSG));
                try {
                    updateGAEvents("Share App", "Click on Sharing This App", "Share the app");
                    // The analytics event is logged before the chooser opens, so it is recorded
                    // even when the catch branch runs.
                    startActivity(Intent.createChooser(shareThisAppETIntent, "Send mail..."));
                } catch (android.content.ActivityNotFoundException ex) {
                    Toast.makeText(mContext, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void setActionBar() {
        ((BaseActivity) mContext).setTitle("Settings");
        // The title is set before the superclass action-bar setup runs.
        super.setActionBar();
    }

    /**
     * this function will create dialog with given data and with given singleChoice element. and it will save the selected
     * item's index value in shared pref corresponding to selected item.
     * @param title
     * @param singleChoiceItem
     * @param items
     * @param prefConstant
     */
    private void createDialog(String title, int singleChoiceItem, String[] items, final String prefConstant) {
        // Tapping an item writes its index at once and closes the dialog, with no confirm step;
        // for example, tapping "Black" stores 1 under the given key. Dismissing the dialog without
        // tapping leaves the stored value unchanged.
        AlertDialog mDialog = null;
        final String key = prefConstant;
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(title).setSingleChoiceItems(items, singleChoiceItem, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Util.writeToPrefrences(mContext, key, which);
                dialog.dismiss();
            }
        });
        mDialog = builder.create();
        mDialog.show();
    }
}
