/*
 * Runs a Google Play services sign-in for an Activity and turns the connected account into a
 * GooglePlusUser that is handed to a listener. login builds a GoogleApiClient with this object as
 * both its callback and its failure listener, then connects it. onConnected starts a worker thread
 * for the token, and that thread posts accessTokenFound back through mHandler, which reads the
 * profile and calls onLoginSuccess or onLoginFailed. Resolution and consent screens use request
 * codes 703 and 704, and their results must be passed back through authorizeCallBack for the flow
 * to go on. One shared instance holds the client, activity, listener, token and mIntentInProgress
 * across all these callbacks, so login must run before any of them.
 */
package com.melrodor.library.clients;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.google.android.gms.auth.g;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.plus.a.a.b_2;
import com.google.android.gms.plus.a.a.c;
import com.google.android.gms.plus.a.a.d;
import com.google.android.gms.plus.a_2;
import com.google.android.gms.plus.e;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.internal.special.SpecialsBridge;
import com.safedk.android.utils.Logger;
import com.melrodor.library.models.GooglePlusUser;

import java.io.IOException;

/**
 * Implements both client callback interfaces, so the client built in login delivers onConnected,
 * onConnectionSuspended and onConnectionFailed to this same object.
 */
public class GooglePlusLogin implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    /**
     * Size appended after the last two characters of the profile image URL are cut off, so a URL
     * ending in 50 ends in 400 instead.
     */
    private static final int USER_IMAGE_SIZE = 400;

    /**
     * Current client. Each login replaces it and disconnect sets it to null, so code that runs
     * outside an active login can see null here.
     */
    GoogleApiClient mGoogleApiClient;
    /**
     * Request code for the resolution screen started in onConnectionFailed; authorizeCallBack
     * matches on it to reconnect.
     */
    public static final int GOOGLE_PLUS_REQUEST_CODE = 703;
    private ConnectionResult mConnectionResult;
    /**
     * True while a resolution screen started from onConnectionFailed is pending, which stops a
     * second failure callback from starting another one. Failure reports and disconnect set it
     * back to false.
     */
    boolean mIntentInProgress;
    /**
     * Backing field for getInstance; it holds the single object that every callback and caller
     * shares.
     */
    private static GooglePlusLogin mInstance;
    Activity mActivity;
    /**
     * Set by login; every success or failure of the flow is reported here, so it must be non-null
     * before any callback arrives.
     */
    OnGooglePlusLoginListner onGooglePlusLoginListner;
    /**
     * Written by the worker thread in getAccessToken and read by accessTokenFound only after the
     * worker posts to mHandler.
     */
    String mAccessToken;
    /**
     * Request code for the consent screen started when the token call throws g. RESULT_OK retries
     * the token call, and any other result reports failure.
     */
    public static final int OAUTH_REQUEST_CODE = 704;

    /**
     * Created in onConnected before the worker thread starts, because that thread posts its
     * results to it.
     */
    Handler mHandler;

    /**
     * Posted through mHandler, so it runs on the looper of the thread that delivered onConnected,
     * never on the worker thread of getAccessToken. It is posted after a successful token call and
     * after every caught failure except the one that starts a consent screen. A null mAccessToken
     * reports failure with a null message. Any exception thrown in here, including one from the
     * listener, is logged and then reported as a failure with a null message.
     */
    Runnable accessTokenFound = new Runnable() {
        @Override
        public void run() {
            try {
                if (mAccessToken != null) {
                    // Fetches the person object through the safedk_d_a wrapper; a null result
                    // takes the else branch and reports failure.
                    com.google.android.gms.plus.a.b.a_2 person = safedk_d_a(safedk_getSField_d_g(), mGoogleApiClient);
                    if (person != null) {
                        person = safedk_d_a(safedk_getSField_d_g(), mGoogleApiClient);
                        String realName = safedk_a_g(person);
                        // A second account lookup on the client, this time run on the handler
                        // thread, supplies the email stored in the user.
                        String email = safedk_a_b(safedk_getSField_a_h(), mGoogleApiClient);
                        GooglePlusUser user = new GooglePlusUser();
                        // A null URL, or one shorter than two characters, makes the substring
                        // below throw; the catch blocks turn that into onLoginFailed(null).
                        String imgUrl = safedk_b_e(safedk_a_k(person));
                        // replace the two trailing size digits of the image url with the wanted size
                        imgUrl = imgUrl.substring(0, imgUrl.length() - 2)
                                + USER_IMAGE_SIZE;
                        user.setImgUrl(imgUrl);
                        user.setEmailId(email);
                        user.setAuthToken(mAccessToken);
                        user.setName(realName);
                        user.setGPlusId(safedk_a_j(person));
                        // The birthday is copied only when this check is true. When the plus SDK
                        // is disabled the wrapper returns false, so the birthday is skipped.
                        boolean hasBirthday = safedk_a_f(person);
                        if (hasBirthday) {
                            user.setBitrhday(safedk_a_e(person));
                        }
                        boolean hasGender = safedk_a_i(person);
                        if (hasGender) {
                            // Code 0 maps to male and 1 to female; any other value leaves the
                            // gender unset. When the SDK is disabled, safedk_a_i returns false, so
                            // safedk_a_h's default of 0 never reaches this point.
                            if (safedk_a_h(person) == 0) {
                                user.setGender("male");
                            } else if (safedk_a_h(person) == 1) {
                                user.setGender("female");
                            }
                        }
                        // Runs on the handler thread with the filled user; this is the only place
                        // a success is reported.
                        onGooglePlusLoginListner.onLoginSuccess(user);
                    } else {
                        // Clearing the flag lets a later onConnectionFailed start a resolution
                        // screen again.
                        mIntentInProgress = false;
                        onGooglePlusLoginListner.onLoginFailed(null);
                    }
                } else {
                    mIntentInProgress = false;
                    onGooglePlusLoginListner.onLoginFailed(null);
                }
            } catch (NullPointerException e) {
                Log.d("GooglePlusLogin", "getAccessToken: NullPointerException ");
                e.printStackTrace();
                mIntentInProgress = false;
                onGooglePlusLoginListner.onLoginFailed(null);
            }catch (Exception e) {
                Log.d("GooglePlusLogin", "getAccessToken: Exception Exception ");
                e.printStackTrace();
                mIntentInProgress = false;
                onGooglePlusLoginListner.onLoginFailed(null);
            }
        }
    };

    /**
     * Method will return instance of GooglePlusLogin
     */
    public static GooglePlusLogin getInstance() {
        if (mInstance == null) {
            mInstance = new GooglePlusLogin();
        }
        return mInstance;
    }

    /**
     * Call this method on activity results for validation with gplus
     */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
        // Request codes other than 703 and 704 fall to default, so the activity can forward every
        // onActivityResult here.
        switch (requestCode) {
            case GOOGLE_PLUS_REQUEST_CODE:
                // Only RESULT_OK acts on 703: the flag is cleared and the client reconnects unless
                // a connect is already under way, which leads back to onConnected or
                // onConnectionFailed. Any other result code leaves the listener uncalled.
                if (resultCode == Activity.RESULT_OK) {
                    Log.d("GooglePlusLogin", "authorizeCallBack: ");
                    mConnectionResult = null;
                    mIntentInProgress = false;
                    if (mGoogleApiClient != null && !safedk_GoogleApiClient_isConnecting(mGoogleApiClient)) {
                        safedk_GoogleApiClient_connect(mGoogleApiClient);
                    }
                }
                break;

            case OAUTH_REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    // Consent was granted, so the token request is retried on a new worker thread.
                    getAccessToken();
                } else {
                    mIntentInProgress = false;
                    // The listener must already be set by login, because this branch calls it
                    // directly.
                    onGooglePlusLoginListner.onLoginFailed(null);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Method will dissconnect from gplus
     */
    public void disconnect() {
        // A connected client first gets safedk_a_a on the account field and is then disconnected;
        // a client that is not connected is only disconnected. In both cases the field becomes
        // null, so the next login builds a new client.
        if (mGoogleApiClient != null && safedk_GoogleApiClient_isConnected(mGoogleApiClient)) {
            safedk_a_a(safedk_getSField_a_h(), mGoogleApiClient);
            safedk_GoogleApiClient_disconnect(mGoogleApiClient);
            mGoogleApiClient = null;
        } else if (mGoogleApiClient != null) {
            safedk_GoogleApiClient_disconnect(mGoogleApiClient);
            mGoogleApiClient = null;
        }
        // Reset even when no client existed, so a fresh login never starts with a stale pending
        // resolution.
        mIntentInProgress = false;
    }

    /**
     * method for get failure reason for gplus
     */
    private String getLoginFailureReason(ConnectionResult result) {
        // Codes 1, 2, 3 and 9 from result.c() each get their own message. Any other code,
        // including 0, keeps this generic text.
        String errorMsg = "Unable to process your request. Please try again later.";
        switch (result.c()) {
            case 3:
                errorMsg = "The installed version of Google Play services has been disabled on this device. Please enable Google Play services.";
                break;

            case 9:
                errorMsg = "The version of the Google Play services installed on this device is not authentic. Please reinstall Google Play services";
                break;

            case 1:
                errorMsg = "Google Play services is missing on this device. Please install Google Play services.";
                break;

            case 2:
                errorMsg = "The installed version of Google Play services is out of date. Please update Google Play services.";
                break;

            default:
                break;
        }
        return errorMsg;
    }

    /**
     * method for login gplus with scope
     */
    public void login(Activity activity,
                      OnGooglePlusLoginListner onGooglePlusLoginListner) {
        // Tears down a client left from an earlier login first. Without this, the old client could
        // stay connected and keep calling this object's callbacks.
        disconnect();
        this.onGooglePlusLoginListner = onGooglePlusLoginListner;
        // The chain adds this object as connection callback and failure listener, adds the API
        // from e.c and the scope from e.d, and builds. Each wrapper returns DexBridge's empty
        // builder instead of calling through when it is given a null builder.
        mGoogleApiClient = safedk_GoogleApiClient$Builder_build(SpecialsBridge.googleApiClientBuilder_addScope(safedk_GoogleApiClient$Builder_addApi(safedk_GoogleApiClient$Builder_addOnConnectionFailedListener(safedk_GoogleApiClient$Builder_addConnectionCallbacks(new GoogleApiClient.Builder(
                activity), this), this), e.c), safedk_getSField_Scope_d()));
        // mActivity must be set before connect, because onConnectionFailed and the token worker
        // both use it.
        mActivity = activity;
        this.onGooglePlusLoginListner = onGooglePlusLoginListner;
        // The outcome arrives later, through onConnected or onConnectionFailed.
        safedk_GoogleApiClient_connect(mGoogleApiClient);
    }

    /**
     * method for logout from gplus
     */
    public void logout() {
        disconnect();
        mGoogleApiClient = null;
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        // A new Handler is bound to the thread that delivers onConnected. It has to exist before
        // getAccessToken starts, because the worker posts to it.
        mHandler = new Handler();
        Log.d("GooglePlusLogin", "onConnected: ");
        getAccessToken();
    }

    private void getAccessToken() {
        // The token request runs on its own thread and the method returns at once. Results come
        // back only through posts to mHandler or through the consent screen.
        Thread thread = new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    Log.d("GooglePlusLogin", "getAccessToken: ");
                    // Requests a token for the account name read from the client, using an OAuth
                    // scope string, and stores it in the shared field before posting.
                    mAccessToken = com.google.android.gms.auth.e.a(
                            mActivity,
                            safedk_a_b(safedk_getSField_a_h(), mGoogleApiClient),
                            "oauth2:email https://www.googleapis.com/auth/plus.login");
                    mHandler.post(accessTokenFound);
                } catch (g userAuthEx) {
                    Log.d("GooglePlusLogin", "getAccessToken: userAuthEx ");
                    userAuthEx.printStackTrace();
                    // Starts the consent screen from the worker thread with code 704 and posts
                    // nothing, so the listener hears nothing until authorizeCallBack receives the
                    // result. A null intent starts nothing.
                    safedk_Activity_startActivityForResult(mActivity,
                            userAuthEx.a(),
                            OAUTH_REQUEST_CODE);
                } catch (IOException e) {
                    e.printStackTrace();
                    Log.d("GooglePlusLogin", "getAccessToken: IOException ");
                    // Each failure path still posts accessTokenFound, which decides success or
                    // failure from mAccessToken.
                    mHandler.post(accessTokenFound);
                } catch (com.google.android.gms.auth.d e) {
                    Log.d("GooglePlusLogin", "getAccessToken: GoogleAuthException ");
                    e.printStackTrace();
                    mHandler.post(accessTokenFound);
                } catch (Exception e) {
                    Log.d("GooglePlusLogin", "getAccessToken: Exception ");
                    e.printStackTrace();
                    mHandler.post(accessTokenFound);
                } finally {
                    // Runs on every path, including the consent-screen path.
                    Log.d("GooglePlusLogin", "getAccessToken: accessTokenFound ");
                }
            }
        });
        thread.start();
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        boolean hasResolution = result.a();
        // A resolution is started only when result.a() is true and none is pending; every other
        // case reports failure.
        if (!mIntentInProgress && hasResolution) {
            try {
                // Set before the launch, so a failure callback that arrives while the screen is
                // opening takes the else branch instead of starting a second one.
                mIntentInProgress = true;
                Log.d("GooglePlusLogin", "result: " + result.d().getIntentSender());
                // Starts the resolution with code 703, no fill-in intent and zero flags;
                // authorizeCallBack resumes from the result.
                mActivity.startIntentSenderForResult(result.d()
                                .getIntentSender(), GOOGLE_PLUS_REQUEST_CODE, null,
                        0, 0, 0);
            } catch (IntentSender.SendIntentException e) {
                // The launch failed, so the flag is cleared and the client reconnects, which may
                // call onConnectionFailed again.
                mIntentInProgress = false;
                safedk_GoogleApiClient_connect(mGoogleApiClient);
            }
        } else {
            // Also taken when a resolution is already pending, so a second failure during one ends
            // the login. disconnect runs after the listener call and clears the client.
            mIntentInProgress = false;
            onGooglePlusLoginListner.onLoginFailed(getLoginFailureReason(result));
            disconnect();
        }
    }

    @Override
    public void onConnectionSuspended(int cause) {
        // Clears the flag and reconnects the same client; the connect wrapper does nothing if
        // disconnect has already nulled it.
        mIntentInProgress = false;
        safedk_GoogleApiClient_connect(mGoogleApiClient);
    }

    /**
     * Callback fot the gplus call
     */
    public interface OnGooglePlusLoginListner {

        /**
         * Called on the handler thread after the token and profile have been read.
         */
        void onLoginSuccess(GooglePlusUser user);

        /**
         * errorMsg is null for token or profile failures and one of getLoginFailureReason's
         * messages for connection failures.
         */
        void onLoginFailed(String errorMsg);
    }

    /**
     * method for posting a moment on gplus
     */
    public void write_moment(String momentType, Activity activity) {
        // Does nothing unless the client exists and is connected.
        if(mGoogleApiClient!= null && safedk_GoogleApiClient_isConnected(mGoogleApiClient)) {
            // Builds the target object with momentType, then a moment of a fixed schema type that
            // wraps that target.
            b_2 builder = safedk_b_a(safedk_b_init(), momentType);
            com.google.android.gms.plus.a.a.a_2 momentObject = safedk_b_a(builder);
            d momentWriteBuilder = safedk_d_a(safedk_d_init(), "http://schemas.google.com/ListenActivity");
            momentWriteBuilder = safedk_d_a(momentWriteBuilder, momentObject);
            c moment = safedk_d_a(momentWriteBuilder);
            // Submits the moment through the static field f of e. When the plus SDK is disabled,
            // every wrapper in this chain returns before calling the library.
            safedk_b_a(safedk_getSField_b_f(), mGoogleApiClient, moment);
        }
    }

	/**
	 * Each wrapper below logs the call signature and checks DexBridge.isSDKEnabled for the plus
	 * package. If it is disabled, the wrapper returns DexBridge.generateEmptyObject for the type,
	 * or a fixed primitive, instead of calling the library. Otherwise it brackets the real access
	 * with StartTimeStats measurements.
	 */
	public static a_2 safedk_getSField_a_h() {
		Logger.d("GooglePlus|SafeDK: SField> Lcom/google/android/gms/plus/e;->h:Lcom/google/android/gms/plus/a;");
		if (!DexBridge.isSDKEnabled("com.google.android.gms.plus")) {
			return (a_2) DexBridge.generateEmptyObject("Lcom/google/android/gms/plus/a;");
		}
        StartTimeStats.getInstance().startMeasure("com.google.android.gms.plus", "Lcom/google/android/gms/plus/e;->h:Lcom/google/android/gms/plus/a;");
        a_2 account = e.h;
        StartTimeStats.getInstance().stopMeasure("Lcom/google/android/gms/plus/e;->h:Lcom/google/android/gms/plus/a;");
        return account;
	}

	/**
	 * The returned string is used both as the account name for the token request and as the user's
	 * email.
	 */
	public static String safedk_a_b(a_2 account, GoogleApiClient googleApiClient) {
		Logger.d("GooglePlus|SafeDK: Call> Lcom/google/android/gms/plus/a;->b(Lcom/google/android/gms/common/api/GoogleApiClient;)Ljava/lang/String;");
		if (!DexBridge.isSDKEnabled("com.google.android.gms.plus")) {
			return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
		}
        StartTimeStats.getInstance().startMeasure("com.google.android.gms.plus", "Lcom/google/android/gms/plus/a;->b(Lcom/google/android/gms/common/api/GoogleApiClient;)Ljava/lang/String;");
        String email = account.b(googleApiClient);
        StartTimeStats.getInstance().stopMeasure("Lcom/google/android/gms/plus/a;->b(Lcom/google/android/gms/common/api/GoogleApiClient;)Ljava/lang/String;");
        return email;
	}

    /**
     * One of four safedk_d_a overloads, told apart only by their parameter types; this one returns
     * the person object read through the client.
     */
    public static com.google.android.gms.plus.a.b.a_2 safedk_d_a(com.google.android.gms.plus.d people, GoogleApiClient googleApiClient) {
    	Logger.d("GooglePlus|SafeDK: Call> Lcom/google/android/gms/plus/d;->a(Lcom/google/android/gms/common/api/GoogleApiClient;)Lcom/google/android/gms/plus/a/b/a;");
    	if (!DexBridge.isSDKEnabled("com.google.android.gms.plus")) {
    		return (com.google.android.gms.plus.a.b.a_2) DexBridge.generateEmptyObject("Lcom/google/android/gms/plus/a/b/a;");
    	}
        StartTimeStats.getInstance().startMeasure("com.google.android.gms.plus", "Lcom/google/android/gms/plus/d;->a(Lcom/google/android/gms/common/api/GoogleApiClient;)Lcom/google/android/gms/plus/a/b/a;");
        com.google.android.gms.plus.a.b.a_2 person = people.a(googleApiClient);
        StartTimeStats.getInstance().stopMeasure("Lcom/google/android/gms/plus/d;->a(Lcom/google/android/gms/common/api/GoogleApiClient;)Lcom/google/android/gms/plus/a/b/a;");
        return person;
    }

    /**
     * Reads static field g of e, the receiver that accessTokenFound passes to safedk_d_a.
     */
    public static com.google.android.gms.plus.d safedk_getSField_d_g() {
    	Logger.d("GooglePlus|SafeDK: SField> Lcom/google/android/gms/plus/e;->g:Lcom/google/android/gms/plus/d;");
    	if (!DexBridge.isSDKEnabled("com.google.android.gms.plus")) {
    		return (com.google.android.gms.plus.d) DexBridge.generateEmptyObject("Lcom/google/android/gms/plus/d;");
    	}
        StartTimeStats.getInstance().startMeasure("com.google.android.gms.plus", "Lcom/google/android/gms/plus/e;->g:Lcom/google/android/gms/plus/d;");
        com.google.android.gms.plus.d people = e.g;
        StartTimeStats.getInstance().stopMeasure("Lcom/google/android/gms/plus/e;->g:Lcom/google/android/gms/plus/d;");
        return people;
    }

    /**
     * Returns the URL string whose last two characters accessTokenFound replaces.
     */
    public static String safedk_b_e(com.google.android.gms.plus.a.b.b_2 image) {
    	Logger.d("GooglePlus|SafeDK: Call> Lcom/google/android/gms/plus/a/b/b;->e()Ljava/lang/String;");
    	if (!DexBridge.isSDKEnabled("com.google.android.gms.plus")) {
    		return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
    	}
        StartTimeStats.getInstance().startMeasure("com.google.android.gms.plus", "Lcom/google/android/gms/plus/a/b/b;->e()Ljava/lang/String;");
        String url = image.e();
        StartTimeStats.getInstance().stopMeasure("Lcom/google/android/gms/plus/a/b/b;->e()Ljava/lang/String;");
        return url;
    }

    public static com.google.android.gms.plus.a.b.b_2 safedk_a_k(com.google.android.gms.plus.a.b.a_2 person) {
    	Logger.d("GooglePlus|SafeDK: Call> Lcom/google/android/gms/plus/a/b/a;->k()Lcom/google/android/gms/plus/a/b/b;");
    	if (!DexBridge.isSDKEnabled("com.google.android.gms.plus")) {
    		return (com.google.android.gms.plus.a.b.b_2) DexBridge.generateEmptyObject("Lcom/google/android/gms/plus/a/b/b;");
    	}
        StartTimeStats.getInstance().startMeasure("com.google.android.gms.plus", "Lcom/google/android/gms/plus/a/b/a;->k()Lcom/google/android/gms/plus/a/b/b;");
        com.google.android.gms.plus.a.b.b_2 image = person.k();
        StartTimeStats.getInstance().stopMeasure("Lcom/google/android/gms/plus/a/b/a;->k()Lcom/google/android/gms/plus/a/b/b;");
        return image;
    }

    public static String safedk_a_g(com.google.android.gms.plus.a.b.a_2 person) {
    	Logger.d("GooglePlus|SafeDK: Call> Lcom/google/android/gms/plus/a/b/a;->g()Ljava/lang/String;");
    	if (!DexBridge.isSDKEnabled("com.google.android.gms.plus")) {
    		return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
    	}
        StartTimeStats.getInstance().startMeasure("com.google.android.gms.plus", "Lcom/google/android/gms/plus/a/b/a;->g()Ljava/lang/String;");
        String name = person.g();
        StartTimeStats.getInstance().stopMeasure("Lcom/google/android/gms/plus/a/b/a;->g()Ljava/lang/String;");
        return name;
    }

    public static String safedk_a_j(com.google.android.gms.plus.a.b.a_2 person) {
    	Logger.d("GooglePlus|SafeDK: Call> Lcom/google/android/gms/plus/a/b/a;->j()Ljava/lang/String;");
    	if (!DexBridge.isSDKEnabled("com.google.android.gms.plus")) {
    		return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
    	}
        StartTimeStats.getInstance().startMeasure("com.google.android.gms.plus", "Lcom/google/android/gms/plus/a/b/a;->j()Ljava/lang/String;");
        String id = person.j();
        StartTimeStats.getInstance().stopMeasure("Lcom/google/android/gms/plus/a/b/a;->j()Ljava/lang/String;");
        return id;
    }

    /**
     * Returns false when the SDK is disabled, so accessTokenFound skips the birthday.
     */
    public static boolean safedk_a_f(com.google.android.gms.plus.a.b.a_2 person) {
    	Logger.d("GooglePlus|SafeDK: Call> Lcom/google/android/gms/plus/a/b/a;->f()Z");
    	if (!DexBridge.isSDKEnabled("com.google.android.gms.plus")) {
    		return false;
    	}
        StartTimeStats.getInstance().startMeasure("com.google.android.gms.plus", "Lcom/google/android/gms/plus/a/b/a;->f()Z");
        boolean hasBirthday = person.f();
        StartTimeStats.getInstance().stopMeasure("Lcom/google/android/gms/plus/a/b/a;->f()Z");
        return hasBirthday;
    }

    public static String safedk_a_e(com.google.android.gms.plus.a.b.a_2 person) {
    	Logger.d("GooglePlus|SafeDK: Call> Lcom/google/android/gms/plus/a/b/a;->e()Ljava/lang/String;");
    	if (!DexBridge.isSDKEnabled("com.google.android.gms.plus")) {
    		return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
    	}
        StartTimeStats.getInstance().startMeasure("com.google.android.gms.plus", "Lcom/google/android/gms/plus/a/b/a;->e()Ljava/lang/String;");
        String birthday = person.e();
        StartTimeStats.getInstance().stopMeasure("Lcom/google/android/gms/plus/a/b/a;->e()Ljava/lang/String;");
        return birthday;
    }

    /**
     * Returns false when the SDK is disabled, which also keeps safedk_a_h from being reached in
     * that case.
     */
    public static boolean safedk_a_i(com.google.android.gms.plus.a.b.a_2 person) {
        Logger.d("GooglePlus|SafeDK: Call> Lcom/google/android/gms/plus/a/b/a;->i()Z");
        if (!DexBridge.isSDKEnabled("com.google.android.gms.plus")) {
            return false;
        }
        StartTimeStats.getInstance().startMeasure("com.google.android.gms.plus", "Lcom/google/android/gms/plus/a/b/a;->i()Z");
        boolean hasGender = person.i();
        StartTimeStats.getInstance().stopMeasure("Lcom/google/android/gms/plus/a/b/a;->i()Z");
        return hasGender;
    }

    /**
     * Returns 0 when disabled; the caller maps 0 to male only when safedk_a_i was true.
     */
    public static int safedk_a_h(com.google.android.gms.plus.a.b.a_2 person) {
    	Logger.d("GooglePlus|SafeDK: Call> Lcom/google/android/gms/plus/a/b/a;->h()I");
    	if (!DexBridge.isSDKEnabled("com.google.android.gms.plus")) {
    		return 0;
    	}
        StartTimeStats.getInstance().startMeasure("com.google.android.gms.plus", "Lcom/google/android/gms/plus/a/b/a;->h()I");
        int gender = person.h();
        StartTimeStats.getInstance().stopMeasure("Lcom/google/android/gms/plus/a/b/a;->h()I");
        return gender;
    }

    /**
     * Reads static field f of e, the receiver write_moment submits its moment to.
     */
    public static com.google.android.gms.plus.b_2 safedk_getSField_b_f() {
    	Logger.d("GooglePlus|SafeDK: SField> Lcom/google/android/gms/plus/e;->f:Lcom/google/android/gms/plus/b;");
    	if (!DexBridge.isSDKEnabled("com.google.android.gms.plus")) {
    		return (com.google.android.gms.plus.b_2) DexBridge.generateEmptyObject("Lcom/google/android/gms/plus/b;");
    	}
        StartTimeStats.getInstance().startMeasure("com.google.android.gms.plus", "Lcom/google/android/gms/plus/e;->f:Lcom/google/android/gms/plus/b;");
        com.google.android.gms.plus.b_2 moments = e.f;
        StartTimeStats.getInstance().stopMeasure("Lcom/google/android/gms/plus/e;->f:Lcom/google/android/gms/plus/b;");
        return moments;
    }

    /**
     * Returns null when the SDK is disabled; the next wrapper, safedk_b_a, returns before touching
     * the builder in that case, so the null is not dereferenced there.
     */
    public static b_2 safedk_b_init() {
    	Logger.d("GooglePlus|SafeDK: Call> Lcom/google/android/gms/plus/a/a/b;-><init>()V");
    	if (!DexBridge.isSDKEnabled("com.google.android.gms.plus")) {
    		return null;
    	}
        StartTimeStats.getInstance().startMeasure("com.google.android.gms.plus", "Lcom/google/android/gms/plus/a/a/b;-><init>()V");
        b_2 builder = new b_2();
        StartTimeStats.getInstance().stopMeasure("Lcom/google/android/gms/plus/a/a/b;-><init>()V");
        return builder;
    }

    public static com.google.android.gms.plus.a.a.b_2 safedk_b_a(b_2 builder, String type) {
    	Logger.d("GooglePlus|SafeDK: Call> Lcom/google/android/gms/plus/a/a/b;->a(Ljava/lang/String;)Lcom/google/android/gms/plus/a/a/b;");
    	if (!DexBridge.isSDKEnabled("com.google.android.gms.plus")) {
    		return (com.google.android.gms.plus.a.a.b_2) DexBridge.generateEmptyObject("Lcom/google/android/gms/plus/a/a/b;");
    	}
        StartTimeStats.getInstance().startMeasure("com.google.android.gms.plus", "Lcom/google/android/gms/plus/a/a/b;->a(Ljava/lang/String;)Lcom/google/android/gms/plus/a/a/b;");
        b_2 result = builder.a(type);
        StartTimeStats.getInstance().stopMeasure("Lcom/google/android/gms/plus/a/a/b;->a(Ljava/lang/String;)Lcom/google/android/gms/plus/a/a/b;");
        return result;
    }

    /**
     * Returns null when disabled; as with safedk_b_init, the following safedk_d_a returns before
     * using the builder.
     */
    public static d safedk_d_init() {
    	Logger.d("GooglePlus|SafeDK: Call> Lcom/google/android/gms/plus/a/a/d;-><init>()V");
    	if (!DexBridge.isSDKEnabled("com.google.android.gms.plus")) {
    		return null;
    	}
        StartTimeStats.getInstance().startMeasure("com.google.android.gms.plus", "Lcom/google/android/gms/plus/a/a/d;-><init>()V");
        d builder = new d();
        StartTimeStats.getInstance().stopMeasure("Lcom/google/android/gms/plus/a/a/d;-><init>()V");
        return builder;
    }

    public static d safedk_d_a(d builder, String type) {
    	Logger.d("GooglePlus|SafeDK: Call> Lcom/google/android/gms/plus/a/a/d;->a(Ljava/lang/String;)Lcom/google/android/gms/plus/a/a/d;");
    	if (!DexBridge.isSDKEnabled("com.google.android.gms.plus")) {
    		return (d) DexBridge.generateEmptyObject("Lcom/google/android/gms/plus/a/a/d;");
    	}
        StartTimeStats.getInstance().startMeasure("com.google.android.gms.plus", "Lcom/google/android/gms/plus/a/a/d;->a(Ljava/lang/String;)Lcom/google/android/gms/plus/a/a/d;");
        d result = builder.a(type);
        StartTimeStats.getInstance().stopMeasure("Lcom/google/android/gms/plus/a/a/d;->a(Ljava/lang/String;)Lcom/google/android/gms/plus/a/a/d;");
        return result;
    }

    public static d safedk_d_a(d builder, com.google.android.gms.plus.a.a.a_2 target) {
    	Logger.d("GooglePlus|SafeDK: Call> Lcom/google/android/gms/plus/a/a/d;->a(Lcom/google/android/gms/plus/a/a/a;)Lcom/google/android/gms/plus/a/a/d;");
    	if (!DexBridge.isSDKEnabled("com.google.android.gms.plus")) {
    		return (d) DexBridge.generateEmptyObject("Lcom/google/android/gms/plus/a/a/d;");
    	}
        StartTimeStats.getInstance().startMeasure("com.google.android.gms.plus", "Lcom/google/android/gms/plus/a/a/d;->a(Lcom/google/android/gms/plus/a/a/a;)Lcom/google/android/gms/plus/a/a/d;");
        d result = builder.a(target);
        StartTimeStats.getInstance().stopMeasure("Lcom/google/android/gms/plus/a/a/d;->a(Lcom/google/android/gms/plus/a/a/a;)Lcom/google/android/gms/plus/a/a/d;");
        return result;
    }

    public static c safedk_d_a(d builder) {
    	Logger.d("GooglePlus|SafeDK: Call> Lcom/google/android/gms/plus/a/a/d;->a()Lcom/google/android/gms/plus/a/a/c;");
    	if (!DexBridge.isSDKEnabled("com.google.android.gms.plus")) {
    		return (c) DexBridge.generateEmptyObject("Lcom/google/android/gms/plus/a/a/c;");
    	}
        StartTimeStats.getInstance().startMeasure("com.google.android.gms.plus", "Lcom/google/android/gms/plus/a/a/d;->a()Lcom/google/android/gms/plus/a/a/c;");
        c moment = builder.a();
        StartTimeStats.getInstance().stopMeasure("Lcom/google/android/gms/plus/a/a/d;->a()Lcom/google/android/gms/plus/a/a/c;");
        return moment;
    }

    /**
     * Returns without calling the library when disabled, so disconnect then goes straight to
     * disconnecting the client.
     */
    public static void safedk_a_a(a_2 account, GoogleApiClient googleApiClient) {
    	Logger.d("GooglePlus|SafeDK: Call> Lcom/google/android/gms/plus/a;->a(Lcom/google/android/gms/common/api/GoogleApiClient;)V");
    	if (!DexBridge.isSDKEnabled("com.google.android.gms.plus")) {
    		return;
    	}
        StartTimeStats.getInstance().startMeasure("com.google.android.gms.plus", "Lcom/google/android/gms/plus/a;->a(Lcom/google/android/gms/common/api/GoogleApiClient;)V");
        account.a(googleApiClient);
        StartTimeStats.getInstance().stopMeasure("Lcom/google/android/gms/plus/a;->a(Lcom/google/android/gms/common/api/GoogleApiClient;)V");
    }

    /**
     * Guards on a null client rather than on the SDK flag and takes no timing; a null client makes
     * this a no-op.
     */
    public static void safedk_GoogleApiClient_disconnect(GoogleApiClient googleApiClient) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/google/android/gms/common/api/GoogleApiClient;->disconnect()V");
        if (googleApiClient == null) {
            return;
        }
        googleApiClient.disconnect();
    }

    /**
     * A null client gives false, which sends disconnect and write_moment down their not-connected
     * paths.
     */
    public static boolean safedk_GoogleApiClient_isConnected(GoogleApiClient googleApiClient) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/google/android/gms/common/api/GoogleApiClient;->isConnected()Z");
        if (googleApiClient == null) {
            return false;
        }
        return googleApiClient.isConnected();
    }

    /**
     * Builds the target object from the builder that safedk_b_a has set up with the moment type.
     */
    public static com.google.android.gms.plus.a.a.a_2 safedk_b_a(b_2 builder) {
    	Logger.d("GooglePlus|SafeDK: Call> Lcom/google/android/gms/plus/a/a/b;->a()Lcom/google/android/gms/plus/a/a/a;");
    	if (!DexBridge.isSDKEnabled("com.google.android.gms.plus")) {
    		return (com.google.android.gms.plus.a.a.a_2) DexBridge.generateEmptyObject("Lcom/google/android/gms/plus/a/a/a;");
    	}
        StartTimeStats.getInstance().startMeasure("com.google.android.gms.plus", "Lcom/google/android/gms/plus/a/a/b;->a()Lcom/google/android/gms/plus/a/a/a;");
        com.google.android.gms.plus.a.a.a_2 target = builder.a();
        StartTimeStats.getInstance().stopMeasure("Lcom/google/android/gms/plus/a/a/b;->a()Lcom/google/android/gms/plus/a/a/a;");
        return target;
    }

    /**
     * Reads static field d of e, the scope that login adds to the client builder.
     */
    public static Scope safedk_getSField_Scope_d() {
    	Logger.d("GooglePlus|SafeDK: SField> Lcom/google/android/gms/plus/e;->d:Lcom/google/android/gms/common/api/Scope;");
    	if (!DexBridge.isSDKEnabled("com.google.android.gms.plus")) {
    		return (Scope) DexBridge.generateEmptyObject("Lcom/google/android/gms/common/api/Scope;");
    	}
        StartTimeStats.getInstance().startMeasure("com.google.android.gms.plus", "Lcom/google/android/gms/plus/e;->d:Lcom/google/android/gms/common/api/Scope;");
        Scope scope = e.d;
        StartTimeStats.getInstance().stopMeasure("Lcom/google/android/gms/plus/e;->d:Lcom/google/android/gms/common/api/Scope;");
        return scope;
    }

	/**
	 * A null intent starts nothing and returns quietly.
	 */
	public static void safedk_Activity_startActivityForResult(Activity activity, Intent intent, int requestCode) {
		Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V");
		if (intent == null) {
			return;
		}
		activity.startActivityForResult(intent, requestCode);
	}

    /**
     * Builder wrappers return DexBridge's empty builder for a null builder; login always passes a
     * freshly made one.
     */
    public static GoogleApiClient.Builder safedk_GoogleApiClient$Builder_addConnectionCallbacks(GoogleApiClient.Builder builder, GoogleApiClient.ConnectionCallbacks connectionCallbacks) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/google/android/gms/common/api/GoogleApiClient$Builder;->addConnectionCallbacks(Lcom/google/android/gms/common/api/GoogleApiClient$ConnectionCallbacks;)Lcom/google/android/gms/common/api/GoogleApiClient$Builder;");
        if (builder == null) {
            return (GoogleApiClient.Builder) DexBridge.generateEmptyObject("Lcom/google/android/gms/common/api/GoogleApiClient$Builder;");
        }
        return builder.addConnectionCallbacks(connectionCallbacks);
    }

    public static GoogleApiClient.Builder safedk_GoogleApiClient$Builder_addOnConnectionFailedListener(GoogleApiClient.Builder builder, GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/google/android/gms/common/api/GoogleApiClient$Builder;->addOnConnectionFailedListener(Lcom/google/android/gms/common/api/GoogleApiClient$OnConnectionFailedListener;)Lcom/google/android/gms/common/api/GoogleApiClient$Builder;");
        if (builder == null) {
            return (GoogleApiClient.Builder) DexBridge.generateEmptyObject("Lcom/google/android/gms/common/api/GoogleApiClient$Builder;");
        }
        return builder.addOnConnectionFailedListener(onConnectionFailedListener);
    }

    public static GoogleApiClient.Builder safedk_GoogleApiClient$Builder_addApi(GoogleApiClient.Builder builder, Api api) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/google/android/gms/common/api/GoogleApiClient$Builder;->addApi(Lcom/google/android/gms/common/api/Api;)Lcom/google/android/gms/common/api/GoogleApiClient$Builder;");
        if (builder == null) {
            return (GoogleApiClient.Builder) DexBridge.generateEmptyObject("Lcom/google/android/gms/common/api/GoogleApiClient$Builder;");
        }
        return builder.addApi(api);
    }

    /**
     * Returns the built client that login stores in mGoogleApiClient.
     */
    public static GoogleApiClient safedk_GoogleApiClient$Builder_build(GoogleApiClient.Builder builder) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/google/android/gms/common/api/GoogleApiClient$Builder;->build()Lcom/google/android/gms/common/api/GoogleApiClient;");
        if (builder == null) {
            return (GoogleApiClient) DexBridge.generateEmptyObject("Lcom/google/android/gms/common/api/GoogleApiClient;");
        }
        return builder.build();
    }

    /**
     * A null client makes connect a no-op, which covers the reconnect calls after disconnect has
     * cleared the field.
     */
    public static void safedk_GoogleApiClient_connect(GoogleApiClient googleApiClient) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/google/android/gms/common/api/GoogleApiClient;->connect()V");
        if (googleApiClient == null) {
            return;
        }
        googleApiClient.connect();
    }

    /**
     * Returns false for a null client; authorizeCallBack checks for null before calling.
     */
    public static boolean safedk_GoogleApiClient_isConnecting(GoogleApiClient googleApiClient) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/google/android/gms/common/api/GoogleApiClient;->isConnecting()Z");
        if (googleApiClient == null) {
            return false;
        }
        return googleApiClient.isConnecting();
    }

    /**
     * Returns the PendingResult from the submit call, or DexBridge's empty object when the SDK is
     * disabled.
     */
    public static PendingResult safedk_b_a(com.google.android.gms.plus.b_2 moments, GoogleApiClient googleApiClient, c moment) {
        Logger.d("GooglePlus|SafeDK: Call> Lcom/google/android/gms/plus/b;->a(Lcom/google/android/gms/common/api/GoogleApiClient;Lcom/google/android/gms/plus/a/a/c;)Lcom/google/android/gms/common/api/PendingResult;");
        if (!DexBridge.isSDKEnabled("com.google.android.gms.plus")) {
            return (PendingResult) DexBridge.generateEmptyObject("Lcom/google/android/gms/common/api/PendingResult;");
        }
        StartTimeStats.getInstance().startMeasure("com.google.android.gms.plus", "Lcom/google/android/gms/plus/b;->a(Lcom/google/android/gms/common/api/GoogleApiClient;Lcom/google/android/gms/plus/a/a/c;)Lcom/google/android/gms/common/api/PendingResult;");
        PendingResult<Status> result = moments.a(googleApiClient, moment);
        StartTimeStats.getInstance().stopMeasure("Lcom/google/android/gms/plus/b;->a(Lcom/google/android/gms/common/api/GoogleApiClient;Lcom/google/android/gms/plus/a/a/c;)Lcom/google/android/gms/common/api/PendingResult;");
        return result;
    }

}
