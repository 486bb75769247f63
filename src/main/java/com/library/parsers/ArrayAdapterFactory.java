package com.library.parsers;

import com.google.gson.al;
import com.google.gson.an;
import com.google.gson.c.a_2;
import com.google.gson.j;

import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;

public class ArrayAdapterFactory implements an {

	@Override
	public <T> al<T> create(j gson, a_2<T> type) {
		try {
			if (type.a() == ArrayList.class) {
				return (al<T>) new ArrayAdapter(((Class) ((ParameterizedType) type.b()).getActualTypeArguments()[0]));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
