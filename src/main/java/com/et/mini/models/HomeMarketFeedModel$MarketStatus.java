package com.et.mini.models;

import com.library.basemodels.BusinessObject;

/**
 * One market status entry. The date and trading times are plain strings, so callers parse them and
 * handle null.
 */
public class HomeMarketFeedModel$MarketStatus extends BusinessObject {
    private static final long serialVersionUID = 1L;
    /**
     * Field names keep their capitalised form, and the getters follow it.
     */
    private String Date;
    private String MarketStatus;
    private String TradingEndTime;
    private String TradingStartTime;

    // Owning feed model
    final HomeMarketFeedModel parentModel;

    public HomeMarketFeedModel$MarketStatus(HomeMarketFeedModel model) {
        super();
        parentModel = model;
    }

    public String getDate() {
        return Date;
    }

    public String getMarketStatus() {
        return MarketStatus;
    }

    public String getTradingEndTime() {
        return TradingEndTime;
    }

    public String getTradingStartTime() {
        return TradingStartTime;
    }

}
