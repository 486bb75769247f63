// Stand-in for the Facebook SDK 3.x GraphObject (the SDK talks to a live outside service).
package com.facebook.model;

import org.json.JSONObject;

public class GraphObject {
    private final JSONObject innerJSONObject;

    public GraphObject(JSONObject innerJSONObject) {
        this.innerJSONObject = innerJSONObject;
    }

    public JSONObject getInnerJSONObject() {
        return innerJSONObject;
    }

    @Override
    public String toString() {
        return innerJSONObject.toString();
    }
}
