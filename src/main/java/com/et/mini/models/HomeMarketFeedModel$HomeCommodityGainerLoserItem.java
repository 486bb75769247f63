package com.et.mini.models;

import com.google.gson.a.c;
import com.library.basemodels.BusinessObject;

import java.util.ArrayList;

/**
 * Commodity gainer or loser section. It holds a list bound to "COMMODITY" plus a summary, and
 * either may be null.
 */
public class HomeMarketFeedModel$HomeCommodityGainerLoserItem extends BusinessObject {
    private static final long serialVersionUID = 1L;

    @c(a = "COMMODITY")
    private ArrayList<CompanyDataItem> companyItems;

    @c(a = "SUMMARY")
    private HomeMarketFeedModel$HomeSummaryItem mHomeSummaryItem;

    // Owning feed model
    final HomeMarketFeedModel parentModel;

    /**
     * Only stores the owning model, and a null argument is kept as given.
     */
    public HomeMarketFeedModel$HomeCommodityGainerLoserItem(HomeMarketFeedModel model) {
        super();
        parentModel = model;
    }

    /**
     * @return the companyItems
     */
    public ArrayList<CompanyDataItem> getCompanyItems() {
        return companyItems;
    }

    /**
     * @return the mHomeSummaryItem
     */
    public HomeMarketFeedModel$HomeSummaryItem getSummaryItem() {
        return mHomeSummaryItem;
    }

}
