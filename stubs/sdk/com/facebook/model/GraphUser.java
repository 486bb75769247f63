// Stand-in for the Facebook SDK 3.x GraphUser (the SDK talks to a live outside service).
package com.facebook.model;

import org.json.JSONObject;

public class GraphUser extends GraphObject {
    public GraphUser(JSONObject innerJSONObject) {
        super(innerJSONObject);
    }
}
