package com.library.parsers;

import com.google.gson.t;
import com.google.gson.u;
import com.google.gson.v;
import com.library.basemodels.BusinessObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Turns a JSON value into a list, so a single object and an array of objects both deserialize to
 * List<BusinessObject>.
 */
public class ArrayObjectChanger implements u<List<BusinessObject>> {
	@Override
	public List<BusinessObject> deserialize(v json, Type type, t context) {
		// This stays null unless one of the first two branches runs. Callers can get null, but
		// never an empty list for a single value.
		List<BusinessObject> ret = null;
		List<BusinessObject> ArrayObjectChangerArray = new ArrayList<BusinessObject>();
		if (json != null) {
			if (json.g()) {
				Iterator<v> ite = (Iterator<v>) json.l().iterator();
				while (ite.hasNext()) {
					ArrayObjectChangerArray.add((BusinessObject) context.a(ite.next(), BusinessObject.class));
				}
				ret = ArrayObjectChangerArray;
			} else if (json.h()) {
				// A lone value becomes a one-element list.
				ArrayObjectChangerArray.add((BusinessObject) context.a(json, BusinessObject.class));
				ret = ArrayObjectChangerArray;
			} else if (json.i()) {
			}

		}
		return ret;
	}
}
