/*
 * Wraps the Facebook SDK's Session login in a shared singleton so an Activity can log in and get
 * back either the user's profile or a friend count. Both login and retrieveFriendsCount store the
 * activity and listeners, then restore or create the active Session through initRestoreSession and
 * open it. The shared statusCallback runs once the session is open: it records the token and
 * expiry and fetches the current user. checkValidateFBQC then decides whether that user goes to
 * OnFBLoginListner or a Graph request for the friend total follows. The host activity must pass
 * its activity results to authorizeCallBack so the session can finish opening or a cancel can be
 * reported.
 */
package com.melrodor.library.clients;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.facebook.FacebookException;
import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.model.GraphUser;
import com.melrodor.library.models.FBUser;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FacebookLogin {

	/**
	 * Static, so it is shared by every instance; set true when a session opens and false by either
	 * logout.
	 */
	public static Boolean isLoginedWithFB = false;
	/**
	 * Request code under which the SDK starts its login activity when a session is opened here.
	 */
	public static final int FACEBOOK_REQUEST_CODE = 702;

	/**
	 * Created lazily on the first getInstance call; the constructor is public, so separate
	 * instances can also be built.
	 */
	private static FacebookLogin mInstance = null;
	/**
	 * Last activity given to login or retrieveFriendsCount; authorizeCallBack casts it back to
	 * Activity, and the friend-count error toast uses it.
	 */
	Context mContext = null;
	OnFriendCountListener mOnFBCoountListner;

	/**
	 * statusCallback saves an opened session here and initRestoreSession restores from it; both
	 * logouts replace it with an empty Bundle.
	 */
	Bundle savedInstanceState = new Bundle();
	OnFBLoginListner onFBLoginListner;
	/**
	 * Set only by the callback-style login so authorizeCallBack can report a cancel; the other
	 * entry points reset it to null.
	 */
	FacebookLoginCallbacks mLoginCallbacks;

	private Date mExpirationDate;
	/**
	 * Permissions passed with every open request; starts as email and public_profile.
	 */
	private List<String> listPermission = new ArrayList<String>();

	public interface OnFBLoginListner {
		/**
		 * The returned string is discarded by the shown caller.
		 */
		String onLoginSuccess(FBUser mFbUser);

		void onLoginFailed(Response response);
	}

	/**
	 * Login callbacks for callers that need no user data, only the outcome.
	 */
	public interface FacebookLoginCallbacks {
		void onLoginCompleted();

		void onLoginFailed(Throwable ex);

		void onLoginCancelled();
	}

	public interface OnFriendCountListener {
		void onFriendCountSuccess(int friendCount);

		void onFriendCountFailure();
	}

	private String getAccessToken(){
		return mAccessToken;
	}

	/**
	 * The SDK calls this on each session state change, but only an opened session triggers any
	 * work; other states reach no listener. The session is saved first so a later
	 * initRestoreSession can restore it.
	 */
	private Session.StatusCallback statusCallback = new Session.StatusCallback() {
		@Override
		public void call(final Session session, SessionState state, Exception exception) {
			if (session.isOpened()) {
				Session.saveSession(session, savedInstanceState);
				isLoginedWithFB = true;

				setAccessToken(session.getAccessToken());
				setExpirationDate(session.getExpirationDate());

				Request.executeMeRequestAsync(session, new Request.GraphUserCallback() {

					@Override
					public void onCompleted(GraphUser user, Response response) {
						if (user != null) {
							setUserData(user);

							// True only after retrieveFriendsCount; the friend-count request then
							// runs instead of the login listener.
							if (!checkValidateFBQC) {
								if (onFBLoginListner != null)
									onFBLoginListner.onLoginSuccess(mFBUser);
							} else {
								retrieveFbQcCheckDetails();
							}
						} else if (onFBLoginListner != null) {
							onFBLoginListner.onLoginFailed(response);
						}
					}
				});
			}
		}
	};

	public FacebookLogin() {
		listPermission.add("email");
		listPermission.add("public_profile");
	}

	public static FacebookLogin getInstance() {
		if (mInstance == null) {
			mInstance = new FacebookLogin();
		}

		return mInstance;
	}

	/**
	 * Logs into facebook; the result is delivered to the given listener.
	 */
	public void login(Activity mContext, OnFBLoginListner onFBLoginListner) {
		// Must be set before initRestoreSession, which builds and restores sessions from
		// this.mContext.
		this.mContext = mContext;
		this.onFBLoginListner = onFBLoginListner;
		this.mLoginCallbacks = null;
		initRestoreSession(mContext);
		Session currentSession = Session.getActiveSession();

		// A session neither opened nor closed is opened in place with this class's callback,
		// request code and permissions; otherwise Session.openActiveSession is used with the login
		// UI allowed.
		if ((!currentSession.isOpened()) && (!currentSession.isClosed())) {
			Session.OpenRequest openHeraAfirRequest = new Session.OpenRequest(mContext).setCallback(statusCallback)
					.setRequestCode(FACEBOOK_REQUEST_CODE).setPermissions(listPermission);
			currentSession.openForRead(openHeraAfirRequest);
		} else {
			Session.openActiveSession(mContext, true, statusCallback);
		}
	}

	/**
	 * Logs into facebook; the outcome is delivered to the given callbacks.
	 */
	public void login(Activity mContext, final FacebookLoginCallbacks facebookLoginCallbacks) {
		// Adapts the outcome to the callbacks; a failed Response becomes a FacebookException whose
		// message is String.valueOf(response), so a null response reads "null".
		login(mContext, new OnFBLoginListner() {

			@Override
			public String onLoginSuccess(FBUser mFbUser) {
				facebookLoginCallbacks.onLoginCompleted();
				return null;
			}

			@Override
			public void onLoginFailed(Response response) {
				facebookLoginCallbacks.onLoginFailed(new FacebookException(String.valueOf(response)));
			}
		});
		// Assigned after the inner login call because that call resets mLoginCallbacks to null; in
		// the other order cancels would go unreported.
		mLoginCallbacks = facebookLoginCallbacks;
	}

	/**
	 * Adds additional permissions to be requested while login into Facebook.
	 */
	public void setExtraFacebookPermissions(ArrayList<String> listPermissions) {
		// Permissions are appended as given; duplicates are kept.
		if (listPermission != null) {
			listPermission.addAll(listPermissions);
		}
	}

	/**
	 * Initialize to restore Current facebook session.
	 */
	private void initRestoreSession(Activity mContext) {
		// Does nothing while an active session exists. Otherwise it tries the saved Bundle, then a
		// new Session, makes it active, and opens it at once if a cached token was loaded.
		Session currentSession = Session.getActiveSession();
		if (currentSession == null) {
			if (savedInstanceState != null) {
				currentSession = Session.restoreSession(this.mContext, null, statusCallback, savedInstanceState);
			}

			if (currentSession == null) {
				currentSession = new Session(this.mContext);
			}

			Session.setActiveSession(currentSession);

			if (currentSession.getState().equals(SessionState.CREATED_TOKEN_LOADED)) {
				Session.OpenRequest openHeraAfirRequest = new Session.OpenRequest(mContext).setCallback(statusCallback)
						.setRequestCode(FACEBOOK_REQUEST_CODE).setPermissions(listPermission);
				currentSession.openForRead(openHeraAfirRequest);
			}
		}
	}

	/**
	 * Passes the activity result on to the active session.
	 */
	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
		// requestCode is not checked here. Any cancel logs out and notifies mLoginCallbacks; every
		// other result is passed to the active session, which then calls statusCallback.
		if (resultCode == Activity.RESULT_CANCELED) {
			// A cancelled login clears the current session.
			logout();
			if (mLoginCallbacks != null) {
				mLoginCallbacks.onLoginCancelled();
			}
		} else {
			// Skipped when no login has stored an activity yet.
			if (this.mContext != null) {
				Session.getActiveSession().onActivityResult((Activity) mContext, requestCode, resultCode, data);
			}
		}
	}

	/**
	 * Get Expiration Date of session.
	 */
	public Date getExpirationDate() {
		return mExpirationDate;
	}

	/**
	 * Set Expiration Date.
	 */
	public void setExpirationDate(Date mExpirationDate) {
		this.mExpirationDate = mExpirationDate;
	}

	/**
	 * Logout from facebook.
	 */
	public void logout() {
		// Only a session that is not already closed is closed. Clearing its token, dropping it as
		// active and emptying the Bundle keeps initRestoreSession from bringing it back.
		isLoginedWithFB = false;
		Session mCurrentSession = Session.getActiveSession();
		if (mCurrentSession != null) {
			if (!mCurrentSession.isClosed()) {
				mCurrentSession.closeAndClearTokenInformation();
				Session.setActiveSession(null);
				savedInstanceState = new Bundle();
			}
		}
	}

	/**
	 * Logout from facebook.
	 */
	public void logout(Context context) {
		// Same steps as logout().
		isLoginedWithFB = false;
		Session mCurrentSession = Session.getActiveSession();
		if (mCurrentSession != null && !mCurrentSession.isClosed()) {
			mCurrentSession.closeAndClearTokenInformation();
			Session.setActiveSession(null);
			savedInstanceState = new Bundle();
		}
	}

	FBUser mFBUser;

	boolean checkValidateFBQC = false;

	/**
	 * Empty until statusCallback records the token of an opened session.
	 */
	private String mAccessToken = "";

	public void retrieveFriendsCount(Activity mContext, OnFriendCountListener onFbCountListner) {
		// Follows the same open path as login, but the flag makes statusCallback go on to the
		// friend-count request.
		checkValidateFBQC = true;
		setOnFbCountListener(onFbCountListner);
		mLoginCallbacks = null;
		this.mContext = mContext;
		initRestoreSession(mContext);
		Session currentSession = Session.getActiveSession();

		if ((!currentSession.isOpened()) && (!currentSession.isClosed())) {
			Session.OpenRequest openHeraAfirRequest = new Session.OpenRequest(mContext).setCallback(statusCallback)
					.setRequestCode(FACEBOOK_REQUEST_CODE).setPermissions(listPermission);
			currentSession.openForRead(openHeraAfirRequest);
		} else {
			Session.openActiveSession(mContext, true, statusCallback);
		}
	}

	public void setOnFbCountListener(OnFriendCountListener onCountListener) {
		mOnFBCoountListner = onCountListener;
	}

	int mFriendCount = 0;
	private int no_of_albums = 0;
	private String lastLikeDate = "";
	private String lastAlbumPostDate = "";
	private int no_of_likes = 0;

	final void setAccessToken(String accesstoken) {
		mAccessToken = accesstoken;
	}

	final void setUserData(GraphUser user) {
		try {

			// A new FBUser is built on each call. The token and expiry are read from fields, so
			// statusCallback sets them before requesting the user.
			mFBUser = new FBUser();
			mFBUser.setAuthToken(getAccessToken());
			mFBUser.setExpirationDate(getExpirationDate());
			JSONObject jObject = user.getInnerJSONObject();
			// id and name are required. A missing one throws and leaves mFBUser only partly
			// filled. Email is set only when present.
			mFBUser.setUserId(jObject.getString("id"));
			if (jObject.has("email"))
				mFBUser.setEmailId(jObject.getString("email"));
			mFBUser.setName(jObject.getString("name"));
			String url = "http://graph.facebook.com/" + jObject.getString("id") + "/picture?type=large";
			mFBUser.setImgUrl(url);
			if (jObject.has("gender"))
				mFBUser.setGender(jObject.getString("gender"));
			if (jObject.has("birthday"))
				mFBUser.setBitrhday(jObject.getString("birthday"));
		} catch (JSONException e) {
		}
	}

	final void retrieveFbQcCheckDetails() {

		// Cleared first, so a later session open goes back to the login-listener path.
		checkValidateFBQC = false;

		Session session = Session.getActiveSession();

		final Bundle params = new Bundle();
		final String limit = Integer.toString(500);

		final String photos = "photos.limit(" + limit + "){created_time}";
		final String friends = "friends";
		final String likes = "likes.limit(" + limit + "){created_time}";
		// Gives "friends, photos.limit(500){created_time},likes.limit(500){created_time}"; only
		// the friends summary is read from the reply.
		final String FIELDS_STRING = friends + ", " + photos + "," + likes;
		params.putString("fields", FIELDS_STRING);
		Request request = new Request(session, "/me", params, HttpMethod.GET, new Request.Callback() {
			public void onCompleted(Response response) {
				try {
					// A reply without a graph object throws here, and the catch below reports it
					// as a failure.
					JSONObject json = new JSONObject(response.getGraphObject().getInnerJSONObject().toString());
					if (json != null) {
						JSONObject jFriendCount = json.getJSONObject(friends);

						if (jFriendCount != null) {
							JSONObject jFriendSummary = jFriendCount.getJSONObject("summary");
							// A summary of {"total_count": 250} stores 250, which is then passed
							// to the listener and kept for getFriendCount.
							mFriendCount = jFriendSummary.getInt("total_count");

							if (mOnFBCoountListner != null) {

								mOnFBCoountListner.onFriendCountSuccess(mFriendCount);
							}
						} else {
							mOnFBCoountListner.onFriendCountFailure();
						}

					}

				} catch (Exception e) {
					// Every failure, parse errors included, shows this toast and is reported to the
					// listener.
					Toast.makeText(mContext.getApplicationContext(), "Error: Please try again!!", Toast.LENGTH_SHORT)
							.show();
					if (mOnFBCoountListner != null) {
						mOnFBCoountListner.onFriendCountFailure();
					}
					e.printStackTrace();
				}
			}
		});
		request.executeAsync();

	}

	public int getFriendCount() {
		// Last total from a successful request, or 0 before any.
		return mFriendCount;
	}

	public int getNoOfAlbums() {
		return no_of_albums;
	}

	public String getLastLikeDate() {
		return lastLikeDate;
	}

	public String getLastAlbumPostDate() {
		return lastAlbumPostDate;
	}

	public int getNoOfLikes() {
		return no_of_likes;
	}
}
