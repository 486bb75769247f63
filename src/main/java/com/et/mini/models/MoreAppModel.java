/*
 * Parses a Gson feed of other apps listed under the JSON key "Item". Each app has a name, a
 * description, two thumbnail URLs, a store URL and a URL scheme, all read-only after parsing.
 */
package com.et.mini.models;

import com.library.basemodels.BusinessObject;

import java.util.ArrayList;

public class MoreAppModel extends BusinessObject{
	
	private static final long serialVersionUID = 1L;
	/**
	 * Null when the feed has no "Item" key, and the getter does not substitute an empty list.
	 */
	@com.google.gson.annotations.SerializedName("Item")
    private ArrayList<MoreAppItems> mMoreAppItems;

    public ArrayList<MoreAppItems> getMoreAppItems() {
        return mMoreAppItems;
    }

    public class MoreAppItems extends BusinessObject{

		private static final long serialVersionUID = 1L;
		@com.google.gson.annotations.SerializedName("iTunesURL")
		private String iTunesURL;
		@com.google.gson.annotations.SerializedName("Thumb")
		private String Thumb;
		@com.google.gson.annotations.SerializedName("Name")
		private String Name;
		@com.google.gson.annotations.SerializedName("Description")
		private String Description;
		@com.google.gson.annotations.SerializedName("URLScheme")
		private String URLScheme;
		/**
		 * A second thumbnail URL alongside Thumb. Both are stored as given, and the caller picks
		 * which one to load.
		 */
		@com.google.gson.annotations.SerializedName("Thumb2x")
		private String Thumb2x;

		public String getDescription() {
			return Description;
		}


		public String getName() {
			return Name;
		}


		public String getThumb() {
			return Thumb;
		}

		public String getThumb2x() {
			return Thumb2x;
		}


		public String getURLScheme() {
			return URLScheme;
		}


		public String getiTunesURL() {
			return iTunesURL;
		}


		public MoreAppItems() {
	        super();
	    }

    }

}
