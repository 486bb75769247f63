/*
 * Models a list of company financial result periods read from the JSON key "CompanyResults". Each
 * CompanyResult row carries one period's line items, such as sales turnover, expenditure, profit,
 * tax and EPS. All of them are strings with explicit @SerializedName keys and paired getters and
 * setters. No arithmetic or parsing happens here: values keep the text from the response, and any
 * key missing from a row leaves its field null, so callers that compute with them must parse and
 * null-check first.
 */
package com.et.mini.models;

import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;

import java.util.ArrayList;

public class CompanyResults extends BusinessObject{
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Null, not empty, when the response has no "CompanyResults" key; the setter replaces the
	 * whole list reference.
	 */
	@SerializedName("CompanyResults")
	private ArrayList<CompanyResult> arrListCompanyResult;

	public ArrayList<CompanyResult> getArrListCompanyResults() {
		return arrListCompanyResult;
	}

	public void setArrListCompanyResults(
			ArrayList<CompanyResult> arrListCompanyResult) {
		this.arrListCompanyResult = arrListCompanyResult;
	}

	/**
	 * Declared as an inner (non-static) class, so each instance belongs to an enclosing
	 * CompanyResults; code outside a parser creates one with outerInstance.new CompanyResult().
	 */
	public class CompanyResult extends BusinessObject{
		
		private static final long serialVersionUID = 1L;
		
		@SerializedName("interest")
		private String interest;

		@SerializedName("salesturnover")
		private String salesturnover;

		@SerializedName("reportedprofitaftertax")
		private String reportedprofitaftertax;

		@SerializedName("operatingprofit")
		private String operatingprofit;

		@SerializedName("equitycapital")
		private String equitycapital;

		@SerializedName("totalexpenditure")
		private String totalexpenditure;

		/**
		 * The field and the key keep the capital R, so the JSON must spell "ResultYear" exactly;
		 * every other key in this class is lower case.
		 */
		@SerializedName("ResultYear")
		private String ResultYear;

		@SerializedName("grossprofit")
		private String grossprofit;

		@SerializedName("tax")
		private String tax;

		@SerializedName("extraordinaryitems")
		private String extraordinaryitems;

		/**
		 * Kept as free text like ResultYear, so ordering rows by period requires parsing both
		 * values.
		 */
		@SerializedName("month")
		private String month;

		@SerializedName("totalincome")
		private String totalincome;

		@SerializedName("bookvalue")
		private String bookvalue;

		@SerializedName("otherincome")
		private String otherincome;

		/**
		 * Kept as text: a value such as "12.50" must be parsed before any arithmetic, and it may
		 * be null.
		 */
		@SerializedName("eps")
		private String eps;

		@SerializedName("adjustedprofitafterextraordinaryitem")
		private String adjustedprofitafterextraordinaryitem;

		@SerializedName("depreciation")
		private String depreciation;

		public String getAdjustedprofitafterextraordinaryitem() {
			return adjustedprofitafterextraordinaryitem;
		}

		public String getBookvalue() {
			return bookvalue;
		}

		public String getDepreciation() {
			return depreciation;
		}

		public String getEps() {
			return eps;
		}

		public String getEquitycapital() {
			return equitycapital;
		}

		public String getExtraordinaryitems() {
			return extraordinaryitems;
		}

		public String getGrossprofit() {
			return grossprofit;
		}

		public String getInterest() {
			return interest;
		}

		public String getMonth() {
			return month;
		}

		public String getOperatingprofit() {
			return operatingprofit;
		}

		public String getOtherincome() {
			return otherincome;
		}

		public String getReportedprofitaftertax() {
			return reportedprofitaftertax;
		}

		public String getResultYear() {
			return ResultYear;
		}

		public String getSalesturnover() {
			return salesturnover;
		}

		public String getTax() {
			return tax;
		}

		public String getTotalexpenditure() {
			return totalexpenditure;
		}

		public String getTotalincome() {
			return totalincome;
		}

		public void setAdjustedprofitafterextraordinaryitem(
				String adjustedprofitafterextraordinaryitem) {
			this.adjustedprofitafterextraordinaryitem = adjustedprofitafterextraordinaryitem;
		}

		public void setBookvalue(String bookvalue) {
			this.bookvalue = bookvalue;
		}

		public void setDepreciation(String depreciation) {
			this.depreciation = depreciation;
		}

		public void setEps(String eps) {
			this.eps = eps;
		}

		public void setEquitycapital(String equitycapital) {
			this.equitycapital = equitycapital;
		}

		public void setExtraordinaryitems(String extraordinaryitems) {
			this.extraordinaryitems = extraordinaryitems;
		}

		public void setGrossprofit(String grossprofit) {
			this.grossprofit = grossprofit;
		}

		public void setInterest(String interest) {
			this.interest = interest;
		}

		public void setMonth(String month) {
			this.month = month;
		}

		public void setOperatingprofit(String operatingprofit) {
			this.operatingprofit = operatingprofit;
		}

		public void setOtherincome(String otherincome) {
			this.otherincome = otherincome;
		}

		public void setReportedprofitaftertax(String reportedprofitaftertax) {
			this.reportedprofitaftertax = reportedprofitaftertax;
		}

		/**
		 * The parameter is lower case and the field upper case, so the assignment needs no this.
		 * prefix. Renaming the parameter to match the field would make this line assign the
		 * parameter to itself.
		 */
		public void setResultYear(String resultYear) {
			ResultYear = resultYear;
		}

		public void setSalesturnover(String salesturnover) {
			this.salesturnover = salesturnover;
		}

		public void setTax(String tax) {
			this.tax = tax;
		}

		public void setTotalexpenditure(String totalexpenditure) {
			this.totalexpenditure = totalexpenditure;
		}

		public void setTotalincome(String totalincome) {
			this.totalincome = totalincome;
		}

	}

}
