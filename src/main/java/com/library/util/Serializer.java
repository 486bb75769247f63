package com.library.util;

import com.ixbevan.services.Util;

import java.io.Serializable;

/**
 * Turns a Serializable object into a Base64 string for the databases and preferences, and back,
 * through the app's own Util.objectToString and Util.stringToObject.
 */
public class Serializer {

	/**
	 * @return the Base64 text of the serialized object, or null when it cannot be serialized
	 */
	public static String serialize(Object object) {
		if (!(object instanceof Serializable)) {
			return null;
		}
		return Util.objectToString((Serializable) object);
	}

	/**
	 * @return the object read back from serialize's text, or null for null or unreadable text
	 */
	public static Object deserialize(String serialized) {
		if (serialized == null) {
			return null;
		}
		return Util.stringToObject(serialized);
	}
}
