/*
 * Models a nested fundamentals response reached through result, then datainfo, then
 * financialsnapshotinfo. The snapshot holds the pricetoearning, eps and marketcapital strings plus
 * three sub-objects for ratios, dividend detail and face value. Getters only return what was
 * parsed, so each level can be null when its key is absent, and callers must check every step of
 * the chain before reading a leaf.
 */
package com.et.mini.models;

import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;

public class FundamentalModel extends BusinessObject {
	private static final long serialVersionUID = 1L;
	
	/**
	 * Top of the chain getResultItem().getDatainfoItem().getFinancialsnapshotinfoItem(); null if
	 * the response lacks "result".
	 */
	@SerializedName("result")
	private resultObject resultItem;

	public resultObject getResultItem() {
		return resultItem;
	}

	/**
	 * Declared inner (non-static), like its sibling classes, so instances are tied to an enclosing
	 * FundamentalModel.
	 */
	public class companydetailsObject extends BusinessObject {
		
		private static final long serialVersionUID = 1L;
		
		private String facevalue;

		public String getFacevalue() {
			return facevalue;
		}

	}

	public class companydividenddetailObject extends BusinessObject {
		
		private static final long serialVersionUID = 1L;
		
		private String dividendpercent;

		public String getDividendpercent() {
			return dividendpercent;
		}

	}

	public class companyfinancialratioObject extends BusinessObject {
		
		private static final long serialVersionUID = 1L;
		
		private String dividendyield;

		private String bookvalue;

		private String pbratio;

		public String getBookvalue() {
			return bookvalue;
		}

		public String getDividendyield() {
			return dividendyield;
		}

		public String getPbratio() {
			return pbratio;
		}

	}

	public class datainfoObject extends BusinessObject {
		
		private static final long serialVersionUID = 1L;
		
		@SerializedName("financialsnapshotinfo")
		private financialsnapshotinfoObject financialsnapshotinfoItem;

		public financialsnapshotinfoObject getFinancialsnapshotinfoItem() {
			return financialsnapshotinfoItem;
		}

	}

	public class financialsnapshotinfoObject extends BusinessObject {
		private static final long serialVersionUID = 1L;
		
		/**
		 * These three unannotated fields map by field name under Gson defaults, so the JSON keys
		 * must match exactly, lower case included.
		 */
		private String pricetoearning;

		private String eps;

		private String marketcapital;

		/**
		 * Each annotated sub-object stays null when its key is missing from the snapshot.
		 */
		@SerializedName("companyfinancialratio")
		private companyfinancialratioObject companyfinancialratioItem;

		@SerializedName("companydividenddetail")
		private companydividenddetailObject companydividenddetailItem;

		@SerializedName("companydetails")
		private companydetailsObject companydetailsItem;

		public companydetailsObject getCompanydetailsItem() {
			return companydetailsItem;
		}

		public companydividenddetailObject getCompanydividenddetailItem() {
			return companydividenddetailItem;
		}

		public companyfinancialratioObject getCompanyfinancialratioItem() {
			return companyfinancialratioItem;
		}

		public String getEps() {
			return eps;
		}

		public String getMarketcapital() {
			return marketcapital;
		}

		public String getPricetoearning() {
			return pricetoearning;
		}
	}

	public class resultObject extends BusinessObject{
		
		private static final long serialVersionUID = 1L;
		
		@SerializedName("datainfo")
		private datainfoObject datainfoItem;

		public datainfoObject getDatainfoItem() {
			return datainfoItem;
		}
	}
	
}
