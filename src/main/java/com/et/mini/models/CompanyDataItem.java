/*
 * Holds one company's market figures as plain strings and returns almost all of them unchanged.
 * The exceptions are getNetchange and getPercentagechange, which merge two fields each: they
 * prefer one field and fall back to a second field with a different spelling, so either source can
 * fill the value a caller sees. Setters cover a subset of the fields. The class adds no parsing or
 * validation, so numbers stay as text and may be null.
 */
package com.et.mini.models;

import android.text.TextUtils;

import com.library.basemodels.BusinessObject;

public class CompanyDataItem extends BusinessObject{
	
	private static final long serialVersionUID = 1L;

	private String companyid;

	private String companyname;

	private String scripCode;

	private String identifier;

	private String companyShortName;

	private String current;

	private String nseScripCode;

	private String volume;

	private String percentagechange;

	private String percentrevenuechange;

	private String percentprofitchange;

	private String currentprice;

	private String rytd;

	private String shortName;

	private String companyName2;

	private String lastTradedPrice;

	private String netchange;

	private String percentChange;

	private String commodityname2;

	private String volumeInThousand;

	/**
	 * Differs from netchange only by its capital N; it is read only as the fallback inside
	 * getNetchange.
	 */
	private String NetChange;

	private String latestNavDate;

	private String nameOfScheme;

	private String absChange;

	public String getAbsChange() {
		return absChange;
	}

	public String getCommodityname2() {
		return commodityname2;
	}

	public String getCompanyName2() {
		return companyName2;
	}

	public String getCompanyShortName() {
		return companyShortName;
	}

	public String getCompanyid() {
		return companyid;
	}

	public String getCompanyname() {
		return companyname;
	}

	public String getCurrent() {
		return current;
	}

	public String getCurrentprice() {
		return currentprice;
	}

	public String getIdentifier() {
		return identifier;
	}

	public String getLastTradedPrice() {
		return lastTradedPrice;
	}

	public String getLatestNavDate() {
		return latestNavDate;
	}

	public String getNameOfScheme() {
		return nameOfScheme;
	}

	/**
	 * TextUtils.isEmpty is true for null and for "", so netchange "" with NetChange "-2.5" returns
	 * "-2.5"; if both are empty the result is NetChange, which may itself be null or "".
	 */
	public String getNetchange() {
		return !TextUtils.isEmpty(netchange) ? netchange : NetChange;
	}

	public String getNseScripCode() {
		return nseScripCode;
	}

	/**
	 * Same fallback as getNetchange: a null or empty percentagechange yields percentChange
	 * instead, so null and "1.2" give "1.2".
	 */
	public String getPercentagechange() {
		return !TextUtils.isEmpty(percentagechange) ? percentagechange : percentChange;
	}

	public String getPercentprofitchange() {
		return percentprofitchange;
	}

	public String getPercentrevenuechange() {
		return percentrevenuechange;
	}

	public String getRytd() {
		return rytd;
	}

	public String getScripCode() {
		return scripCode;
	}

	public String getShortName() {
		return shortName;
	}

	public String getVolume() {
		return volume;
	}

	public String getVolumeInThousand() {
		return volumeInThousand;
	}

	public void setAbsChange(String absChange) {
		this.absChange = absChange;
	}

	public void setCompanyShortName(String companyShortName) {
		this.companyShortName = companyShortName;
	}

	public void setCompanyid(String companyid) {
		this.companyid = companyid;
	}

	public void setCurrent(String current) {
		this.current = current;
	}

	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}

	public void setNseScripCode(String nseScripCode) {
		this.nseScripCode = nseScripCode;
	}

	/**
	 * Passing null or "" here does not hide percentChange, because getPercentagechange then falls
	 * back to it.
	 */
	public void setPercentagechange(String percentagechange) {
		this.percentagechange = percentagechange;
	}

	public void setScripCode(String scripCode) {
		this.scripCode = scripCode;
	}

	public void setVolume(String volume) {
		this.volume = volume;
	}
}
