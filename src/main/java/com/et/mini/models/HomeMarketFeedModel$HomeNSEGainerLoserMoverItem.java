package com.et.mini.models;

import com.google.gson.a.c;
import com.library.basemodels.BusinessObject;

import java.util.ArrayList;

/**
 * Shared shape for six stock sections. The list is read from "COMPANY" in every one of them, with
 * an optional summary.
 */
public class HomeMarketFeedModel$HomeNSEGainerLoserMoverItem extends BusinessObject {
    private static final long serialVersionUID = 1;

    @c(a = "COMPANY")
    private ArrayList<CompanyDataItem> companyItems;

    @c(a = "SUMMARY")
    private HomeMarketFeedModel$HomeSummaryItem mHomeSummaryItem;

    // Owning feed model
    final HomeMarketFeedModel parentModel;

    public HomeMarketFeedModel$HomeNSEGainerLoserMoverItem(HomeMarketFeedModel model) {
        super();
        parentModel = model;
    }

    /**
     * @return the companyItems
     */
    public ArrayList<CompanyDataItem> getCompanyItems() {
        return companyItems;
    }

    public HomeMarketFeedModel$HomeSummaryItem getSummaryItem() {
        return mHomeSummaryItem;
    }

}
