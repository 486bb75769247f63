/*
 * Models a company search response: a result object holding a list of per-exchange quote
 * indicators plus a last-visited id. The outer class answers BSE and NSE questions by scanning
 * that list for the first indicator whose segment matches case-insensitively. It then reads net
 * change, volume or a percent change rounded to two decimals from that indicator. Every such
 * getter returns null when the response, its list or a matching indicator is absent, so callers
 * must handle null rather than empty text.
 */
package com.et.mini.models;

import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;

import java.util.ArrayList;

public class CompanyDetails extends BusinessObject{
	
	private static final long serialVersionUID = 1L;
   
	/**
	 * Filled from the JSON key "searchresult"; stays null if the key is absent, which the exchange
	 * getters treat as no quote.
	 */
	@SerializedName("searchresult")
	private SearchResultObject searchResultObject;

	public SearchResultObject getSearchResultObject() {
		return searchResultObject;
	}

	public static class CompanyIndicator extends BusinessObject{
		
		private static final long serialVersionUID = 1L;
		
		private String highPrice;

		private String bestBuyPrice;

		private String companyName2;

		private String segment;

		public String getSegment() {
			return segment;
		}

		// The setters below leave the parsed values unchanged.
		public void setSegment(String segment) {
		}

		public void setNetChange(String netChange) {
		}

		public void setCompanyName(String companyName) {
		}

		public void setBestBuyPrice(String bestBuyPrice) {
		}

		private String lowPrice;

		private String scripCode2;

		private String closePrice;

		private String openPrice;

		private String lastTradedPrice;

		public void setLastTradedPrice(String lastTradedPrice) {
		}

		private String netChange;

		private String fiftyTwoWeekHighPrice;

		private String fiftyTwoWeekLowPrice;

		public String getFiftyTwoWeekHighPrice() {
			return fiftyTwoWeekHighPrice;
		}

		public String getFiftyTwoWeekLowPrice() {
			return fiftyTwoWeekLowPrice;
		}

		public String getHighPrice() {
			return highPrice;
		}

		public String getBestBuyPrice() {
			return bestBuyPrice;
		}

		public String getCompanyName2() {
			return companyName2;
		}

		public String getLowPrice() {
			return lowPrice;
		}

		public String getScripCode2() {
			return scripCode2;
		}

		public String getClosePrice() {
			return closePrice;
		}

		public String getOpenPrice() {
			return openPrice;
		}

		public String getLastTradedPrice() {
			return lastTradedPrice;
		}

		public String getNetChange() {
			return netChange;
		}

		public void setPercentChange(String percentChange) {
		}

		private String percentChange;

		private String volume;

		private String symbol;

		private String seoname;

		private String nseScripCode;

		private String companyShortName;

		private String companyName;

		public String getVolume() {
			return volume;
		}

		public String getSymbol() {
			return symbol;
		}

		public String getSeoname() {
			return seoname;
		}

		public String getNseScripCode() {
			return nseScripCode;
		}

		public String getCompanyShortName() {
			return companyShortName;
		}

		public String getCompanyName() {
			return companyName;
		}

		public String getPercentChange() {
			return percentChange;
		}
	}

	public static class SearchResultObject extends BusinessObject{
		
		private static final long serialVersionUID = 1L;
		
		/**
		 * The JSON key "response" fills this list in response order, which matters because
		 * getIndicator returns the first row per segment.
		 */
		@SerializedName("response")
		private ArrayList<CompanyIndicator> arrListCompanyIndicators;

		public ArrayList<CompanyIndicator> getArrListCompanyIndicators() {
			return arrListCompanyIndicators;
		}
		
		
		private String lastvisitedId;

		/**
		 * Uses lastvisitedId as this object's id, so the id is null until that field is set or
		 * parsed.
		 */
		@Override
		public String getId() {
			return lastvisitedId;
		}

		public String getLastvisitedId() {
			return lastvisitedId;
		}

		public void setArrListCompanyIndicators(
				ArrayList<CompanyIndicator> arrListCompanyIndicators) {
			this.arrListCompanyIndicators = arrListCompanyIndicators;
		}

		public void setLastvisitedId(String lastvisitedId) {
			this.lastvisitedId = lastvisitedId;
		}

	}
	
	/** Net change on BSE, null when the company has no BSE quote. */
	public String getBseChangePoints() {
		return getIndicator("BSE") == null ? null : getIndicator("BSE").getNetChange();
	}

	/** Percent change on BSE rounded to two decimals, e.g. "1.2345" gives "1.23". */
	public String getPrecentageRoundBSE() {
		return roundPercentage(getIndicator("BSE"));
	}

	public String getVolumeBSE() {
		return getIndicator("BSE") == null ? null : getIndicator("BSE").getVolume();
	}

	public String getNseChangePoints() {
		return getIndicator("NSE") == null ? null : getIndicator("NSE").getNetChange();
	}

	public String getPrecentageRoundNSE() {
		return roundPercentage(getIndicator("NSE"));
	}

	public String getVolumeNSE() {
		return getIndicator("NSE") == null ? null : getIndicator("NSE").getVolume();
	}

	/**
	 * Linear scan in list order. A row whose segment is "bse" also matches "BSE", and a null
	 * segment never matches because equalsIgnoreCase(null) is false. With two BSE rows, the first
	 * one wins.
	 */
	private CompanyIndicator getIndicator(String segment) {
		if (searchResultObject != null && searchResultObject.getArrListCompanyIndicators() != null) {
			for (CompanyIndicator indicator : searchResultObject.getArrListCompanyIndicators()) {
				if (segment.equalsIgnoreCase(indicator.getSegment())) {
					return indicator;
				}
			}
		}
		return null;
	}

	/**
	 * Trims before parsing and rounds half up, so " 1.235 " gives "1.24", "-0.5" gives "-0.50" and
	 * "12" gives "12.00". toPlainString avoids exponent form, so "1e3" gives "1000.00".
	 */
	private static String roundPercentage(CompanyIndicator indicator) {
		if (indicator == null || indicator.getPercentChange() == null) {
			return null;
		}
		try {
			return new java.math.BigDecimal(indicator.getPercentChange().trim())
					.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString();
		} catch (NumberFormatException e) {
			return indicator.getPercentChange();
		}
	}
}
