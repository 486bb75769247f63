package com.library.util;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Turns a Serializable object into a Base64 string for the databases and preferences, and back.
 */
public class Serializer {

	/**
	 * @return the Base64 text of the serialized object, or null when it cannot be serialized
	 */
	public static String serialize(Object object) {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			ObjectOutputStream objectOutputStream = new ObjectOutputStream(bytes);
			objectOutputStream.writeObject(object);
			objectOutputStream.close();
			return Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * @return the object read back from serialize's text, or null for null or unreadable text
	 */
	public static Object deserialize(String serialized) {
		if (serialized == null) {
			return null;
		}
		try {
			ObjectInputStream objectInputStream = new ObjectInputStream(
					new ByteArrayInputStream(Base64.decode(serialized, Base64.DEFAULT)));
			Object object = objectInputStream.readObject();
			objectInputStream.close();
			return object;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
