/*
 * Gson deserializer that turns a JSON value into a list of BusinessObject, deserializing each
 * array element, or a lone object, through the context as BusinessObject.
 */
package com.library.parsers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.library.basemodels.BusinessObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ArrayObjectChanger implements JsonDeserializer<List<BusinessObject>> {
	@Override
	public List<BusinessObject> deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
		// Stays null for null input, JSON null and primitives, so callers get null rather than an
		// empty list in those cases.
		List<BusinessObject> ret = null;
		List<BusinessObject> ArrayObjectChangerArray = new ArrayList<BusinessObject>();
		if (json != null) {
			if (json.isJsonArray()) {
				Iterator<JsonElement> ite = (Iterator<JsonElement>) json.getAsJsonArray().iterator();
				while (ite.hasNext()) {
					ArrayObjectChangerArray.add((BusinessObject) context.deserialize(ite.next(), BusinessObject.class));
				}
				ret = ArrayObjectChangerArray;
			} else if (json.isJsonObject()) {
				// A single object becomes a one-element list.
				ArrayObjectChangerArray.add((BusinessObject) context.deserialize(json, BusinessObject.class));
				ret = ArrayObjectChangerArray;
			} else if (json.isJsonPrimitive()) {
			}

		}
		return ret;
	}
}
