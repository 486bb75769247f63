/*
 * Signs a user in or up with a single sign-on service. A login either sends an email and password
 * directly, or first runs the Facebook or Google Plus client login and then exchanges its token
 * with the service. Each entry point stores the caller's OnSSOProcessed callback and a ClientType
 * in this shared singleton, shows a progress dialog, and builds a URL that FeedManager executes.
 * The response handler hides the dialog, maps the reply to a User, and reports either success or a
 * negative status code. Successful logins are stamped with the time and saved in shared
 * preferences, so checkCurrentUser can restore them later and log in again once they expire.
 */
package com.melrodor.library.manager;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import com.library.helpers.FeedParams.FeedParamBuilder;
import com.library.helpers.FeedParams.GetParamBuilder;
import com.library.helpers.FeedParams.PostParamBuilder;
import com.library.helpers.FeedResponse;
import com.library.managers.FeedManager;
import com.library.managers.FeedManager.OnDataProcessed;
import com.library.util.DeviceResourceManager;
import com.library.util.Serializer;
import com.melrodor.library.clients.FacebookLogin;
import com.melrodor.library.clients.FacebookLogin.OnFBLoginListner;
import com.melrodor.library.clients.GooglePlusLogin;
import com.melrodor.library.clients.GooglePlusLogin.OnGooglePlusLoginListner;
import com.melrodor.library.configs.SSOConstants;
import com.melrodor.library.models.FBUser;
import com.melrodor.library.models.GooglePlusUser;
import com.melrodor.library.models.SSOResponse;
import com.melrodor.library.models.User;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;

/**
 * @description This class provides a common interface for all social platform
 *              logins and signup. Currently supported Login platforms
 *              1.INDIATIMES 2.FB 3.GOOGLE PLUS 4.TWITTER (not implemented)
 *              <p/>
 *              Note: Use SSOManager.loginWith(Context, ClientType,
 *              OnSSOProcessed) for logging in with FB, Google Plus or
 *              Twitter, and loginWithIndiaTimes for Indiatimes.
 *              <p/>
 * @Notes Maintains the cache of the logged in user in shared preferences.
 */
public class SSOManager {
    private final String TAG = "SSOManager";

    /**
     * Gates the Log calls in the response handlers. The value is copied from
     * SSOConstants.IS_DEVELOPMENT when the singleton is created, so a later change to that
     * constant has no effect here.
     */
    Boolean loggingEnabled = SSOConstants.IS_DEVELOPMENT;
    /**
     * Shared-preferences key used by setUserInLocalCache to write the serialized User, by
     * checkCurrentUser to read it, and by logout to clear it.
     */
    private static final String CURRENT_USER = "current_user";
    private static final int SSO_TIME_OUT_HR = 6;
    /**
     * Created lazily by getInstance. Every login, sign-up and check in the process works through
     * the fields of this one object.
     */
    private static SSOManager mInstance = null; // Instance of SSO class
    /**
     * Taken from the first context passed to a login call via getApplicationContext.
     * setUserInLocalCache writes to shared preferences only once this is set.
     */
    private Context mApplicationContext; // Instance of ApplicationContext
    /**
     * A single dialog shared by every flow. showProgressDialog reuses it while it is showing, and
     * each response handler dismisses it.
     */
    private ProgressDialog mProgressDialog;
    /**
     * Client type of the login currently running. It is copied onto the user when cached, and
     * checkCurrentUser later reads it back to choose how to renew an expired session.
     */
    private ClientType mClientType;
    /**
     * In-memory copy of the cached user. It is null until a login succeeds or checkCurrentUser
     * restores it from preferences, and logout resets it.
     */
    private User mCurrentUser;
    /**
     * When non-null, this list is handed to the Facebook client before every Facebook login.
     */
    private ArrayList<String> extraFbPermissionList = null;

    /**
     * Password of the logged in indiatimes user. It is stored with the cached
     * user so that the session can be renewed once it has expired.
     */
    private String mIndiatimesPassword;
    /**
     * Callback of the most recent login or sign-up call. The response handlers report through this
     * field rather than through a parameter, so a second call made before the first reply arrives
     * redirects that reply to the newer caller. sendVerficationMail is the one exception.
     */
    OnSSOProcessed onSSOProcessed;

    /**
     * Private, so the only way to get an instance is getInstance.
     */
    private SSOManager() {
    }

    /**
     * Return the singleton instance of SSO Manager
     *
     * @return <@SSOManager>
     */
    public static SSOManager getInstance() {
        // The first call creates the instance and later calls return the same object, so all
        // callers share the state below.
        if (mInstance == null) {
            mInstance = new SSOManager();
        }
        return mInstance;
    }

    /**
     * Compares the seconds since the user's stored login time with the user's check interval,
     * which is parsed as a decimal string of minutes. Example: an interval of "360" becomes 21600
     * seconds; a login made seven hours earlier is 25200 seconds old, so the session has expired.
     * A null or non-numeric interval throws NumberFormatException, which is swallowed, and the
     * result stays false. As a result, such a session never expires here.
     */
    private Boolean hasSSOExpired(User currUser) {
        int diffSec;
        int checkSec;
        Boolean hasExpired = false;
        try {
            long lastLoginTime = currUser.getLoginTime();
            long currentTime = new Date().getTime();
            // The millisecond difference is divided by 1000 before the cast to int. The login time
            // comes from setUserInLocalCache.
            diffSec = (int) ((currentTime - lastLoginTime) / 1000l);
            checkSec = Integer.parseInt(currUser.getCheckInterval());
            // Converts the interval from minutes to seconds so both sides of the comparison use
            // the same unit.
            checkSec = checkSec * 60;
            // The comparison is strict, so a session whose age is exactly equal to the interval
            // still counts as live.
            if (diffSec > checkSec) {
                hasExpired = true;
            }
        } catch (NumberFormatException numErr) {
        } catch (Exception exp) {
        }
        return hasExpired;
    }

    /**
     * Dismisses the shared dialog if there is one, but keeps the reference; showProgressDialog
     * then checks isShowing before reusing it. If dismiss throws, the reference is dropped so the
     * next show builds a new dialog.
     */
    final void hideProgressDialog() {
        try {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
        } catch (final Exception exp) {
            mProgressDialog = null;
        }
    }

    /**
     * The context is cast to Activity because the Facebook client is started from one; any other
     * Context type throws ClassCastException. Any extra permissions are applied first, then the
     * client login begins, and a successful result is passed on to ssoWithFB.
     */
    private void loginWithFB(final Context context) {
        FacebookLogin facebookLogin = FacebookLogin.getInstance();
        if (extraFbPermissionList != null)
            facebookLogin.setExtraFacebookPermissions(extraFbPermissionList);
        facebookLogin.login((Activity) context,
                new OnFBLoginListner() {

                    @Override
                    public void onLoginFailed(com.facebook.Response response) {
                        if (loggingEnabled) {
                            Log.e(TAG, "FBLogin failed."
                                    + response.toString());
                        }
                        hideProgressDialog();
                        SSOResponse ssoResponse = new SSOResponse();
                        // Status -3001 marks a failure of the Facebook client login itself, before
                        // any request reaches the SSO service.
                        ssoResponse.setSSOStatusCode(-3001);
                        onSSOProcessed.onSSOFailure(ssoResponse);
                    }

                    @Override
                    public String onLoginSuccess(FBUser user) {
                        if (loggingEnabled) {
                            Log.i(TAG, "FBLogin success."
                                    + "User is " + user.getEmailId());
                        }
                        // The dialog appears only after the Facebook login returns. The response
                        // handler in ssoWithFB hides it.
                        showProgressDialog(context, "Logging with FB...");
                        ssoWithFB(user);
                        return null;
                    }
                });
    }

    /**
     * Follows the same pattern as loginWithFB for Google Plus. The context must be an Activity,
     * and on success the client's token and Google Plus id go to ssoWithGooglePlus.
     */
    private void loginWithGooglePlus(final Context context) {
        GooglePlusLogin googlePlusLogin = GooglePlusLogin.getInstance();
        googlePlusLogin.login((Activity) context,
                new OnGooglePlusLoginListner() {

                    @Override
                    public void onLoginFailed(String errorMsg) {
                        hideProgressDialog();
                        SSOResponse ssoResponse = new SSOResponse();
                        // Status -3002 marks a failed Google Plus client login. The client's error
                        // message is passed along in the response.
                        ssoResponse.setSSOStatusCode(-3002);
                        ssoResponse.setErrorMsg(errorMsg);
                        onSSOProcessed.onSSOFailure(ssoResponse);
                    }

                    @Override
                    public void onLoginSuccess(GooglePlusUser user) {
                        // Shown while the token exchange runs; the ssoWithGooglePlus handler hides
                        // it.
                        showProgressDialog(context, "Logging with Google plus...");
                        if (loggingEnabled) {
                            Log.i(TAG, "Login with Google Plus success.");
                        }
                        ssoWithGooglePlus(user);
                    }
                });
    }

    private void loginWithTwitter() {
    }

    /**
     * Store the user in the local cache after the response of SSO APIs is
     * received
     *
     * @param user <@User> The user objecst to be added in cache
     */
    final void setUserInLocalCache(final User user) {
        // The time written here is what hasSSOExpired measures against, so every cached login
        // restarts the session clock.
        user.setLoginTime(new Date().getTime());
        user.setClientType(this.mClientType);
        // A password is attached only after an INDIATIMES login or sign-up call has recorded one.
        // This lets checkCurrentUser log in again with it when the session expires.
        if (this.mIndiatimesPassword != null) {
            user.setIndiaTimesPassword(this.mIndiatimesPassword);
        }
        // Without an application context, the user is kept only in memory. loginWith, both
        // loginWithIndiaTimes overloads and the four-argument signUpWithIndiaTimes set the context
        // before sending their request.
        if (mApplicationContext != null) {
            DeviceResourceManager deviceCacheManager = new DeviceResourceManager(
                    mApplicationContext);
            // The user is saved as a Serializer string under CURRENT_USER; checkCurrentUser
            // deserializes the same key.
            deviceCacheManager.addToSharedPref(CURRENT_USER,
                    Serializer.serialize(user));
        }
        // The memory copy is updated after the preferences write, so getCurrentUser and
        // checkCurrentUser see the new user from this point on.
        this.mCurrentUser = user;
    }

    /**
     * Show the progress dialog with given message title to the client
     *
     * @param context <@Context>
     * @param message to be shown
     */
    final void showProgressDialog(final Context context, final String message) {
        // A new dialog is built only when none exists or the existing one is not showing. When
        // flows overlap, they share the first dialog and its message. If show or setCancelable
        // throws, the exception is swallowed and the reference cleared, so the login goes ahead
        // without a dialog.
        try {
            if (mProgressDialog == null || !mProgressDialog.isShowing()) {
                mProgressDialog = ProgressDialog.show(context, "", message);
                mProgressDialog.setCancelable(true);
            }
        } catch (final Exception exp) {
            mProgressDialog = null;
        }
    }

    /**
     * Sends the Facebook access token and user id to the Facebook endpoint of the SSO service as a
     * GET request, and maps the JSON reply to User. On success, the Facebook profile image URL is
     * copied onto the returned user, which is then cached and passed to onSSOProcessed. Otherwise,
     * status -4001 is reported.
     */
    final void ssoWithFB(final FBUser user) {
        // The query parameters are appended directly after the endpoint constant, starting with
        // siteId=. The token and id come from the FBUser handed over by the Facebook client.
        String faceBookSignupLoginUrl = SSOConstants.SSO_FACEBOOK_SIGNUP_LOGIN + "siteId="
                + SSOConstants.SITE_ID + "&accessToken=" + user.getAuthToken()
                + "&oauthId=" + user.getUserId();
        final FeedParamBuilder builder = new GetParamBuilder(faceBookSignupLoginUrl,
                new OnDataProcessed() {

                    @Override
                    public void onDataProcessed(com.library.basemodels.Response response) {
                        if (loggingEnabled) {
                            Log.i(TAG, "SSO with FB success.");
                        }
                        hideProgressDialog();
                        FeedResponse feedResponse = (FeedResponse) response;
                        if (feedResponse.hasSucceeded()) {
                            User ssoUser = (User) feedResponse.getBusinessObj();
                            // The picture comes from the Facebook profile, not from the SSO reply.
                            ssoUser.setImgUrl(user.getImgUrl());
                            /**
                             * Set User to local cache by setting current
                             * login time for maintaining session time
                             */
                            setUserInLocalCache(ssoUser);
                            /**
                             * Tell the receiptient the user object
                             */
                            onSSOProcessed.onSSOSuccess(ssoUser);

                        } else {
                            /**
                             * Send callbacks to the callee objet
                             */
                            if (loggingEnabled) {
                                Log.e(TAG,
                                        "SSO with FB Failed.Response is : "
                                                + response);
                            }
                            hideProgressDialog();
                            SSOResponse ssoResponse = new SSOResponse();
                            ssoResponse.setSSOStatusCode(-4001);
                            onSSOProcessed.onSSOFailure(ssoResponse);
                        }
                    }

                }).setModelClassForJson(User.class).isToBeRefreshed(true).isToClearCookies(true);
        // The result reaches the caller only through the OnDataProcessed handler above; this
        // method itself returns nothing.
        FeedManager.getInstance().executeRequest(builder.build());
    }

    /**
     * Performs the same exchange as ssoWithFB with a Google Plus token and id, and reports status
     * -4002 on failure. The dialog is hidden once, at the top of the handler, for both outcomes.
     */
    final void ssoWithGooglePlus(final GooglePlusUser user) {
        String googlePlusSignupLoginUrl = SSOConstants.SSO_GOOGLEPLUS_SIGNUP_LOGIN
                + "siteId="
                + SSOConstants.SITE_ID
                + "&accessToken=" + user.getAuthToken()
                + "&oauthId=" + user.getGPlusId();

        // The builder is configured the same way as the Facebook request: the reply is mapped to
        // User, and refresh and cookie clearing are both set.
        final FeedParamBuilder builder = new GetParamBuilder(googlePlusSignupLoginUrl,
                new OnDataProcessed() {

                    @Override
                    public void onDataProcessed(com.library.basemodels.Response response) {
                        if (loggingEnabled) {
                            Log.i(TAG, "SSO with FB success.");
                        }
                        hideProgressDialog();
                        FeedResponse feedResponse = (FeedResponse) response;
                        if (feedResponse.hasSucceeded()) {
                            User ssoUser = (User) feedResponse.getBusinessObj();
                            ssoUser.setImgUrl(user.getImgUrl());
                            /**
                             * Set User to local cache by setting current
                             * login time for maintaining session time
                             */
                            setUserInLocalCache(ssoUser);
                            /**
                             * Tell the receiptient the user object
                             */
                            onSSOProcessed.onSSOSuccess(ssoUser);
                        } else {
                            /**
                             * Send callbacks to the callee objet
                             */
                            if (loggingEnabled) {
                                Log.e(TAG,
                                        "SSO with FB Failed.Response is : "
                                                + response);
                            }
                            SSOResponse ssoResponse = new SSOResponse();
                            ssoResponse.setSSOStatusCode(-4002);
                            onSSOProcessed.onSSOFailure(ssoResponse);
                        }
                    }

                }).setModelClassForJson(User.class).isToBeRefreshed(true).isToClearCookies(true);
        FeedManager.getInstance().executeRequest(builder.build());
    }

    /**
     * GET form of the site-account request. Its handler has three outcomes when the request
     * succeeds. If the raw reply text contains usr_id_vc, the parsed user is reported without
     * being cached. Otherwise, a code of "200" after trimming caches the user and reports success.
     * Any other code reports -4004 together with the user. A failed request reports -4004 with no
     * user attached.
     */
    private void ssoWithIndiatimes(String url) {
        /**
         * Prepare the http request params using FeedParamBuilder class
         */
        final FeedParamBuilder builder = new GetParamBuilder(url, new OnDataProcessed() {

            @Override
            public void onDataProcessed(com.library.basemodels.Response response) {
                if (loggingEnabled) {
                    Log.i(TAG, "SSO with Indiatimes.");
                }
                hideProgressDialog();
                FeedResponse feedResponse = (FeedResponse) response;
                if (feedResponse.hasSucceeded()) {
                    User user = (User) feedResponse.getBusinessObj();
                    // This check runs before the code check. A reply containing this marker
                    // therefore never reaches setUserInLocalCache and leaves the session clock
                    // unchanged.
                    if (feedResponse.getResonseString().contains("usr_id_vc")) {
                        onSSOProcessed.onSSOSuccess(user);
                    } else if (user.getCode().trim().compareTo("200") == 0) {
                        /**
                         * Set User to local cache by setting current login
                         * time for maintaining session time
                         */
                        setUserInLocalCache(user);
                        /**
                         * Tell the receiptient the user object
                         */
                        onSSOProcessed.onSSOSuccess(user);
                    } else {
                        // Uses the same -4004 as a failed request, but attaches the parsed user,
                        // so callers can tell a rejected login from a failed request and read the
                        // server's code.
                        SSOResponse ssoResponse = new SSOResponse();
                        ssoResponse.setSSOStatusCode(-4004);
                        ssoResponse.setUser(user);
                        onSSOProcessed.onSSOFailure(ssoResponse);
                    }
                } else {
                    /**
                     * Send callbacks to the callee objet
                     */
                    if (loggingEnabled) {
                        Log.e(TAG,
                                "SSO with Indiatimes Failed.Response is : "
                                        + response);
                    }
                    // No user is attached here, which is what separates a failed request from a
                    // rejected login in the -4004 case.
                    SSOResponse ssoResponse = new SSOResponse();
                    ssoResponse.setSSOStatusCode(-4004);
                    onSSOProcessed.onSSOFailure(ssoResponse);
                }
            }

        }).setModelClassForJson(User.class).isToBeRefreshed(true).isToClearCookies(true);
        /**
         * Call Feed Manager class to process the request
         */
        FeedManager.getInstance().executeRequest(builder.build());
    }

    /**
     * Either delegates to the GET form or builds a POST request whose handler has the same three
     * outcomes. Every caller in this class passes true, so site-account logins and sign-ups go out
     * as POST. The POST builder does not call isToBeRefreshed, whereas the GET form does.
     */
    private void ssoWithIndiatimes(String url, boolean isTypePost) {

        /**
         * Send a GET request unless a POST request is asked for
         */
        if (!isTypePost) {

            ssoWithIndiatimes(url);

        } else {
            /**
             * Prepare the http Post request param using PostParamBuilder class
             */
            final FeedParamBuilder builder = new PostParamBuilder(url, new OnDataProcessed() {

                @Override
                public void onDataProcessed(com.library.basemodels.Response response) {
                    if (loggingEnabled) {
                        Log.i(TAG, "SSO with Indiatimes.");
                    }
                    hideProgressDialog();
                    FeedResponse feedResponse = (FeedResponse) response;
                    // The branches here mirror the GET handler: the usr_id_vc marker, then a "200"
                    // code, then -4004 with the user attached.
                    if (feedResponse.hasSucceeded()) {
                        User user = (User) feedResponse.getBusinessObj();
                        if (feedResponse.getResonseString().contains("usr_id_vc")) {
                            onSSOProcessed.onSSOSuccess(user);
                        } else if (user.getCode().trim().compareTo("200") == 0) {
                            /**
                             * Set User to local cache by setting current
                             * login time to latest time stamp
                             */
                            setUserInLocalCache(user);
                            /**
                             * Tell the receiptient the user object
                             */
                            onSSOProcessed.onSSOSuccess(user);
                        } else {
                            SSOResponse ssoResponse = new SSOResponse();
                            ssoResponse.setSSOStatusCode(-4004);
                            ssoResponse.setUser(user);
                            onSSOProcessed.onSSOFailure(ssoResponse);
                        }
                    } else {
                        /**
                         * Send callbacks to the callee objet
                         */
                        if (loggingEnabled) {
                            Log.e(TAG,
                                    "SSO with Indiatimes Failed.Response is : "
                                            + response);
                        }
                        SSOResponse ssoResponse = new SSOResponse();
                        ssoResponse.setSSOStatusCode(-4004);
                        onSSOProcessed.onSSOFailure(ssoResponse);
                    }
                }

            }).setModelClassForJson(User.class).isToClearCookies(true);
            /**
             * Call the FeedManager class to hit the request
             */
            FeedManager.getInstance().executeRequest(builder.build());
        }
    }

    /**
     * Reports the current user through the given callback. Memory is checked first, then shared
     * preferences. A live session is reported at once; an expired one starts a new login with the
     * stored client type, and that login reports through the callback later. When nothing is
     * cached, onSSOSuccess receives null, so callers must treat a null user as logged out rather
     * than wait for onSSOFailure.
     */
    public void checkCurrentUser(Context context,
                                 OnSSOProcessed oSSOProcessed) {
        User currUser = null;
        if (mCurrentUser != null) {
            if (!hasSSOExpired(mCurrentUser)) {
                currUser = mCurrentUser;
                oSSOProcessed.onSSOSuccess(currUser);
            } else {
                // INDIATIMES sessions are renewed with the stored email and password. Other types
                // go through loginWith, which casts the context to Activity for FB and
                // GOOGLE_PLUS.
                if (mCurrentUser.getClientType() == ClientType.INDIATIMES) {
                    loginWithIndiaTimes(context, mCurrentUser.getEmailId(),
                            mCurrentUser.getIndiaTimesPassword(), oSSOProcessed);
                } else {
                    loginWith(context, mCurrentUser.getClientType(),
                            oSSOProcessed);
                }
            }
        } else {

            DeviceResourceManager deviceResourceManager = new DeviceResourceManager(
                    context);

            String userString = deviceResourceManager
                    .getDataFromSharedPref(CURRENT_USER);

            // The stored string is deserialized into the memory copy. A null result means nobody
            // is logged in.
            mCurrentUser = (User) Serializer.deserialize(userString);
            if (mCurrentUser == null) {
                // currUser is still null at this point, so the callback receives null.
                oSSOProcessed.onSSOSuccess(currUser);
            } else {
                if (!hasSSOExpired(mCurrentUser)) {
                    currUser = mCurrentUser;
                    oSSOProcessed.onSSOSuccess(currUser);
                } else {
                    if (mCurrentUser.getClientType() == ClientType.INDIATIMES) {
                        loginWithIndiaTimes(context,
                                mCurrentUser.getPrimaryEmailId(),
                                mCurrentUser.getIndiaTimesPassword(),
                                oSSOProcessed);
                    } else {
                        loginWith(context, mCurrentUser.getClientType(),
                                oSSOProcessed);
                    }
                }
            }
        }
    }

    public Boolean forgotPassword(String email) {
        return false;
    }

    /**
     * Get current user details. Null is returned if no user is logged in.
     *
     * @return "com.melrodor.library.models.User"
     * @deprecated use checkCurrentUser(context,oSSOProcessed) instead.
     */
    @Deprecated
    public User getCurrentUser() {
        // Returns only the memory copy. Until checkCurrentUser or a login has run in this process,
        // it returns null even when preferences hold a user.
        return this.mCurrentUser;
    }

    /**
     * Set the social Platform with which user wants to login by passing
     * ClientType and start the login with it.
     *
     * @param clientType the Social platform which user wants to login <@ClientType> i.e ClientType.FB, ClientType.GOOGLE_PLUS or ClientType.TWITTER
     */
    public void loginWith(Context context, ClientType clientType,
                          OnSSOProcessed oSSOProcessed) {
        // With no SITE_ID, development builds throw. Other builds return without calling the
        // callback at all.
        if (SSOConstants.SITE_ID == null) {
            if (SSOConstants.IS_DEVELOPMENT) {
                throw new NullPointerException(
                        "You must call AppConstatnts.setSSOConfig from.See AppConstatns.setSSOConfig");
            }
        } else {
            if (mApplicationContext == null) {
                // The application context is taken from the first caller and kept so
                // setUserInLocalCache can write later results.
                mApplicationContext = context.getApplicationContext();
            }
            this.mClientType = clientType;
            // The callback must be stored before the switch, because each client's listener
            // reports through this field.
            this.onSSOProcessed = oSSOProcessed;
            switch (clientType) {
                // Implemented Social Clients

                case FB:
                    loginWithFB(context);
                    break;

                case GOOGLE_PLUS:
                    loginWithGooglePlus(context);
                    break;

                case TWITTER:
                    loginWithTwitter();
                    break;
                default:
                    break;

            }
        }
    }

    /**
     * Behaves like the overload below with a fixed "Logging in..." message. The password is kept
     * in a field so setUserInLocalCache can store it with the user for later renewal.
     */
    public void loginWithIndiaTimes(Context context, String userName,
                                    String password, OnSSOProcessed sSOProcessed) {
        showProgressDialog(context, "Logging in...");
        if (mApplicationContext == null) {
            mApplicationContext = context.getApplicationContext();
        }
        this.onSSOProcessed = sSOProcessed;
        this.mClientType = ClientType.INDIATIMES;
        this.mIndiatimesPassword = password;

        // URLEncoder.encode(String) uses the platform default charset. The encoded credentials
        // travel in the query string of the URL that ssoWithIndiatimes posts.
        String url = SSOConstants.SSO_INDIATIMES_LOGIN + "login=" + URLEncoder.encode(userName)
                + "&passwd=" + URLEncoder.encode(password) + "&siteId="
                + SSOConstants.SITE_ID + "&getData=true";
        ssoWithIndiatimes(url, true);
    }

    /**
     * Login the user with Indiatimes account. User must have valid
     * Indiatimes.com ID to login with Indiatimes credentials.
     *
     * @param context         The Context of the Calling Activity
     * @param email           The User id which user have registered at Indiatimes.com i.e
     *                        Username
     * @param password        The password of the Indiatimes account
     * @param progressMessage The message shown in the progress dialog
     */
    public void loginWithIndiaTimes(Context context, String email,
                                    String password, String progressMessage, OnSSOProcessed sSOProcessed) {
        // The caller supplies the dialog text. The rest of the setup matches the four-argument
        // overload.
        showProgressDialog(context, progressMessage);
        if (mApplicationContext == null) {
            mApplicationContext = context.getApplicationContext();
        }
        this.onSSOProcessed = sSOProcessed;
        this.mClientType = ClientType.INDIATIMES;
        this.mIndiatimesPassword = password;

        String url = SSOConstants.SSO_INDIATIMES_LOGIN + "login=" + URLEncoder.encode(email)
                + "&passwd=" + URLEncoder.encode(password) + "&siteId="
                + SSOConstants.SITE_ID + "&getData=true";
        ssoWithIndiatimes(url, true);
    }

    /**
     * Logout the currently logged in user from the app and social Platform with which he has logged in if he has logged in with Social logins.
     *
     * @param context      <@Context>
     * @param onLogutProcessed <@OnLogutProcessed>
     */
    public void logout(final Context context, OnLogutProcessed onLogutProcessed) {
        // Memory state and the preferences entry are cleared first, so a later checkCurrentUser
        // finds no user.
        mCurrentUser = null;
        this.mClientType = null;
        this.mIndiatimesPassword = null;
        DeviceResourceManager deviceResourceManager = new DeviceResourceManager(context);
        deviceResourceManager.clearSharedPref(CURRENT_USER);
        // Both social clients are signed out whichever platform was used. The listener then always
        // receives true.
        FacebookLogin.getInstance().logout();
        GooglePlusLogin.getInstance().disconnect();
        onLogutProcessed.onLogout(true);
    }

    /**
     * Asks the service to resend the verification mail. Unlike the login flows, it reports through
     * the callback passed in, not the stored field, and it does not touch the cached user. No
     * dialog is shown here, but the handler still hides any shared one. A failed request reports
     * -4004.
     */
    public void sendVerficationMail(String email, final OnSSOProcessed oSSOProcessed) {
        String SSO_RESEND_VERIFICATION_MAIL = SSOConstants.SSO_RESEND_VERIFICATION_MAIL + "emailid=" + URLEncoder.encode(email)
                + "&sitereg=" + SSOConstants.SITE_REG + "&siteid=" + SSOConstants.SITE_ID +
                "&ru=" + SSOConstants.RU + "&channel=" + SSOConstants.CHANNELS + "&type=json";
        FeedParamBuilder builder = new GetParamBuilder(SSO_RESEND_VERIFICATION_MAIL, new OnDataProcessed() {

            @Override
            public void onDataProcessed(com.library.basemodels.Response response) {
                if (loggingEnabled) {
                    Log.i(TAG, "SSO with FB success.");
                }
                hideProgressDialog();
                FeedResponse feedResponse = (FeedResponse) response;
                if (feedResponse.hasSucceeded()) {
                    User user = (User) feedResponse.getBusinessObj();
                    oSSOProcessed.onSSOSuccess(user);
                } else {
                    /**
                     * Send callbacks to the callee objet
                     */
                    if (loggingEnabled) {
                        Log.e(TAG,
                                "SSO with FB Failed.Response is : "
                                        + response);
                    }
                    SSOResponse ssoResponse = new SSOResponse();
                    ssoResponse.setSSOStatusCode(-4004);
                    oSSOProcessed.onSSOFailure(ssoResponse);
                }
            }
        }).isToBeRefreshed(true);

        FeedManager.getInstance().executeRequest(builder.build());
    }

    /**
     * The list is stored as given and applied to every later Facebook login until it is replaced.
     */
    public void setExtraFacebookPermissions(ArrayList<String> permissions) {
        extraFbPermissionList = permissions;
    }

    /**
     * Sign Up the with Indiatimes Account
     *
     * @param context
     * @param email
     * @param password
     * @param sSOProcessed
     */
    public void signUpWithIndiaTimes(Context context, String email,
                                     String password, OnSSOProcessed sSOProcessed) {
        // Registers a new account and handles the reply like a login. A "200" code caches the user
        // together with the password, leaving the new account signed in.
        showProgressDialog(context, "Signing in...");
        this.onSSOProcessed = sSOProcessed;
        if (mApplicationContext == null) {
            mApplicationContext = context.getApplicationContext();
        }
        this.mClientType = ClientType.INDIATIMES;
        this.mIndiatimesPassword = password;
        // Parameter names here (emailid, password, siteid) differ from the login URL, and the
        // reply is requested as JSON.
        String url = SSOConstants.SSO_INDIATIMES_SIGNUP + "emailid=" + URLEncoder.encode(email)
                + "&password=" + URLEncoder.encode(password) + "&sitereg="
                + SSOConstants.SITE_REG + "&siteid=" + SSOConstants.SITE_ID + "&ru="
                + SSOConstants.RU + "&channel=" + SSOConstants.CHANNELS + "&sendmail="
                + SSOConstants.IS_SENDMAIL + "&type=json";
        ssoWithIndiatimes(url, true);
    }

    /**
     * SIgn up with the Indiatimes accout while passing the firstnamw of the
     * logged in user alongwith
     *
     * @param context
     * @param email
     * @param password
     * @param sSOProcessed
     */
    public void signUpWithIndiaTimes(Context context, String email,
                                     String password, String middleName, OnSSOProcessed sSOProcessed) {
        // Unlike the four-argument overload, this one leaves mApplicationContext, mClientType and
        // mIndiatimesPassword as earlier calls set them. The middleName value is sent as the
        // firstname parameter.
        showProgressDialog(context, "Signing in...");
        this.onSSOProcessed = sSOProcessed;
        String url = SSOConstants.SSO_INDIATIMES_SIGNUP + "emailid=" + URLEncoder.encode(email)
                + "&firstname=" + URLEncoder.encode(middleName) + "&password="
                + URLEncoder.encode(password) + "&sitereg="
                + SSOConstants.SITE_REG + "&siteid=" + SSOConstants.SITE_ID
                + "&ru=" + SSOConstants.RU + "&channel="
                + SSOConstants.CHANNELS + "&sendmail="
                + SSOConstants.IS_SENDMAIL + "&type=json";
        // Logs only the endpoint constant, not the built URL, and is written whether or not
        // loggingEnabled is set.
        Log.e(TAG, "SSO signup URl with indiatimes is : " + SSOConstants.SSO_INDIATIMES_SIGNUP);
        ssoWithIndiatimes(url, true);
    }

    /**
     * Same as the previous overload, except the ru value comes from the caller and is appended as
     * given in place of SSOConstants.RU.
     */
    public void signUpWithIndiaTimes(Context context, String email,
                                     String password, String middleName, String ru, OnSSOProcessed sSOProcessed) {
        showProgressDialog(context, "Signing in...");
        this.onSSOProcessed = sSOProcessed;
        String url = SSOConstants.SSO_INDIATIMES_SIGNUP + "emailid=" + URLEncoder.encode(email)
                + "&firstname=" + URLEncoder.encode(middleName) + "&password="
                + URLEncoder.encode(password) + "&sitereg="
                + SSOConstants.SITE_REG + "&siteid=" + SSOConstants.SITE_ID
                + "&ru=" + ru + "&channel="
                + SSOConstants.CHANNELS + "&sendmail="
                + SSOConstants.IS_SENDMAIL + "&type=json";
        Log.e(TAG, "SSO signup URl with indiatimes is : " + SSOConstants.SSO_INDIATIMES_SIGNUP);
        ssoWithIndiatimes(url, true);
    }


    /**
     * onSSOSuccess can receive null from checkCurrentUser when nothing is cached. onSSOFailure
     * carries one of the negative status codes set in this class, and carries a user only for a
     * rejected site-account login.
     */
    public interface OnSSOProcessed {
        void onSSOSuccess(User user);

        void onSSOFailure(SSOResponse error);
    }

    /**
     * logout always passes true.
     */
    public interface OnLogutProcessed {
        void onLogout(Boolean isLoggedOut);
    }

    /**
     * The platform a user logged in with; kept with the cached user to renew an expired session.
     */
    public enum ClientType {
        INDIATIMES, FB, GOOGLE_PLUS, TWITTER
    }

}
