/*
 * Holds a set of strings read from one JSON object under "Item", mapping snake_case keys such as
 * "gainer_nse" to the camelCase fields of GraphItem. Only getters exist, so the values are
 * whatever the response supplied, and any missing key leaves its field null.
 */
package com.et.mini.models;

import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;

public class GraphApiModel extends BusinessObject{

	private static final long serialVersionUID = 1L;
	
	@SerializedName("Item")
	private GraphItem mGraphItem;

	public GraphItem getGraphItem() {
		return mGraphItem;
	}

	/**
	 * Inner (non-static) class, so each GraphItem belongs to an enclosing GraphApiModel.
	 */
	public class GraphItem extends BusinessObject{
		private static final long serialVersionUID = 1L;
		@SerializedName("gainer_nse")
		private String gainersNseUrl;
		
		@SerializedName("loser_nse")
		private String losersNseUrl;
		
		@SerializedName("mover_nse")
		private String moversNseUrl;
		
		@SerializedName("mover_bse")
		private String moversBseUrl;
		
		@SerializedName("gainer_bse")
		private String gainersBseUrl;
		
		@SerializedName("loser_bse")
		private String losersBseUrl;
		
		@SerializedName("sensex")
		private String sensexUrl;
		
		@SerializedName("nifty")
		private String niftyUrl;
		
		/**
		 * Unlike the other fields, these two keep the JSON key names as field and getter names,
		 * without a Url suffix.
		 */
		@SerializedName("index_nse")
		private String index_nse;
		
		@SerializedName("index_bse")
		private String index_bse;
		
		@SerializedName("fullview")
		private String fullviewUrl;
		
		/**
		 * fullview and smallview are not split by exchange, unlike the gainer, loser and mover
		 * pairs.
		 */
		@SerializedName("smallview")
		private String smallviewUrl;

		public String getGainersNseUrl() {
			return gainersNseUrl;
		}

		public String getLosersNseUrl() {
			return losersNseUrl;
		}

		public String getMoversNseUrl() {
			return moversNseUrl;
		}

		public String getMoversBseUrl() {
			return moversBseUrl;
		}

		public String getGainersBseUrl() {
			return gainersBseUrl;
		}

		public String getLosersBseUrl() {
			return losersBseUrl;
		}

		public String getSensexUrl() {
			return sensexUrl;
		}

		public String getNiftyUrl() {
			return niftyUrl;
		}

		public String getIndex_nse() {
			return index_nse;
		}

		public String getIndex_bse() {
			return index_bse;
		}

		public String getFullviewUrl() {
			return fullviewUrl;
		}

		public String getSmallviewUrl() {
			return smallviewUrl;
		}
	}

}
