/*
 * Fetches search suggestions for a query on a background task and parses the JSON reply with Gson.
 * The result goes to whichever listener the constructor received: a MatrixCursor for
 * OnSuggestionChangeListener, or a list of DisplaySearchObject for OnSearchItemsLoad. Both forms
 * group items by their entity tag, inserting a header entry each time the tag changes from the
 * previous item. Each new request cancels the one still running, and any failure while parsing or
 * building the result reaches the listener as null.
 */
package com.et.mini.util;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.et.mini.models.SearchSuggestionItems;
import com.et.mini.models.SearchSuggestionItems.DisplaySearchObject;
import com.et.mini.models.SearchSuggestionItems.SuggestionItemObject;
import com.et.mini.parser.ETJsonParser;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.library.parsers.ArrayAdapterFactory;
import com.library.util.Serializer;

import java.util.ArrayList;

public class SearchSuggestionList {

	OnSuggestionChangeListener suggestionListener;
	OnSearchItemsLoad searchItemsListener;
	/**
	 * asyncCallForData appends the caller's text directly after the query parameter.
	 */
	private final String BASE_URL = "http://localhost:8765/feeds/search_suggestions.json?feedtype=json&entitytype=all&tcount=20&query=";
	private String TAG_DISPLAY_NAME = "displayName";
	private String TAG_DATA = "DATA";
	/**
	 * The most recent request, kept so the next call can cancel it.
	 */
	private LoadFeedData task;

	public SearchSuggestionList(OnSuggestionChangeListener suggestionListener) {
		super();
		this.suggestionListener = suggestionListener;
	}

	public SearchSuggestionList(OnSearchItemsLoad onSearchItemsLoad) {
		super();
		this.searchItemsListener = onSearchItemsLoad;
	}

	/**
	 * Builds rows of _id, display name and serialized item. Example: entities Company, Company,
	 * News give row 0 as a "Company" header, rows 1 and 2 as company names, row 3 as a "News"
	 * header and row 4 as the news title. Header rows have null DATA, which sets them apart, and
	 * _id counts across all rows. Items must arrive grouped by entity, since only adjacent tags
	 * are compared. Each tag, title or company name shown must be non-empty or charAt(0) throws.
	 */
	final Cursor getCursor(SearchSuggestionItems searchArray) {

		int key = 0;
		String[] columns = new String[] { "_id", TAG_DISPLAY_NAME, TAG_DATA };
		// the index of
		// MatrixCursor
		// constructor. Cursor
		// needs a field named
		// "_id"
		// for
		// cursor,managedquery
		// or
		// startmanagingcursor

		MatrixCursor cursor = new MatrixCursor(columns);
		for (int i = 0; i < searchArray.getSuggestionItems().size(); i++) {
			SuggestionItemObject searchItems = searchArray.getSuggestionItems()
					.get(i);

				if (i == 0) {
					String[] add = { Integer.toString(key++),
							Character.toUpperCase(searchItems.getTagEntity()
									.charAt(0))
									+ searchItems.getTagEntity().substring(1),
							null };
					cursor.addRow(add);
				} else {
					// Tags are compared ignoring case here, while the News check below is
					// case-sensitive.
					if (!searchItems
							.getTagEntity()
							.equalsIgnoreCase(
									searchArray.getSuggestionItems().get(i - 1)
											.getTagEntity())) {
						String[] add = {
								Integer.toString(key++),
								Character.toUpperCase(searchArray
										.getSuggestionItems().get(i)
										.getTagEntity().charAt(0))
										+ searchArray.getSuggestionItems()
												.get(i).getTagEntity()
												.substring(1),
								null };
						cursor.addRow(add);
					}
				}
			
			if ("News".equals(searchItems.getTagEntity())) {

				String[] add = {
						Integer.toString(key++),
						Character.toUpperCase(searchItems.getTitle().charAt(0))
								+ searchItems.getTitle().substring(1),
						Serializer.serialize(searchItems) };
				cursor.addRow(add);

			} else {

				String[] add = {
						Integer.toString(key++),
						Character.toUpperCase(searchItems.getTagCompanyName()
								.charAt(0))
								+ searchItems.getTagCompanyName().substring(1),
						Serializer.serialize(searchItems) };
				cursor.addRow(add);

			}

		}

		return cursor;
	}

	/**
	 * Same grouping as getCursor, but names keep their original case and header entries get only a
	 * displayName.
	 */
	final ArrayList<DisplaySearchObject> getSearchAdapter(
			SearchSuggestionItems searchArray) {

		ArrayList<DisplaySearchObject> adapter = new ArrayList<DisplaySearchObject>();
		for (int i = 0; i < searchArray.getSuggestionItems().size(); i++) {
			SuggestionItemObject searchItems = searchArray.getSuggestionItems()
					.get(i);

				if (i == 0) {
					DisplaySearchObject obj = new DisplaySearchObject();
					obj.displayName = searchItems.getTagEntity();
					adapter.add(obj);
				} else {
					if (!searchItems
							.getTagEntity()
							.equalsIgnoreCase(
									searchArray.getSuggestionItems().get(i - 1)
											.getTagEntity())) {
						DisplaySearchObject obj = new DisplaySearchObject();
						obj.displayName = searchArray.getSuggestionItems()
								.get(i).getTagEntity();
						adapter.add(obj);
					}
				}
			DisplaySearchObject obj = new DisplaySearchObject();
			if ("News".equals(searchItems.getTagEntity())) {

				obj.displayName = searchItems.getTitle();
				obj.dataObject = Serializer.serialize(searchItems);
				adapter.add(obj);

			} else {
				
				obj.displayName = searchItems.getTagCompanyName();
				obj.dataObject = Serializer.serialize(searchItems);
				adapter.add(obj);

			}

		}

		return adapter;
	}

	/**
	 * Cancelling the running task stops its onPostExecute from running, so only the latest query's
	 * results reach the listener.
	 */
	public void asyncCallForData(String url) {
		String request = null;
		request = (BASE_URL + url).trim();

		if (task != null) {
			task.cancel(true);
		}

		if (!TextUtils.isEmpty(request)) {
			task = new LoadFeedData();
			task.execute(request);
		}

	}

	private class LoadFeedData extends AsyncTask<String, Integer, String> {

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected String doInBackground(String... params) {
			String result = null;
			try {
				// Any exception is swallowed and leaves result null.
				result = ETJsonParser.httpCall(params[0]);
			} catch (Exception e) {
				// doing nothing
			}
			return result;
		}

		@Override
		protected void onPostExecute(String result) {

			Gson gson = new GsonBuilder().excludeFieldsWithModifiers(8, 4)
					.registerTypeAdapterFactory(new ArrayAdapterFactory()).create();
			// The reply is wrapped under a data key so it maps onto SearchSuggestionItems. The key
			// can stay unquoted because Gson's fromJson reads leniently.
			result = "{data:" + result + "}";

			try {
				SearchSuggestionItems search = (SearchSuggestionItems) gson
						.fromJson(result, SearchSuggestionItems.class);
				if (suggestionListener != null)
					suggestionListener.onSuggestionLoad(getCursor(search));
				if (searchItemsListener != null)
					searchItemsListener.onSearchItemsLoad(getSearchAdapter(search));
			}catch(Exception e){
				// Null tells each listener that no suggestions could be built.
				if (suggestionListener != null)
					suggestionListener.onSuggestionLoad(null);
				if (searchItemsListener != null)
					searchItemsListener.onSearchItemsLoad(null);
			}
		}

	}

	public interface OnSuggestionChangeListener {
		void onSuggestionLoad(Cursor cursor);
	}

	public interface OnSearchItemsLoad {
		void onSearchItemsLoad(ArrayList<DisplaySearchObject> items);
	}
}
