package com.safedk.android.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class Utils {
	private static final String TAG = "Utils";

	/**
	 * Retrieves and returns value of specified reflection field
	 * 
	 * @param obj
	 *            Object instance that declares the field
	 * @param fieldName
	 * @return value of the field or null if field not found
	 */
	public static Object getReflectionFieldValue(Object obj, String fieldName) {

		Object returnValue = null;

		// A null obj throws NullPointerException here, before the try, so it reaches the caller
		// instead of returning null.
		Class myClass = obj.getClass();
		Field myField;
		try {
			myField = getField(myClass, fieldName);
			myField.setAccessible(true);
			returnValue = myField.get(obj);
			Logger.d("reflection", fieldName + returnValue);
		} catch (NoSuchFieldException e) {
			Logger.e(TAG, "Failed to get reflection field value", e);
		} catch (Exception e) {
			Logger.e(TAG, "Failed to get reflection field value", e);
		}
		return returnValue;
	}

	/**
	 * getDeclaredField sees only fields declared on this exact class, so the search recurses up
	 * the superclass chain and rethrows once the top of the hierarchy has no match.
	 */
	private static Field getField(Class clazz, String fieldName)
			throws NoSuchFieldException {
		Field f;
		try {
			f = clazz.getDeclaredField(fieldName);
		} catch (NoSuchFieldException e) {
			Class superClass = clazz.getSuperclass();
			if (superClass == null) {
				throw e;
			} else {
				f = getField(superClass, fieldName);
			}
		}
		return f;
	}

	/**
	 * Invokes a public no-argument method and returns the result
	 * 
	 * @param obj
	 *            Object instance that declares the method
	 * @param methodName
	 * @return value returned by the method or null if method not found
	 */
	public static Object getReflectionMethodValue(Object obj, String methodName) {

		Object returnValue = null;

		Class myClass = obj.getClass();
		Method myField;
		try {
			// getMethod finds only public no-argument methods, inherited ones included; any
			// failure prints a stack trace and yields null.
			myField = myClass.getMethod(methodName);
			myField.setAccessible(true);
			returnValue = myField.invoke(obj);
			Logger.d("reflection", methodName + returnValue);
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return returnValue;
	}

}
