package com.et.mini.models;

import com.google.gson.a.c;
import com.library.basemodels.BusinessObject;

import java.util.ArrayList;

/**
 * ETF section, also used for live TV. It holds a list bound to "ETF" and a summary, both null when
 * unset.
 */
public class HomeMarketFeedModel$HomeETFItem extends BusinessObject {
    private static final long serialVersionUID = 1L;

    @c(a = "ETF")
    private ArrayList<CompanyDataItem> companyItems;

    @c(a = "SUMMARY")
    private HomeMarketFeedModel$HomeSummaryItem mHomeSummaryItem;

    // Owning feed model
    final HomeMarketFeedModel parentModel;

    /**
     * Only stores the owning model.
     */
    public HomeMarketFeedModel$HomeETFItem(HomeMarketFeedModel model) {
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
