package com.et.mini.models;

import com.google.gson.a.c;
import com.library.basemodels.BusinessObject;

import java.util.ArrayList;

public class HomeMarketFeedModel$HomeSensexItem extends BusinessObject {
    private static final long serialVersionUID = 1L;

    /**
     * Sensex index section. It holds StockDataItem entries under "INDEX_DETAIL" and a summary.
     */
    @c(a = "INDEX_DETAIL")
    private ArrayList<StockDataItem> companyItems;
    /**
     * Starts false, and setMarketClosed is the only method here that changes it.
     */
    private boolean isMarketClosed;

    @c(a = "SUMMARY")
    private HomeMarketFeedModel$HomeSummaryItem mHomeSummaryItem;

    // Owning feed model
    final HomeMarketFeedModel parentModel;

    public HomeMarketFeedModel$HomeSensexItem(HomeMarketFeedModel model) {
        super();
        parentModel = model;
    }

    /**
     * @return the companyItems
     */
    public ArrayList<StockDataItem> getCompanyItems() {
        return companyItems;
    }

    public HomeMarketFeedModel$HomeSummaryItem getHomeSummaryItem() {
        return mHomeSummaryItem;
    }

    public boolean isMarketClosed() {
        return isMarketClosed;
    }

    public void setMarketClosed(boolean marketClosed) {
        isMarketClosed = marketClosed;
    }

}
