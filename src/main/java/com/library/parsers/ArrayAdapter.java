package com.library.parsers;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads an ArrayList field whether the feed gives an array or a single object (which becomes a
 * one-element list); null and plain values in place of the list give null.
 */
public class ArrayAdapter<T> extends TypeAdapter<List<T>> {

	private final Class<T> adapterClass;

	private final Gson gson;

	public ArrayAdapter(Class<T> adapterClass) {
		this.adapterClass = adapterClass;
		// Same rules as JSONParser's parser, so the elements are read like the rest of the model.
		this.gson = new GsonBuilder().excludeFieldsWithModifiers(8, 4)
				.registerTypeAdapterFactory(new ArrayAdapterFactory()).create();
	}

	@Override
	public List<T> read(JsonReader reader) throws IOException {
		JsonToken token = reader.peek();
		if (token == JsonToken.BEGIN_ARRAY) {
			List<T> list = new ArrayList<T>();
			reader.beginArray();
			while (reader.hasNext()) {
				list.add(gson.<T> fromJson(reader, adapterClass));
			}
			reader.endArray();
			return list;
		} else if (token == JsonToken.BEGIN_OBJECT) {
			List<T> list = new ArrayList<T>();
			list.add(gson.<T> fromJson(reader, adapterClass));
			return list;
		}
		reader.skipValue();
		return null;
	}

	@Override
	public void write(JsonWriter writer, List<T> list) throws IOException {
		if (list == null) {
			writer.nullValue();
			return;
		}
		writer.beginArray();
		for (T item : list) {
			gson.toJson(item, adapterClass, writer);
		}
		writer.endArray();
	}
}
