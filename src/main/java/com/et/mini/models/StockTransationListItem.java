/*
 * Reads three transaction lists, keyed stockTransactionList, MFTransactionList and
 * ETFTransactionList, that all use the same element type. Stock, fund and ETF rows therefore share
 * one field set, and fields a row does not use stay null. Each row combines parsed string data
 * with three boolean flags that start false and are changed through setters.
 */
package com.et.mini.models;

import com.library.basemodels.BusinessObject;

import java.util.ArrayList;

public class StockTransationListItem extends BusinessObject{
	/**
	 * Static nested, so rows can be built on their own without an enclosing
	 * StockTransationListItem instance.
	 */
	public static class stockTransactionListObject extends BusinessObject{
		private static final long serialVersionUID = 1L;
		private String aseetClass ;
		private String companyId ;
		private String exchange ;
		private String mfDividendType ;
		private String mfType;
		private String price ;
		private String pid ;
		/**
		 * These flags are kept per row and default to false. setRemove, setEdit and setPriceToggle
		 * change them, and Gson would also set them if keys with these exact names appeared.
		 */
		private boolean isRemove = false;
		private boolean isEdit = false;
		private boolean isPriceToggle = false;
		private String tt;
		private String td;
		private String schemeId ;
		
		public String getSchemeId() {
			return schemeId;
		}
		private String qua ;
		private String tid ;
		
		public String getAseetClass() {
			return aseetClass;
		}
		public String getCompanyId() {
			return companyId;
		}
		public String getExchange() {
			return exchange;
		}
		public String getMfDividendType() {
			return mfDividendType;
		}
		public String getMfType() {
			return mfType;
		}
		public String getPrice() {
			return price;
		}
		public String getPid() {
			return pid;
		}
		public boolean isRemove(){
			return isRemove;
		}
		
		public boolean isEdit() {
			return isEdit;
		}
		public boolean isPriceToggle() {
			return isPriceToggle;
		}
		public String getTt() {
			return tt;
		}
		public String getTd() {
			return td;
		}
		public String getQua() {
			return qua;
		}
		public String getTid() {
			return tid;
		}
		
		/**
		 * Only qua, companyId and the three flags can be written after parsing; every other field
		 * keeps whatever the JSON supplied.
		 */
		public void setQua(String qua) {
			this.qua = qua;
		}
		public void setCompanyId(String companyId) {
			this.companyId = companyId;
		}
		public void setRemove(boolean isRemove) {
			this.isRemove = isRemove;
		}
		public void setEdit(boolean isEdit) {
			this.isEdit = isEdit;
		}
		public void setPriceToggle(boolean isPriceToggle) {
			this.isPriceToggle = isPriceToggle;
		}
		
	}
	private static final long serialVersionUID = 1L;
	
	@com.google.gson.annotations.SerializedName("stockTransactionList")
	private ArrayList<stockTransactionListObject> stockTransactionList ;
	@com.google.gson.annotations.SerializedName("MFTransactionList")
	private ArrayList<stockTransactionListObject> MFTransactionList ;
	@com.google.gson.annotations.SerializedName("ETFTransactionList")
	private ArrayList<stockTransactionListObject> ETFTransactionList ;
	
	public ArrayList<stockTransactionListObject> getETFTransactionList() {
		return ETFTransactionList;
	}
	public ArrayList<stockTransactionListObject> getMFTransactionList() {
		return MFTransactionList;
	}
	public ArrayList<stockTransactionListObject> getStockTransactionList() {
		return stockTransactionList;
	}
	
	
}
