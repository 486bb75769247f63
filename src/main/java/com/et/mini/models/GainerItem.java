/*
 * Models a list of stock rows read from the JSON key "searchresult". Each row holds price, change,
 * volume and ticker as strings, plus a boolean trending flag. A row's id comes from its company id
 * and falls back to its seoname, so rows without a company id can still be told apart by that
 * name.
 */
package com.et.mini.models;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;

import java.util.ArrayList;

public class GainerItem extends BusinessObject{
	
	private static final long serialVersionUID = 1L;
	
	@SerializedName("searchresult")
	private ArrayList<SearchresultObject> searchresultsArray;

	public ArrayList<SearchresultObject> getSearchresultsArray() {
		return searchresultsArray;
	}

	public void setSearchresultsArray(
			ArrayList<SearchresultObject> searchresultsArray) {
		this.searchresultsArray = searchresultsArray;
	}

	public static class SearchresultObject extends BusinessObject{
		
		private static final long serialVersionUID = 1L;
		
		private String current;

		private String asiancercticker;

		private String seoname;

		private String companyid;

		private String percentagechange;

		/**
		 * A primitive, so it reads false rather than null when the response omits it.
		 */
		private boolean tranding;
		
		private String volume;

		public String getAbsolutechange() {
			return absolutechange;
		}

		public String getCompanyid() {
			return companyid;
		}

		public String getCurrent() {
			return current;
		}

		@Override
		public String getId() {
			// TextUtils.isEmpty covers null and "": companyid "" with seoname "abc-ltd" gives
			// "abc-ltd", and if both are empty the result is seoname.
			return !TextUtils.isEmpty(companyid) ? companyid : seoname;
		}

		public String getPercentagechange() {
			return percentagechange;
		}

		public String getSeoname() {
			return seoname;
		}

		/**
		 * The ticker accessors read and write asiancercticker, so JSON fills the ticker under that
		 * field name.
		 */
		public String getTicker() {
			return asiancercticker;
		}

		public boolean isTranding() {
			return tranding;
		}

		public void setAbsolutechange(String absolutechange) {
			this.absolutechange = absolutechange;
		}

		public void setCompanyid(String companyid) {
			this.companyid = companyid;
		}

		public void setCurrent(String current) {
			this.current = current;
		}

		public void setPerchantaechange(String perchantaechange) {
			this.percentagechange = perchantaechange;
		}

		public void setSeoname(String seoname) {
			this.seoname = seoname;
		}

		public void setTicker(String ticker) {
			this.asiancercticker = ticker;
		}

		public void setTranding(boolean tranding) {
			this.tranding = tranding;
		}

		private String absolutechange;

		public String getVolume() {
			return volume;
		}

		public void setVolume(String volume) {
			this.volume = volume;
		}
	}
	
}
