// Stand-in for the app's copy of org.json (com.et.mini.json.JSONException): unchecked, as in org.json.
package com.et.mini.json;

public class JSONException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public JSONException(String message) {
		super(message);
	}

	public JSONException(Throwable cause) {
		super(cause.getMessage(), cause);
	}
}
