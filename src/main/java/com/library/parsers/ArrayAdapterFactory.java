/*
 * Gson factory that, for an ArrayList type, returns an ArrayAdapter built for the list's element
 * class; any other type gets null, so Gson picks another adapter.
 */
package com.library.parsers;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;

public class ArrayAdapterFactory implements TypeAdapterFactory {

	@Override
	public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
		try {
			if (type.getRawType() == ArrayList.class) {
				return (TypeAdapter<T>) new ArrayAdapter(((Class) ((ParameterizedType) type.getType()).getActualTypeArguments()[0]));
			}
		} catch (Exception e) {
			// A raw ArrayList fails the cast and also yields null.
			e.printStackTrace();
		}
		return null;
	}
}
