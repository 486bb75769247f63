/*
 * Maps a JSON object whose "Item" array becomes a list of RootItem entries, each a flat set of
 * string fields read by Gson. Callers reach the entries through getArrayListRootItem and then use
 * the per-item getters. Nothing here validates input or fills defaults, so any key missing from
 * the input leaves its field null.
 */
package com.et.mini.models;

import com.library.basemodels.BusinessObject;

import java.util.ArrayList;

public class RootItems extends BusinessObject{

	public class RootItem extends BusinessObject{
		private static final long serialVersionUID = 1L;
		@com.google.gson.annotations.SerializedName("Name") private String moreAppsName ;
		@com.google.gson.annotations.SerializedName("name") private String name ;
		/**
		 * This field has no annotation, so under Gson's default naming the key must match the Java
		 * name exactly, including the capital T in Thumb.
		 */
		private String Thumb ;
		private String URLScheme ;
		private String webURL ;
		private String iTunesURL ;
		private String template ;
		private String subsections ;
		private String sectionurl;
		private String defaulturl;
		private String defaulturl1;
		private String defaulturl2;
		private String defaultname;
		private String Header ;
		private String Interstitial ;
		private String Footer ;
		

		public String getDefaultname() {
			return defaultname;
		}
		public String getDefaulturl() {
			return defaulturl;
		}
		public String getDefaulturl1() {
			return defaulturl1;
		}
		public String getDefaulturl2() {
			return defaulturl2;
		}
		public String getFooter() {
			return Footer;
		}
		public String getHeader() {
			return Header;
		}
		public String getInterstitial() {
			return Interstitial;
		}
		/**
		 * Prefers the lowercase "name" key and falls back to "Name". For example, {"Name":"A"}
		 * yields "A", while {"name":"b","Name":"A"} yields "b". The result is null only when both
		 * keys are absent.
		 */
		public String getName() {
			return name==null? moreAppsName : name;
		}

		public String getSectionurl() {
			return sectionurl;
		}
		public String getSubsections() {
			return subsections;
		}
		public String getTemplate() {
			return template;
		}
		public String getThumb() {
			return Thumb;
		}
		public String getURLScheme() {
			return URLScheme;
		}
		public String getWebURL() {
			return webURL;
		}
		public String getiTunesURL() {
			return iTunesURL;
		}
	}
	@com.google.gson.annotations.SerializedName("Item")
	private ArrayList<RootItem> arrListRootItem;

	private static final long serialVersionUID = 1L;
	
	public ArrayList<RootItem> getArrayListRootItem(){
		return arrListRootItem;
	}
}
