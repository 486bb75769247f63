/*
 * Runs the login screen, which holds three panels in one layout (login, sign-up and
 * forgot-password); onClick shows one panel and hides the other two. Every button and link is
 * routed through onClick, which reads the form fields, checks them and starts either an SSOManager
 * request or a feed GET request. On a successful login, the callbacks store the user's ticket in
 * the shared Constants.TICKET_ID, ask the activity's right fragment to run loginCheck, and swap in
 * a new HomeFragment. initUI must run before setOnClickListener, because the listeners are
 * attached to the views it looks up in mView.
 */
package com.et.mini.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.et.banking.R;
import com.et.mini.ETMiniApplication;
import com.et.mini.activities.BaseActivity;
import com.et.mini.activities.WebViewActivity;
import com.et.mini.constants.Constants;
import com.et.mini.json.JSONException;
import com.et.mini.json.JSONObject;
import com.ixbevan.services.Util;
import com.library.basemodels.Response;
import com.library.helpers.FeedParams.FeedParamBuilder;
import com.library.helpers.FeedParams.GetParamBuilder;
import com.library.helpers.FeedResponse;
import com.library.managers.FeedManager;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;
import com.melrodor.library.manager.SSOManager;
import com.melrodor.library.models.SSOResponse;
import com.melrodor.library.models.User;

public class LoginFragment extends BaseFragment implements
        View.OnClickListener {
    private EditText tvLoginEmail, tvLoginPassword;
    private View loginView, signupView, forgotPasswordView;
    private Button signup, btnLogin, btnSignupSubmit, resetPassword;
    private Button newFBLoginButton, newGooglePlusLoginButton;
    /**
     * Created fresh on each email/password login attempt and cancelled by that attempt's
     * callbacks; stays null until the first attempt.
     */
    ProgressDialog pd;
    private EditText forgotPasswordDetails;
    private TextView forgotPassword;
    /**
     * Reused for every terms-of-use click, and replaced by a new Intent each time.
     */
    private Intent intent = null;
    /**
     * startTime is set just before the email login request, and endTime is set in its success
     * callback to log how long the request took.
     */
    long startTime, endTime;
    private Toast mErrorToast;
    private TextView mLoginTermsUses;
    private TextView mSignupTermsUses;

    /**
     * Reads the three sign-up fields, which are looked up on every call, and sends the request
     * only when every check passes; otherwise it shows one toast for the first failed check.
     */
    private void getSignUpValues() {
        hideSoftKeyBoard();
        EditText email = (EditText) mView
                .findViewById(R.id.b_signup_details_email);
        EditText password = (EditText) mView
                .findViewById(R.id.b_signup_details_password);
        EditText confirmPassword = (EditText) mView
                .findViewById(R.id.b_signup_details_confirmpassword);

        String emailText = email.getText().toString();
        String passwordText = password.getText().toString();
        String confirmPasswordText = confirmPassword.getText().toString();
        // The success branch needs all three checks at once, so the else-if chain below reports
        // only the first failure in this order: email, empty password, mismatch. For example, a
        // valid email with "abc" in both password fields passes here but stops at the length check
        // below.
        if (Util.eMailValidation(emailText)
                && passwordText.equals(confirmPasswordText)
                && Util.isvalidText(passwordText, "Password")) {

            // Length is checked only after validity and matching have passed, so "abcde"/"abcde"
            // gets the length toast and not a mismatch toast.
            if (passwordText.length() >= 6) {
                setSignUpForIndiatimesSSO(emailText, passwordText);
            } else {
                getToast("Password length should be atleast 6 characters");
            }

        } else if (!Util.eMailValidation(emailText))
            getToast("Enter Valid Email");
        else if (!Util.isvalidText(passwordText, "Password"))
            getToast("Password Not Entered");
        else if (!passwordText.equals(confirmPasswordText))
            getToast("Confirm Password different from Password");

    }

    /**
     * Keeps one Toast for the whole fragment, so a new message replaces the text of the one on
     * screen instead of queuing another toast behind it.
     */
    final void getToast(String text) {
        // Built lazily on first use with mContext, which must be set by the time the first error
        // is shown.
        if (mErrorToast == null)
            mErrorToast = Toast.makeText(mContext, text, Toast.LENGTH_SHORT);
        mErrorToast.setText(text);
        mErrorToast.show();
    }

    final void hideSoftKeyBoard() {
        Activity activity = getActivity();
        // If the fragment is not attached there is no activity to get the input service from, so
        // the method does nothing.
        if (activity == null)
            return;
        InputMethodManager imm = (InputMethodManager) activity
                .getSystemService(Activity.INPUT_METHOD_SERVICE);
        View focus = activity.getCurrentFocus();
        // Hiding needs the window token of the focused view, so nothing happens when no view has
        // focus.
        if (imm.isActive() && focus != null)
            imm.hideSoftInputFromWindow(focus
                    .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private void initUI(View view) {
        // These three panels are the sibling sections that onClick switches between by changing
        // their visibility.
        loginView = view.findViewById(R.id.ll_login_login);
        signupView = view.findViewById(R.id.ll_login_signup);
        forgotPasswordView = view.findViewById(R.id.ll_login_forgotpassword);

        btnSignupSubmit = (Button) view.findViewById(R.id.b_signup_submit);

        btnLogin = (Button) view.findViewById(R.id.b_login_login);
        signup = (Button) view.findViewById(R.id.b_login_newmember_signup);
        forgotPassword = (TextView) view
                .findViewById(R.id.tv_login_forgotpassword);
        resetPassword = (Button) view.findViewById(R.id.b_forgotpassword_reset);
        forgotPasswordDetails = (EditText) view
                .findViewById(R.id.b_forgotpassword_details);

        mLoginTermsUses = (TextView) view.findViewById(R.id.tv_login_terms);
        mSignupTermsUses = (TextView) view.findViewById(R.id.tv_signup_terms);

        newFBLoginButton = (Button) view
                .findViewById(R.id.b_login_newmember_FBlogin);
        newGooglePlusLoginButton = (Button) view
                .findViewById(R.id.b_login_newmember_GooglePluslogin);
    }

    /**
     * Sends the email and password to SSOManager; the callback runs later, after onClick has
     * already shown pd and set startTime.
     */
    private void loginWithIndiatimes(String clientId, String clientCode) {

        SSOManager.getInstance().loginWithIndiaTimes(mContext, clientId,
                clientCode, new SSOManager.OnSSOProcessed() {

                    @Override
                    public void onSSOFailure(SSOResponse resp) {
                        // The dialog is dismissed on both outcomes, so the screen never stays
                        // blocked after a response arrives.
                        if(pd != null){
                            pd.cancel();
                        }
                        
                        Toast.makeText(mContext, resp.getErrorMsg(),
                                Toast.LENGTH_SHORT).show();
                        if(pd != null){
                            pd.cancel();
                        }
                    }

                    @Override
                    public void onSSOSuccess(User user) {
                        if(pd != null){
                            pd.cancel();
                        }
                        // With a null user the dialog still closes and the time is still logged,
                        // but the screen does not change and no ticket is stored.
                        if (user != null) {
                            ((BaseActivity) mContext).mRightFragment.loginCheck();
                            HomeFragment fragment = new HomeFragment();
                            fragment.appendGAString("Home");
                            ((BaseActivity) mContext).sendApsalarEvent("et.login");
                            ((BaseActivity) mContext).changeFragment(fragment,
                                    null, true);
                        }
                        // Elapsed time is endTime minus the startTime recorded in onClick for the
                        // same attempt.
                        endTime = System.currentTimeMillis();
                        System.out.println("TIME TO GET LOGIN DATA ---------"
                                + (endTime - startTime));

                        // The ticket goes into a static shared field, so any other code that reads
                        // Constants.TICKET_ID sees the logged-in session from this point on.
                        if (user != null)
                            Constants.TICKET_ID = user.getTicketId();

                    }

                });
    }

    private void resetPasswordCall(String clientId) {
        // Uri.encode escapes the typed address, so characters such as '@', '+' or '&' cannot break
        // the query string.
        String url = "http://localhost:8765/sso/crossdomain/RequestMailChangePassword?emailid="
                + Uri.encode(clientId)
                + "&siteid=YOUR_SITE_ID&channel=et-mobile&ru=http://localhost:8765";
        FeedParamBuilder builder = new GetParamBuilder(url,
                new FeedManager.OnDataProcessed() {
                    @Override
                    public void onDataProcessed(Response resultObj) {
                        FeedResponse response = (FeedResponse) resultObj;
                        // When the request fails, nothing is shown to the user.
                        if (response.hasSucceeded()) {
                            try {
                                // The body must be JSON with a string "code"; "200" means the
                                // reset mail was sent, and any other value shows the server's
                                // "error" text.
                                JSONObject resObj = new JSONObject(response.getResonseString().toString());
                                String code = resObj.getString("code");
                                hideSoftKeyBoard();
                                if (code.equals("200"))
                                    getToast("Please check your mail for reset link");
                                else
                                    getToast(resObj.getString("error"));
                            } catch (JSONException e) {
                                // On a malformed body, or when the "code" or "error" key is
                                // missing, the stack trace is printed and no toast appears.
                                e.printStackTrace();
                            }

                        }

                    }
                }).setActivityTaskId(this.hashCode());
        // The request runs asynchronously; the callback above handles the result.
        FeedManager.getInstance().executeRequest(builder.build());

    }

    // Null-safe call wrappers that log each call through SafeDK.
    public static Intent safedk_Intent_putExtra(Intent intent, String name, String value) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Intent;->putExtra(Ljava/lang/String;Ljava/lang/String;)Landroid/content/Intent;");
        // With a null intent, putExtra is not called; an object from DexBridge.generateEmptyObject
        // is returned in its place.
        if (intent == null) {
            return (Intent) DexBridge.generateEmptyObject("Landroid/content/Intent;");
        }
        return intent.putExtra(name, value);
    }

    public static void safedk_LoginFragment_startActivity(LoginFragment fragment, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/et/mini/fragments/LoginFragment;->startActivity(Landroid/content/Intent;)V");
        // A null intent is ignored, so no activity is started.
        if (intent == null) {
            return;
        }
        fragment.startActivity(intent);
    }

    /**
     * Routes all nine clickable views to onClick; their fields must already be filled by initUI.
     */
    private void setOnClickListener() {
        mLoginTermsUses.setOnClickListener(this);
        mSignupTermsUses.setOnClickListener(this);
        signup.setOnClickListener(this);
        btnSignupSubmit.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        forgotPassword.setOnClickListener(this);
        resetPassword.setOnClickListener(this);
        newFBLoginButton.setOnClickListener(this);
        newGooglePlusLoginButton.setOnClickListener(this);
    }

    /**
     * On success the user is only told to verify their email; nothing is stored and the screen
     * does not change.
     */
    private void setSignUpForIndiatimesSSO(String email, String password) {
        SSOManager.getInstance().signUpWithIndiaTimes(mContext, email,
                password, new SSOManager.OnSSOProcessed() {

                    @Override
                    public void onSSOFailure(SSOResponse resp) {
                        Toast.makeText(mContext, resp.getErrorMsg(),
                                Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onSSOSuccess(User user) {

                        Toast.makeText(
                                mContext,
                                "A verification mail has been sent to the email address provided by you. Please validate.",
                                Toast.LENGTH_LONG).show();

                    }

                });
    }

    @Override
    protected void initUIFirstTime() {
        // Order matters: the views must be looked up before setOnClickListener uses them.
        initUI(mView);
        ((BaseActivity) mContext).rightViewType(0);
        setOnClickListener();
    }

    @Override
    public void onClick(View clickedview) {
        switch (clickedview.getId()) {

            case R.id.b_login_login:
                hideSoftKeyBoard();
                // The login fields are looked up again on every click, not cached by initUI.
                tvLoginEmail = (EditText) mView
                        .findViewById(R.id.b_login_details_email);
                tvLoginPassword = (EditText) mView
                        .findViewById(R.id.b_login_details_password);

                String clientId = tvLoginEmail.getText().toString();
                String clientCode = tvLoginPassword.getText().toString();

                // Both fields must be non-empty; only emptiness is checked here, and the SSO call
                // decides whether the credentials are valid.
                if (!TextUtils.isEmpty(clientId) &&
                        !TextUtils.isEmpty(clientCode)) {

                    if (!TextUtils.isEmpty(clientCode)) {

                        // The dialog is shown before the request starts and is cancelled in
                        // loginWithIndiatimes' callbacks.
                        pd = new ProgressDialog(mContext);
                        pd.setMessage("Updating...");
                        pd.show();

                        // Recorded just before the request so the success callback can measure
                        // round-trip time.
                        startTime = System.currentTimeMillis();

                        loginWithIndiatimes(clientId, clientCode);
                        hideSoftKeyBoard();
                    } else
                        getToast("Password Not Entered");
                } else {
                    Toast.makeText(mContext,
                            "Please insert valid username and password",
                            Toast.LENGTH_SHORT).show();
                }
                break;
            // The social logins show no progress dialog and store the ticket before calling
            // loginCheck and navigating home.
            case R.id.b_login_newmember_FBlogin:

                SSOManager.getInstance().loginWith(mContext, SSOManager.ClientType.FB,
                        new SSOManager.OnSSOProcessed() {

                            @Override
                            public void onSSOFailure(SSOResponse resp) {
                                Toast.makeText(
                                        mContext,
                                        "We are unable to process your request for FB. Please try later",
                                        Toast.LENGTH_SHORT).show();

                            }

                            @Override
                            public void onSSOSuccess(User user) {

                                if (user != null) {
                                    Constants.TICKET_ID = user.getTicketId();
                                    ((BaseActivity) mContext).mRightFragment.loginCheck();

                                    ((BaseActivity) mContext).sendApsalarEvent("social.facebook.login");
                                    HomeFragment fragment = new HomeFragment();
                                    ((BaseActivity) mContext).changeFragment(
                                            fragment, null, true);
                                }

                            }
                        });

                break;
            case R.id.b_login_newmember_GooglePluslogin:

                SSOManager.getInstance().loginWith(mContext, SSOManager.ClientType.GOOGLE_PLUS,
                        new SSOManager.OnSSOProcessed() {

                            @Override
                            public void onSSOFailure(SSOResponse resp) {
                                Toast.makeText(mContext, "We are unable to process your request. Please try later",
                                        Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onSSOSuccess(User user) {
                                if (user != null) {
                                    // Same flow as the Facebook case, with a different analytics
                                    // event name and failure text.
                                    Constants.TICKET_ID = user.getTicketId();
                                    ((BaseActivity) mContext).mRightFragment.loginCheck();
                                    ((BaseActivity) mContext).sendApsalarEvent("social.gmail.logi");
                                    HomeFragment fragment = new HomeFragment();
                                    ((BaseActivity) mContext).changeFragment(fragment, null, true);
                                }

                            }
                        });

                break;
            // Switches to the forgot-password panel; nothing is sent until its reset button is
            // pressed.
            case R.id.tv_login_forgotpassword:
                forgotPasswordView.setVisibility(View.VISIBLE);
                loginView.setVisibility(View.GONE);
                signupView.setVisibility(View.GONE);
                break;
            // Both terms links fall through to the same handler and open the same page in
            // WebViewActivity.
            case R.id.tv_signup_terms:
            case R.id.tv_login_terms:
                intent = new Intent(mContext, WebViewActivity.class);
                safedk_Intent_putExtra(intent, Constants.EXTRA_WEBVIEW_URL, "http://localhost:8765/feeds/terms_of_use.html");
                safedk_Intent_putExtra(intent, "SectionName", "Terms of Use");
                safedk_LoginFragment_startActivity(this, intent);
                break;
            case R.id.b_forgotpassword_reset:

                // Only emptiness is checked before the reset request; the address format is left
                // to the server.
                String forgotPasswordEmail = forgotPasswordDetails
                        .getEditableText().toString();
                if (!TextUtils.isEmpty(forgotPasswordEmail))
                    resetPasswordCall(forgotPasswordEmail);
                else
                    getToast("Enter Valid Email");
                break;
            // Removes the last path segment of the analytics prefix before adding "SignUp". For
            // example, "a/b/c" has its last '/' at index 3, which is below length-1 (4), so it
            // becomes "a/b". "a/b/" has its last '/' at index 3, which equals length-1, and "abc"
            // has no '/', so both become "". An empty or null prefix is passed back unchanged.
            case R.id.b_login_newmember_signup:
                String GA_prefix = ETMiniApplication.getInstance().getGaPrefix();
                if (!TextUtils.isEmpty(GA_prefix)) {
                    int index = GA_prefix.lastIndexOf("/");
                    if (index >= 0 && index < GA_prefix.length() - 1) {
                        GA_prefix = GA_prefix.substring(0, index);
                    } else {
                        GA_prefix = "";
                    }
                }
                ETMiniApplication.getInstance().setGaPrefix(GA_prefix);
                appendGAString("SignUp");
                // The prefix is read back from the application after appendGAString, so the
                // reported value includes whatever that call changed.
                updateGaAnalytics(ETMiniApplication.getInstance().getGaPrefix());
                ((BaseActivity) mContext).setTitle("Sign Up");
                // Shows the sign-up panel and hides the other two, and the title is changed to
                // match.
                signupView.setVisibility(View.VISIBLE);
                forgotPasswordView.setVisibility(View.GONE);
                loginView.setVisibility(View.GONE);
                break;

            case R.id.b_signup_submit:
                getSignUpValues();

                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated with no parent; the view is kept in mView so initUI, getSignUpValues and
        // onClick can look up child views later.
        mView = inflater.inflate(R.layout.activity_login, null);
        return mView;

    }

    @Override
    public void setActionBar() {
        // Called after the base action bar is set up, so the "Login" title is set last.
        super.setActionBar();
        ((BaseActivity) mContext).setTitle("Login");
    }
}
