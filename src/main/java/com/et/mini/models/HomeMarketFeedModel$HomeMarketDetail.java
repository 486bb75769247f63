package com.et.mini.models;

import com.google.gson.a.c;
import com.library.basemodels.BusinessObject;

import java.util.ArrayList;

/**
 * Wraps the market status entries bound to "MARKET_STATUS". The list is null when unset.
 */
public class HomeMarketFeedModel$HomeMarketDetail extends BusinessObject {
    private static final long serialVersionUID = 1L;

    @c(a = "MARKET_STATUS")
    private ArrayList<HomeMarketFeedModel$MarketStatus> marketStatus;

    // Owning feed model
    final HomeMarketFeedModel parentModel;

    public HomeMarketFeedModel$HomeMarketDetail(HomeMarketFeedModel model) {
        super();
        parentModel = model;
    }

    public ArrayList<HomeMarketFeedModel$MarketStatus> getMarketStatus() {
        return marketStatus;
    }

}
