package com.et.mini.models;

import com.library.basemodels.BusinessObject;

/**
 * Summary block shared by most sections. Every value is kept as a string, and any value may be
 * null.
 */
public class HomeMarketFeedModel$HomeSummaryItem extends BusinessObject {
    private static final long serialVersionUID = 1L;
    private String AUDIO_URL;
    private String AUDIO_URL_AKAMAI;
    private String lasttradeddate;
    private String netWorthGainLoss;
    private String SPARK_LINE_SENSEX;
    private String SPARK_LINE_NIFTY;
    private String tagName;
    /**
     * totalRecords is a string, so callers parse it and must handle null or non-numeric text.
     */
    private String totalRecords;

    // Owning feed model
    final HomeMarketFeedModel parentModel;

    public HomeMarketFeedModel$HomeSummaryItem(HomeMarketFeedModel model) {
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
     * tagName is the only summary value with a setter here.
     */
    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

}
