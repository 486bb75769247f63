/*
 * Reads a suggestion response whose "data" array becomes SuggestionItemObject entries with string
 * fields. DisplaySearchObject is a separate pair of display text and payload string, and nothing
 * here fills it from JSON.
 */
package com.et.mini.models;

import com.library.basemodels.BusinessObject;

import java.util.ArrayList;

public class SearchSuggestionItems extends BusinessObject{

	private static final long serialVersionUID = 1L;
	@com.google.gson.annotations.SerializedName("data")
	private ArrayList<SuggestionItemObject> suggestionItems ;

	public class SuggestionItemObject extends BusinessObject{
		private static final long serialVersionUID = 1L;
		/**
		 * These fields have no annotations, so under Gson's default naming the keys must match the
		 * field names exactly, including ID, Seopath and Title.
		 */
		private String ID ;
		private String Seopath ;
		private String Title ;
		private String tagCompanyId ;
		private String tagCompanyName ;
		private String tagCompanySeoName ;
		private String tagEntity ;
		private String tagfno;
		
		public String getID() {
			return ID;
		}
		public String getSeopath() {
			return Seopath;
		}
		public String getTagCompanyId() {
			return tagCompanyId;
		}
		public String getTagCompanyName() {
			return tagCompanyName;
		}
		public String getTagCompanySeoName() {
			return tagCompanySeoName;
		}
		public String getTagEntity() {
			return tagEntity;
		}
		public String getTagfno() {
			return tagfno;
		}
		public String getTitle() {
			return Title;
		}
	}

	public ArrayList<SuggestionItemObject> getSuggestionItems(){
		return suggestionItems;
	}
	/**
	 * Static, so it can be created without an enclosing SearchSuggestionItems. Its fields are
	 * public and its getters add no logic.
	 */
	public static class DisplaySearchObject
	{
		public String displayName;
		public String dataObject;
		public String getDataObject() {
			return dataObject;
		}
		public String getDisplayName() {
			return displayName;
		}
		
	}
}
