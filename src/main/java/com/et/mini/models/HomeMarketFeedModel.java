package com.et.mini.models;

import com.google.gson.a.c;
import com.library.basemodels.BusinessObject;

/**
 * Top-level home market feed. Each section field is bound to its own key and stays null when
 * nothing sets it, so callers must null-check every getter before use.
 */
public class HomeMarketFeedModel extends BusinessObject {

	private static final long serialVersionUID = 1L;

    /**
     * Commodity gainers and losers share one item type, and only the key differs between them.
     */
    @c(a = "COMMODITY_GAINERS")
	private HomeMarketFeedModel$HomeCommodityGainerLoserItem mHomeCommodityGainerItems;

    @c(a = "COMMODITY_MARKET")
	private HomeMarketFeedModel$HomeCommodityItem mHomeCommodityItems;

    @c(a = "COMMODITY_LOSERS")
	private HomeMarketFeedModel$HomeCommodityGainerLoserItem mHomeCommodityLoserItems;

    @c(a = "ETF_LIVE_PRICE")
	private HomeMarketFeedModel$HomeETFItem mHomeETFItems;

    /**
     * The 52-week high and low, gainer, loser, volume mover and quarterly sections all share one
     * item type, so a change to that type affects all six.
     */
    @c(a = "STOCK_NEW_52WK_HIGH")
	private HomeMarketFeedModel$HomeNSEGainerLoserMoverItem mHomeFiftyTwoWeekHighItems;

    @c(a = "STOCK_NEW_52WK_LOW")
	private HomeMarketFeedModel$HomeNSEGainerLoserMoverItem mHomeFiftyTwoWeekLowItems;

    @c(a = "TOP_MUTUAL_FUND")
	private HomeMarketFeedModel$HomeMutualFundItem mHomeMutualFundItems;

    @c(a = "STOCK_GAINER")
	private HomeMarketFeedModel$HomeNSEGainerLoserMoverItem mHomeNSEGainerItems;

    @c(a = "STOCK_LOSER")
	private HomeMarketFeedModel$HomeNSEGainerLoserMoverItem mHomeNSELoserItems;

    @c(a = "STOCK_MOVER_VOLUME")
	private HomeMarketFeedModel$HomeNSEGainerLoserMoverItem mHomeNSEMoverItems;

    @c(a = "STOCK_NIFTY")
	private HomeMarketFeedModel$HomeNiftyItem mHomeNiftyItem;

    @c(a = "QUATERLY_RESULT")
	private HomeMarketFeedModel$HomeNSEGainerLoserMoverItem mHomeQuaterlyItems;

    @c(a = "STOCK_SENSX")
	private HomeMarketFeedModel$HomeSensexItem mHomeSensexItem;

    /**
     * The live TV section reuses the ETF item type, so its list is read through the "ETF" key
     * inside that type.
     */
    @c(a = "LIVE_TV")
	private HomeMarketFeedModel$HomeETFItem mLiveTvItem;

    @c(a = "MARKET_DETAIL")
	private HomeMarketFeedModel$HomeMarketDetail mMarketDetail;

    public HomeMarketFeedModel$HomeCommodityGainerLoserItem getHomeCommodityGainerItems() {
        return mHomeCommodityGainerItems;
    }

    public HomeMarketFeedModel$HomeCommodityItem getHomeCommodityItems() {
        return mHomeCommodityItems;
    }

    public HomeMarketFeedModel$HomeCommodityGainerLoserItem getHomeCommodityLoserItems() {
        return mHomeCommodityLoserItems;
    }

    public HomeMarketFeedModel$HomeETFItem getHomeETFItems() {
        return mHomeETFItems;
    }

    public HomeMarketFeedModel$HomeNSEGainerLoserMoverItem getHomeFiftyTwoWeekHighItems() {
        return mHomeFiftyTwoWeekHighItems;
    }

    public HomeMarketFeedModel$HomeNSEGainerLoserMoverItem getHomeFiftyTwoWeekLowItems() {
        return mHomeFiftyTwoWeekLowItems;
    }

    public HomeMarketFeedModel$HomeMutualFundItem getHomeMutualFundItems() {
        return mHomeMutualFundItems;
    }

    public HomeMarketFeedModel$HomeNSEGainerLoserMoverItem getHomeNSEGainerItems() {
        return mHomeNSEGainerItems;
    }

    public HomeMarketFeedModel$HomeNSEGainerLoserMoverItem getHomeNSELoserItems() {
        return mHomeNSELoserItems;
    }

    public HomeMarketFeedModel$HomeNSEGainerLoserMoverItem getHomeNSEMoverItems() {
        return mHomeNSEMoverItems;
    }

    public HomeMarketFeedModel$HomeNiftyItem getHomeNiftyItem() {
        return mHomeNiftyItem;
    }

    public HomeMarketFeedModel$HomeNSEGainerLoserMoverItem getHomeQuaterlyItems() {
        return mHomeQuaterlyItems;
    }

    public HomeMarketFeedModel$HomeSensexItem getHomeSensexItem() {
        return mHomeSensexItem;
    }

    public HomeMarketFeedModel$HomeETFItem getLiveTvItem() {
        return mLiveTvItem;
    }

    public HomeMarketFeedModel$HomeMarketDetail getMarketDetail() {
        return mMarketDetail;
    }
}
