package com.et.mini.models;

import com.google.gson.a.c;
import com.library.basemodels.BusinessObject;

/**
 * Holds a single GraphItem of link strings. The getter returns null when no item is set.
 */
public class GraphApiModel extends BusinessObject{

	private static final long serialVersionUID = 1L;
	
	@c(a = "Item")
	private GraphItem mGraphItem;

	public GraphItem getGraphItem() {
		return mGraphItem;
	}

	/**
	 * A non-static inner class, so an instance needs an enclosing GraphApiModel. Each field holds
	 * a string for one market view, and several views come in exchange-specific pairs.
	 */
	public class GraphItem extends BusinessObject{
		private static final long serialVersionUID = 1L;
		@c(a = "gainer_nse")
		private String gainersNseUrl;
		
		@c(a = "loser_nse")
		private String losersNseUrl;
		
		@c(a = "mover_nse")
		private String moversNseUrl;
		
		@c(a = "mover_bse")
		private String moversBseUrl;
		
		@c(a = "gainer_bse")
		private String gainersBseUrl;
		
		@c(a = "loser_bse")
		private String losersBseUrl;
		
		@c(a = "sensex")
		private String sensexUrl;
		
		@c(a = "nifty")
		private String niftyUrl;
		
		/**
		 * Unlike the neighbouring fields, these two carry no "Url" suffix, and their getters keep
		 * the underscored names.
		 */
		@c(a = "index_nse")
		private String index_nse;
		
		@c(a = "index_bse")
		private String index_bse;
		
		/**
		 * Every getter returns the stored string unchanged. Nothing here checks that it is a
		 * well-formed URL.
		 */
		@c(a = "fullview")
		private String fullviewUrl;
		
		@c(a = "smallview")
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
