/*
 * Parses a JSON response into the given BusinessObject subclass using a Gson that excludes fields
 * by modifier and handles ArrayList types through ArrayAdapterFactory.
 */
package com.library.parsers;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.library.basemodels.BusinessObject;

public class JSONParser {

	public static BusinessObject getBusinessObject(String response, Class<?> cls) {
		Gson gson = new GsonBuilder().excludeFieldsWithModifiers(8, 4).registerTypeAdapterFactory(new ArrayAdapterFactory()).create();
		BusinessObject data = null;
		try {
			// a top-level array is wrapped into a "data" field
			if(response.substring(0, 1).trim().compareTo("[") == 0) {
				// cls needs a data field to receive the array, e.g. [1,2] is parsed as
				// {data:[1,2]}.
				data = (BusinessObject) gson.fromJson("{data:" + response + "}", cls);
			}else {
				data = (BusinessObject) gson.fromJson(response, cls);
			}
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Null on any failure, including an empty or null response.
		return data;
	}

}
