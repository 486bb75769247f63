/*
 * Holds a searchresult array parsed into CompanyDetails.SearchResultObject entries. The single
 * getter returns the list itself, or null when the key is absent.
 */
package com.et.mini.models;

import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;

import java.util.ArrayList;

public class LastVisitedRefreshModel extends BusinessObject {
	private static final long serialVersionUID = 1L;

	@SerializedName("searchresult")
	private ArrayList<CompanyDetails.SearchResultObject> arrListCompanyIndicators;

	public ArrayList<CompanyDetails.SearchResultObject> getArrListCompanyIndicators() {
		return arrListCompanyIndicators;
	}
}
