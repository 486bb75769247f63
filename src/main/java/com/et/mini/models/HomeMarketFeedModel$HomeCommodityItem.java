package com.et.mini.models;

import com.google.gson.a.c;
import com.library.basemodels.BusinessObject;

import java.util.ArrayList;

/**
 * Commodity market section. Unlike the gainer and loser type, it holds StockDataItem entries and
 * has no summary.
 */
public class HomeMarketFeedModel$HomeCommodityItem extends BusinessObject {
    private static final long serialVersionUID = 1L;

    @c(a = "COMMODITY_ITEMS")
    private ArrayList<StockDataItem> companyItems;

    // Owning feed model
    final HomeMarketFeedModel parentModel;

    public HomeMarketFeedModel$HomeCommodityItem(HomeMarketFeedModel model) {
        super();
        parentModel = model;
    }

    /**
     * @return the companyItems
     */
    public ArrayList<StockDataItem> getCompanyItems() {
        return companyItems;
    }

    /**
     * @param companyItems
     *            the companyItems to set
     */
    public void setCompanyItems(ArrayList<StockDataItem> companyItems) {
        this.companyItems = companyItems;
    }

}
