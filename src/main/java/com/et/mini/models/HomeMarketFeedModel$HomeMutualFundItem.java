package com.et.mini.models;

import com.google.gson.a.c;
import com.library.basemodels.BusinessObject;

import java.util.ArrayList;

/**
 * Top mutual fund section. It has the same shape as the ETF item, but its list is bound to
 * "MUTUAL_FUND".
 */
public class HomeMarketFeedModel$HomeMutualFundItem extends BusinessObject {
    private static final long serialVersionUID = 1L;

    @c(a = "MUTUAL_FUND")
    private ArrayList<CompanyDataItem> companyItems;

    @c(a = "SUMMARY")
    private HomeMarketFeedModel$HomeSummaryItem mHomeSummaryItem;

    // Owning feed model
    final HomeMarketFeedModel parentModel;

    /**
     * Only stores the owning model.
     */
    public HomeMarketFeedModel$HomeMutualFundItem(HomeMarketFeedModel model) {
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
