// Stand-in for the Facebook SDK 3.x Request (the SDK talks to a live outside service): "/me" answers,
// on the main thread and without network, with the one user the stand-in is set up with; an
// unopened session gets an error response.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.facebook.model.GraphObject;
import com.facebook.model.GraphUser;

import org.json.JSONException;
import org.json.JSONObject;

public class Request {

    public static final String STAND_IN_USER_ID = "100000000000001";
    public static final String STAND_IN_USER_NAME = "Stand-in Facebook User";
    public static final String STAND_IN_USER_EMAIL = "facebook.user@example.com";

    private final Session session;
    private final String graphPath;
    private final Callback callback;

    public interface Callback {
        void onCompleted(Response response);
    }

    public interface GraphUserCallback {
        void onCompleted(GraphUser user, Response response);
    }

    /**
     * This stub drops the parameters and httpMethod, unlike the Facebook SDK, which sends them
     * with the request.
     */
    public Request(Session session, String graphPath, Bundle parameters, HttpMethod httpMethod, Callback callback) {
        this.session = session;
        this.graphPath = graphPath;
        this.callback = callback;
    }

    public static void executeMeRequestAsync(final Session session, final GraphUserCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (session == null || !session.isOpened()) {
                    callback.onCompleted(null, new Response(null, new FacebookException("Session is not open")));
                } else {
                    GraphUser user = new GraphUser(standInMe());
                    callback.onCompleted(user, new Response(user, null));
                }
            }
        });
    }

    /**
     * No Graph API call is made: paths other than "/me" get an empty object, where the Facebook
     * SDK fetches the path over the network.
     */
    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (session == null || !session.isOpened()) {
                    callback.onCompleted(new Response(null, new FacebookException("Session is not open")));
                } else if ("/me".equals(graphPath)) {
                    callback.onCompleted(new Response(new GraphObject(standInMe()), null));
                } else {
                    callback.onCompleted(new Response(new GraphObject(new JSONObject()), null));
                }
            }
        });
    }

    private static JSONObject standInMe() {
        try {
            JSONObject me = new JSONObject();
            me.put("id", STAND_IN_USER_ID);
            me.put("name", STAND_IN_USER_NAME);
            me.put("email", STAND_IN_USER_EMAIL);
            me.put("friends", new JSONObject().put("summary", new JSONObject().put("total_count", 0)));
            return me;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
