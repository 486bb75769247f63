/*
 * Models an index snapshot response read by Gson. The "searchresult" object becomes
 * SensexNiftyRoot. Its "index" key leads through IndexObject's "indexvalue" to a SensexNiftyHeader
 * of index-level figures, and its "response" array holds one SensexNifityItem per company. Every
 * numeric figure is kept as a String, so parsing and formatting are left to callers. Callers walk
 * from getSensexNiftyRoot to getIndex().getSensexNiftyHeaderDetails() or to
 * getSensexNifityItems(), and any level may be null when its key is missing.
 */
package com.et.mini.models;

import com.library.basemodels.BusinessObject;

import java.util.ArrayList;

public class SensexNiftyModel extends BusinessObject{

	/**
	 * Holds the index-level figures. Each annotation value equals its field name, so the mapping
	 * is explicit, but the key case, as in IndexName, must still match.
	 */
	public class SensexNiftyHeader extends BusinessObject{
		private static final long serialVersionUID = 1L;
		@com.google.gson.annotations.SerializedName("CurrentIndexValue") private String CurrentIndexValue ;
		@com.google.gson.annotations.SerializedName("FiftyTwoWeekHighIndexValue") private String FiftyTwoWeekHighIndexValue ;
		@com.google.gson.annotations.SerializedName("FiftyTwoWeekLowIndexValue") private String FiftyTwoWeekLowIndexValue ;
		@com.google.gson.annotations.SerializedName("HighIndexValue") private String HighIndexValue ;
		@com.google.gson.annotations.SerializedName("IndexName") private String IndexName ;
		@com.google.gson.annotations.SerializedName("LowIndexValue") private String LowIndexValue ;
		@com.google.gson.annotations.SerializedName("NetChange") private String NetChange ;
		@com.google.gson.annotations.SerializedName("PercentChange") private String PercentChange ;
		@com.google.gson.annotations.SerializedName("Segment") private String Segment ;
		public String getCurrentIndexValue() {
			return CurrentIndexValue;
		}
		public String getFiftyTwoWeekHighIndexValue() {
			return FiftyTwoWeekHighIndexValue;
		}
		public String getFiftyTwoWeekLowIndexValue() {
			return FiftyTwoWeekLowIndexValue;
		}
		public String getHighIndexValue() {
			return HighIndexValue;
		}
		public String getIndexName() {
			return IndexName;
		}
		public String getLowIndexValue() {
			return LowIndexValue;
		}
		public String getNetChange() {
			return NetChange;
		}
		public String getPercentChange() {
			return PercentChange;
		}
		public String getSegment() {
			return Segment;
		}
		
	}
	/**
	 * As a non-static inner class, each instance holds a reference to an enclosing
	 * SensexNiftyModel instance.
	 */
	public class SensexNiftyRoot extends BusinessObject{
		@com.google.gson.annotations.SerializedName("index") private IndexObject index ;
		@com.google.gson.annotations.SerializedName("response") private ArrayList<SensexNifityItem> SensexNifityItems ;
		public IndexObject getIndex() {
			return index;
		}
		public ArrayList<SensexNifityItem> getSensexNifityItems() {
			return SensexNifityItems;
		}
		/**
		 * Stores the passed list reference itself rather than a copy, so later changes to that
		 * list show through this root.
		 */
		public void setSensexNifityItems(
				ArrayList<SensexNifityItem> sensexNifityItems) {
			SensexNifityItems = sensexNifityItems;
		}
	}
	public class SensexNifityItem extends BusinessObject{
		@com.google.gson.annotations.SerializedName("seoname") private String seoname ;
		@com.google.gson.annotations.SerializedName("companyid") private String companyid ;
		@com.google.gson.annotations.SerializedName("symbol") private String Symbol ;
		@com.google.gson.annotations.SerializedName("companyName") private String CompanyName ;
		@com.google.gson.annotations.SerializedName("lastTradedPrice") private String LastTradedPrice ;
		@com.google.gson.annotations.SerializedName("percentChange") private String PercentChange ;
		@com.google.gson.annotations.SerializedName("volume") private String Volume ;
		@com.google.gson.annotations.SerializedName("netChange") private String NetChange ;
		/**
		 * Has no SerializedName, so it is filled either from a key spelled companyShortName under
		 * Gson's default naming or through setCompanyShortName.
		 */
		private String companyShortName;
		
		/**
		 * Uses the company id as the BusinessObject identity, so two items with the same companyid
		 * report the same id. The result is null when the key is absent.
		 */
		@Override
		public String getId() {
			return this.companyid;
		}
		
		public String getSeoname() {
			return seoname;
		}

		public String getCompanyid() {
			return companyid;
		}
		public String getSymbol() {
			return Symbol;
		}
		public String getCompanyName() {
			return CompanyName;
		}
		public String getLastTradedPrice() {
			return LastTradedPrice;
		}
		public String getPercentChange() {
			return PercentChange;
		}
		public String getVolume() {
			return Volume;
		}
		public String getNetChange() {
			return NetChange;
		}

		public String getCompanyShortName() {
			return companyShortName;
		}

		public void setCompanyShortName(String companyShortName) {
			this.companyShortName = companyShortName;
		}

		public void setSymbol(String symbol) {
			Symbol = symbol;
		}

		public void setCompanyName(String companyName) {
			CompanyName = companyName;
		}

		public void setLastTradedPrice(String lastTradedPrice) {
			LastTradedPrice = lastTradedPrice;
		}

		public void setPercentChange(String percentChange) {
			PercentChange = percentChange;
		}

		public void setVolume(String volume) {
			Volume = volume;
		}

		public void setNetChange(String netChange) {
			NetChange = netChange;
		}

		public void setSeoname(String seoname) {
			this.seoname = seoname;
		}

		public void setCompanyid(String companyid) {
			this.companyid = companyid;
		}
		
	}

	public class IndexObject extends BusinessObject{
		/**
		 * The JSON key is "indexvalue", but the getter that exposes it is named
		 * getSensexNiftyHeaderDetails.
		 */
		@com.google.gson.annotations.SerializedName("indexvalue") private SensexNiftyHeader header ;

		public SensexNiftyHeader getSensexNiftyHeaderDetails() {
			return header ;
		}
	}
	
	private static final long serialVersionUID = 1L;
	/**
	 * The field shares its type's name. Java keeps field and type names apart, so the getter's
	 * return type still refers to the nested class.
	 */
	@com.google.gson.annotations.SerializedName("searchresult") private SensexNiftyRoot SensexNiftyRoot ;
	public SensexNiftyRoot getSensexNiftyRoot() {
		return SensexNiftyRoot;
	}
}
