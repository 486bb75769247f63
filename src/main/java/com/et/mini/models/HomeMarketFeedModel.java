/*
 * Data model for a home-screen market feed that Gson fills from one JSON object. Each top-level
 * key, such as STOCK_GAINER or COMMODITY_MARKET, lands in a field holding one of the nested
 * section types, and read-only getters hand those sections to callers. Several keys share one
 * section type: gainers, losers, volume movers, 52-week highs and lows, and quarterly results all
 * parse as a company list plus a summary. A key absent from the JSON leaves its field null, so
 * callers must null-check each section before reading it. Every nested section keeps a final link
 * to an owning feed model, which is set only through its constructor.
 */
package com.et.mini.models;

import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;
import java.util.ArrayList;

public class HomeMarketFeedModel extends BusinessObject {

	private static final long serialVersionUID = 1L;

    /**
     * Commodity gainers and losers deserialize into the same gainer/loser type, so only the JSON
     * key tells the two fields apart.
     */
    @SerializedName("COMMODITY_GAINERS")
	private HomeMarketFeedModel.HomeCommodityGainerLoserItem mHomeCommodityGainerItems;

    @SerializedName("COMMODITY_MARKET")
	private HomeMarketFeedModel.HomeCommodityItem mHomeCommodityItems;

    @SerializedName("COMMODITY_LOSERS")
	private HomeMarketFeedModel.HomeCommodityGainerLoserItem mHomeCommodityLoserItems;

    /**
     * ETF_LIVE_PRICE and LIVE_TV both parse as HomeETFItem, so a LIVE_TV block is read only
     * through the inner ETF and SUMMARY keys.
     */
    @SerializedName("ETF_LIVE_PRICE")
	private HomeMarketFeedModel.HomeETFItem mHomeETFItems;

    @SerializedName("STOCK_NEW_52WK_HIGH")
	private HomeMarketFeedModel.HomeNSEGainerLoserMoverItem mHomeFiftyTwoWeekHighItems;

    @SerializedName("STOCK_NEW_52WK_LOW")
	private HomeMarketFeedModel.HomeNSEGainerLoserMoverItem mHomeFiftyTwoWeekLowItems;

    @SerializedName("TOP_MUTUAL_FUND")
	private HomeMarketFeedModel.HomeMutualFundItem mHomeMutualFundItems;

    @SerializedName("STOCK_GAINER")
	private HomeMarketFeedModel.HomeNSEGainerLoserMoverItem mHomeNSEGainerItems;

    @SerializedName("STOCK_LOSER")
	private HomeMarketFeedModel.HomeNSEGainerLoserMoverItem mHomeNSELoserItems;

    @SerializedName("STOCK_MOVER_VOLUME")
	private HomeMarketFeedModel.HomeNSEGainerLoserMoverItem mHomeNSEMoverItems;

    @SerializedName("STOCK_NIFTY")
	private HomeMarketFeedModel.HomeNiftyItem mHomeNiftyItem;

    /**
     * Gson matches names exactly, so this key string must equal the feed's key character for
     * character, spelling included.
     */
    @SerializedName("QUATERLY_RESULT")
	private HomeMarketFeedModel.HomeNSEGainerLoserMoverItem mHomeQuaterlyItems;

    @SerializedName("STOCK_SENSX")
	private HomeMarketFeedModel.HomeSensexItem mHomeSensexItem;

    @SerializedName("LIVE_TV")
	private HomeMarketFeedModel.HomeETFItem mLiveTvItem;

    @SerializedName("MARKET_DETAIL")
	private HomeMarketFeedModel.HomeMarketDetail mMarketDetail;

    /**
     * Each getter returns the stored section reference, not a copy, and returns null when that
     * JSON key was missing.
     */
    public HomeMarketFeedModel.HomeCommodityGainerLoserItem getHomeCommodityGainerItems() {
        return mHomeCommodityGainerItems;
    }

    public HomeMarketFeedModel.HomeCommodityItem getHomeCommodityItems() {
        return mHomeCommodityItems;
    }

    public HomeMarketFeedModel.HomeCommodityGainerLoserItem getHomeCommodityLoserItems() {
        return mHomeCommodityLoserItems;
    }

    public HomeMarketFeedModel.HomeETFItem getHomeETFItems() {
        return mHomeETFItems;
    }

    public HomeMarketFeedModel.HomeNSEGainerLoserMoverItem getHomeFiftyTwoWeekHighItems() {
        return mHomeFiftyTwoWeekHighItems;
    }

    public HomeMarketFeedModel.HomeNSEGainerLoserMoverItem getHomeFiftyTwoWeekLowItems() {
        return mHomeFiftyTwoWeekLowItems;
    }

    public HomeMarketFeedModel.HomeMutualFundItem getHomeMutualFundItems() {
        return mHomeMutualFundItems;
    }

    public HomeMarketFeedModel.HomeNSEGainerLoserMoverItem getHomeNSEGainerItems() {
        return mHomeNSEGainerItems;
    }

    public HomeMarketFeedModel.HomeNSEGainerLoserMoverItem getHomeNSELoserItems() {
        return mHomeNSELoserItems;
    }

    public HomeMarketFeedModel.HomeNSEGainerLoserMoverItem getHomeNSEMoverItems() {
        return mHomeNSEMoverItems;
    }

    public HomeMarketFeedModel.HomeNiftyItem getHomeNiftyItem() {
        return mHomeNiftyItem;
    }

    public HomeMarketFeedModel.HomeNSEGainerLoserMoverItem getHomeQuaterlyItems() {
        return mHomeQuaterlyItems;
    }

    public HomeMarketFeedModel.HomeSensexItem getHomeSensexItem() {
        return mHomeSensexItem;
    }

    public HomeMarketFeedModel.HomeETFItem getLiveTvItem() {
        return mLiveTvItem;
    }

    public HomeMarketFeedModel.HomeMarketDetail getMarketDetail() {
        return mMarketDetail;
    }

	/**
	 * One ranked commodity list: the COMMODITY array parses into CompanyDataItem entries and
	 * SUMMARY into the shared summary block.
	 */
	public static class HomeCommodityGainerLoserItem extends BusinessObject {
	    private static final long serialVersionUID = 1L;

	    @SerializedName("COMMODITY")
	    private ArrayList<CompanyDataItem> companyItems;

	    @SerializedName("SUMMARY")
	    private HomeMarketFeedModel.HomeSummaryItem mHomeSummaryItem;

	    // Owning feed model
	    final HomeMarketFeedModel parentModel;

	    /**
	     * parentModel is final and assigned only here, so it holds whatever model the creator
	     * passes, including null.
	     */
	    public HomeCommodityGainerLoserItem(HomeMarketFeedModel model) {
	        super();
	        parentModel = model;
	    }

	    /**
	     * @return the companyItems
	     */
	    public ArrayList<CompanyDataItem> getCompanyItems() {
	        // Returns the parsed list itself, so changes made by a caller show up for every other
	        // reader of this section.
	        return companyItems;
	    }

	    /**
	     * @return the mHomeSummaryItem
	     */
	    public HomeMarketFeedModel.HomeSummaryItem getSummaryItem() {
	        return mHomeSummaryItem;
	    }

	}

	/**
	 * Unlike the gainer/loser sections, commodity market rows parse as StockDataItem and there is
	 * no SUMMARY block.
	 */
	public static class HomeCommodityItem extends BusinessObject {
	    private static final long serialVersionUID = 1L;

	    @SerializedName("COMMODITY_ITEMS")
	    private ArrayList<StockDataItem> companyItems;

	    // Owning feed model
	    final HomeMarketFeedModel parentModel;

	    public HomeCommodityItem(HomeMarketFeedModel model) {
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
	        // Stores the caller's list reference as given, so later edits to that list show
	        // through getCompanyItems.
	        this.companyItems = companyItems;
	    }

	}

	/**
	 * Company rows under the inner ETF key plus a SUMMARY block; the LIVE_TV section uses this
	 * same shape.
	 */
	public static class HomeETFItem extends BusinessObject {
	    private static final long serialVersionUID = 1L;

	    @SerializedName("ETF")
	    private ArrayList<CompanyDataItem> companyItems;

	    @SerializedName("SUMMARY")
	    private HomeMarketFeedModel.HomeSummaryItem mHomeSummaryItem;

	    // Owning feed model
	    final HomeMarketFeedModel parentModel;

	    public HomeETFItem(HomeMarketFeedModel model) {
	        super();
	        parentModel = model;
	    }

	    /**
	     * @return the companyItems
	     */
	    public ArrayList<CompanyDataItem> getCompanyItems() {
	        return companyItems;
	    }

	    public HomeMarketFeedModel.HomeSummaryItem getSummaryItem() {
	        return mHomeSummaryItem;
	    }

	}

	/**
	 * Holds only the MARKET_STATUS array; each entry is a MarketStatus carrying a date, a status
	 * and the trading window as strings.
	 */
	public static class HomeMarketDetail extends BusinessObject {
	    private static final long serialVersionUID = 1L;

	    @SerializedName("MARKET_STATUS")
	    private ArrayList<HomeMarketFeedModel.MarketStatus> marketStatus;

	    // Owning feed model
	    final HomeMarketFeedModel parentModel;

	    public HomeMarketDetail(HomeMarketFeedModel model) {
	        super();
	        parentModel = model;
	    }

	    public ArrayList<HomeMarketFeedModel.MarketStatus> getMarketStatus() {
	        return marketStatus;
	    }

	}

	/**
	 * Same shape as the ETF section, but the rows sit under the inner MUTUAL_FUND key.
	 */
	public static class HomeMutualFundItem extends BusinessObject {
	    private static final long serialVersionUID = 1L;

	    @SerializedName("MUTUAL_FUND")
	    private ArrayList<CompanyDataItem> companyItems;

	    @SerializedName("SUMMARY")
	    private HomeMarketFeedModel.HomeSummaryItem mHomeSummaryItem;

	    // Owning feed model
	    final HomeMarketFeedModel parentModel;

	    public HomeMutualFundItem(HomeMarketFeedModel model) {
	        super();
	        parentModel = model;
	    }

	    /**
	     * @return the companyItems
	     */
	    public ArrayList<CompanyDataItem> getCompanyItems() {
	        return companyItems;
	    }

	    public HomeMarketFeedModel.HomeSummaryItem getSummaryItem() {
	        return mHomeSummaryItem;
	    }

	}

	/**
	 * Shared shape for six feed sections: 52-week highs, 52-week lows, gainers, losers, volume
	 * movers and quarterly results. Each is a COMPANY array of CompanyDataItem plus a SUMMARY
	 * block.
	 */
	public static class HomeNSEGainerLoserMoverItem extends BusinessObject {
	    /**
	     * The int literal 1 widens to long, so this equals the 1L declared by the sibling classes.
	     */
	    private static final long serialVersionUID = 1;

	    @SerializedName("COMPANY")
	    private ArrayList<CompanyDataItem> companyItems;

	    @SerializedName("SUMMARY")
	    private HomeMarketFeedModel.HomeSummaryItem mHomeSummaryItem;

	    // Owning feed model
	    final HomeMarketFeedModel parentModel;

	    public HomeNSEGainerLoserMoverItem(HomeMarketFeedModel model) {
	        super();
	        parentModel = model;
	    }

	    /**
	     * @return the companyItems
	     */
	    public ArrayList<CompanyDataItem> getCompanyItems() {
	        return companyItems;
	    }

	    public HomeMarketFeedModel.HomeSummaryItem getSummaryItem() {
	        return mHomeSummaryItem;
	    }

	}

	/**
	 * Index section: INDEX_DETAIL rows parse as StockDataItem, with a summary reached through
	 * getHomeSummaryItem rather than getSummaryItem.
	 */
	public static class HomeNiftyItem extends BusinessObject {
	    private static final long serialVersionUID = 1L;

	    @SerializedName("INDEX_DETAIL")
	    private ArrayList<StockDataItem> companyItems;
	    /**
	     * This field has no SerializedName, so under Gson's default naming only a JSON key
	     * literally named isMarketClosed fills it. Otherwise it stays false until setMarketClosed
	     * runs.
	     */
	    private boolean isMarketClosed;

	    @SerializedName("SUMMARY")
	    private HomeMarketFeedModel.HomeSummaryItem mHomeSummaryItem;

	    // Owning feed model
	    final HomeMarketFeedModel parentModel;

	    public HomeNiftyItem(HomeMarketFeedModel model) {
	        super();
	        parentModel = model;
	    }

	    /**
	     * @return the companyItems
	     */
	    public ArrayList<StockDataItem> getCompanyItems() {
	        return companyItems;
	    }

	    public HomeMarketFeedModel.HomeSummaryItem getHomeSummaryItem() {
	        return mHomeSummaryItem;
	    }

	    public boolean isMarketClosed() {
	        return isMarketClosed;
	    }

	    public void setMarketClosed(boolean marketClosed) {
	        isMarketClosed = marketClosed;
	    }

	}

	/**
	 * Field for field the same as HomeNiftyItem, kept as its own type for the STOCK_SENSX key.
	 */
	public static class HomeSensexItem extends BusinessObject {
	    private static final long serialVersionUID = 1L;

	    @SerializedName("INDEX_DETAIL")
	    private ArrayList<StockDataItem> companyItems;
	    /**
	     * Like the Nifty flag, this is filled only from a same-named key or through
	     * setMarketClosed.
	     */
	    private boolean isMarketClosed;

	    @SerializedName("SUMMARY")
	    private HomeMarketFeedModel.HomeSummaryItem mHomeSummaryItem;

	    // Owning feed model
	    final HomeMarketFeedModel parentModel;

	    public HomeSensexItem(HomeMarketFeedModel model) {
	        super();
	        parentModel = model;
	    }

	    /**
	     * @return the companyItems
	     */
	    public ArrayList<StockDataItem> getCompanyItems() {
	        return companyItems;
	    }

	    public HomeMarketFeedModel.HomeSummaryItem getHomeSummaryItem() {
	        return mHomeSummaryItem;
	    }

	    public boolean isMarketClosed() {
	        return isMarketClosed;
	    }

	    public void setMarketClosed(boolean marketClosed) {
	        isMarketClosed = marketClosed;
	    }

	}

	/**
	 * Summary block shared by most list sections. Its fields carry no SerializedName, so Gson
	 * matches JSON keys to the field names as written, case included, for example lasttradeddate
	 * and SPARK_LINE_NIFTY. Renaming a field therefore stops it from being filled.
	 */
	public static class HomeSummaryItem extends BusinessObject {
	    private static final long serialVersionUID = 1L;
	    private String AUDIO_URL;
	    private String AUDIO_URL_AKAMAI;
	    private String lasttradeddate;
	    private String netWorthGainLoss;
	    private String SPARK_LINE_SENSEX;
	    private String SPARK_LINE_NIFTY;
	    private String tagName;
	    /**
	     * Counts arrive as strings too, so totalRecords must be parsed by the caller and is null
	     * when the key is absent.
	     */
	    private String totalRecords;

	    // Owning feed model
	    final HomeMarketFeedModel parentModel;

	    public HomeSummaryItem(HomeMarketFeedModel model) {
	        super();
	        parentModel = model;
	    }

	    /**
	     * @return the netWorthGainLoss
	     */
	    public String getNetWorthGainLoss() {
	        return netWorthGainLoss;
	    }

	    /**
	     * @return the lasttradeddate
	     */
	    public String getLasttradeddate() {
	        return lasttradeddate;
	    }

	    /**
	     * @return the totalRecords
	     */
	    public String getTotalRecords() {
	        return totalRecords;
	    }

	    /**
	     * @return the sPARK_LINE_SENSEX
	     */
	    public String getSPARK_LINE_SENSEX() {
	        return SPARK_LINE_SENSEX;
	    }

	    /**
	     * @return the sPARK_LINE_NIFTY
	     */
	    public String getSPARK_LINE_NIFTY() {
	        return SPARK_LINE_NIFTY;
	    }

	    /**
	     * @return the aUDIO_URL
	     */
	    public String getAUDIO_URL() {
	        return AUDIO_URL;
	    }

	    /**
	     * @return the aUDIO_URL_AKAMAI
	     */
	    public String getAUDIO_URL_AKAMAI() {
	        return AUDIO_URL_AKAMAI;
	    }

	    public String getTagName() {
	        return tagName;
	    }

	    /**
	     * tagName is the only summary value with a setter, so code can overwrite what the JSON
	     * supplied.
	     */
	    public void setTagName(String tagName) {
	        this.tagName = tagName;
	    }

	}

	/**
	 * One market status entry. Its field names double as JSON keys with leading capitals, for
	 * example Date and TradingStartTime.
	 */
	public static class MarketStatus extends BusinessObject {
	    private static final long serialVersionUID = 1L;
	    private String Date;
	    private String MarketStatus;
	    private String TradingEndTime;
	    private String TradingStartTime;

	    // Owning feed model
	    final HomeMarketFeedModel parentModel;

	    public MarketStatus(HomeMarketFeedModel model) {
	        super();
	        parentModel = model;
	    }

	    /**
	     * Date and time values stay raw strings; nothing here parses or checks their format.
	     */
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
}
