/*
 * Holds one market quote row as untyped strings: index fields such as Advances and Declines, plus
 * commodity and symbol price fields. Gson reads them by field name with no annotations, so under
 * default naming the keys must match the case exactly. Any key the input lacks stays null.
 */
package com.et.mini.models;

import com.library.basemodels.BusinessObject;

public class StockDataItem extends BusinessObject{

	private static final long serialVersionUID = 1L;
	private String CurrentIndexValue;
	private String Advances;
	private String Declines;
	private String NoChange;
	private String IndexName;
	private String CommodityName;
	private String Symbol;
	private String PercentChange;
	private String NetChange;
	private String SpotPrice;

	public String getAdvances() {
		return Advances;
	}
	public String getCommodityName() {
		return CommodityName;
	}
	public String getCurrentIndexValue() {
		return CurrentIndexValue;
	}
	public String getDeclines() {
		return Declines;
	}
	public String getIndexName() {
		return IndexName;
	}
	public String getNetChange() {
		return NetChange;
	}
	public String getNoChange() {
		return NoChange;
	}
	public String getPercentChange() {
		return PercentChange;
	}
	public String getSpotPrice() {
		return SpotPrice;
	}
	public String getSymbol() {
		return Symbol;
	}

	/**
	 * Only five fields have setters. CurrentIndexValue, Advances, Declines, NoChange and IndexName
	 * can be changed from outside only by reflection, such as during parsing.
	 */
	public void setCommodityName(String commodityName) {
		this.CommodityName = commodityName;
	}

	public void setNetChange(String netChange) {
		this.NetChange = netChange;
	}

	public void setPercentChange(String percentChange) {
		this.PercentChange = percentChange;
	}

	public void setSpotPrice(String spotPrice) {
		this.SpotPrice = spotPrice;
	}

	public void setSymbol(String symbol) {
		this.Symbol = symbol;
	}
	
	
}
