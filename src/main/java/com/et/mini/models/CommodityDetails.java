/*
 * Gson-annotated model for one commodity's detail: the "data" object becomes a single
 * CommodityDetail. Most fields carry explicit keys, and the unannotated ones are matched by their
 * exact field names. The fields have getters only, so values come only from parsing. Expiry dates
 * arrive two ways: as the plain ExpiryDates string and as an ExpiryDatesNew object holding an
 * "expirydate" string array.
 */
package com.et.mini.models;

import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;

import java.util.ArrayList;

/**
 * POJO class for commodity details
 */

public class CommodityDetails extends BusinessObject {


    private static final long serialVersionUID = 1L;
    /**
     * The getter below is named getCommodityDetails, but it returns this one object.
     */
    @SerializedName("data")
    private CommodityDetail commodityDetail;

    public CommodityDetail getCommodityDetails() {
        return commodityDetail;
    }

    /*
     * POJO class for Commodity Detail
     */
    public class CommodityDetail extends BusinessObject {

        private static final long serialVersionUID = 1L;
        @SerializedName("AverageTradedPrice")
        private String AverageTradedPrice;
        @SerializedName("BestBuyPrice")
        private String BestBuyPrice;
        @SerializedName("BestBuyQty")
        private String BestBuyQty;
        @SerializedName("BestSellPrice")
        private String BestSellPrice;
        @SerializedName("BestSellQty")
        private String BestSellQty;
        @SerializedName("CommodityName")
        private String CommodityName;
        /**
         * Unannotated fields such as DateTime, Segment or Spread are filled only when the JSON key
         * matches the field name exactly, including its capital letter.
         */
        private String DateTime;
        private String DiscountPremium;
        @SerializedName("ExpiryDates")
        private String ExpiryDates;
        /**
         * The nested object whose "expirydate" array lists the available expiry dates as strings.
         */
        @SerializedName("ExpiryDatesNew")
        private ExpiryDatesNew ExpiryDatesNew;
        @SerializedName("LastTradedPrice")
        private String LastTradedPrice;
        @SerializedName("NetChange")
        private String NetChange;
        @SerializedName("OpenIntNetChange")
        private String OpenIntNetChange;
        @SerializedName("OpenIntPercChange")
        private String OpenIntPercChange;
        @SerializedName("OpenInterest")
        private String OpenInterest;
        @SerializedName("OpenPrice")
        private String OpenPrice;
        @SerializedName("PercentChange")
        private String PercentChange;
        private String PreviousClosePrice;
        @SerializedName("PriceQuotationUnit")
        private String PriceQuotationUnit;
        private String Segment;
        private String SpotPrice;
        private String SpotSymbol;
        private String Spread;
        @SerializedName("Symbol")
        private String Symbol;
        private String Volume;
        /**
         * ContractHighPrice is exposed as the annual high and ContractLowPrice below as the annual
         * low, while HighPrice and LowPrice become the day's high and low.
         */
        @SerializedName("ContractHighPrice")
        private String annualHighPrice;
        @SerializedName("ContractLowPrice")
        private String annualLowPrice;
        /**
         * lotSize and tickSize are kept as strings; any arithmetic on them needs parsing first.
         */
        @SerializedName("lotSize")
        private String lotSize;
        @SerializedName("tickSize")
        private String tickSize;
        @SerializedName("HighPrice")
        private String todayHighPrice;
        @SerializedName("LowPrice")
        private String todayLowPrice;
        @SerializedName("unit")
        private String unit;
        /**
         * ExpiryDate and ExpiryDate2 have no annotation or setter, so they stay null unless the
         * JSON carries keys with exactly these names.
         */
        private String ExpiryDate;
        private String ExpiryDate2;

        public CommodityDetail() {
        }

        public String getAnnualHighPrice() {
            return annualHighPrice;
        }

        public String getAnnualLowPrice() {
            return annualLowPrice;
        }

        public String getAverageTradedPrice() {
            return AverageTradedPrice;
        }

        public String getBestBuyPrice() {
            return BestBuyPrice;
        }

        public String getBestBuyQty() {
            return BestBuyQty;
        }

        public String getBestSellPrice() {
            return BestSellPrice;
        }

        public String getBestSellQty() {
            return BestSellQty;
        }

        public String getCommodityName() {
            return CommodityName;
        }

        public String getDateTime() {
            return DateTime;
        }

        public String getDiscountPremium() {
            return DiscountPremium;
        }

        public String getExpiryDate() {
            return ExpiryDate;
        }

        public String getExpiryDate2() {
            return ExpiryDate2;
        }

        public String getExpiryDates() {
            return ExpiryDates;
        }

        /**
         * Null when the response has no "ExpiryDatesNew" object.
         */
        public ExpiryDatesNew getExpiryDatesNew() {
            return ExpiryDatesNew;
        }

        public String getLastTradedPrice() {
            return LastTradedPrice;
        }

        public String getLotSize() {
            return lotSize;
        }

        public String getNetChange() {
            return NetChange;
        }

        public String getOpenIntNetChange() {
            return OpenIntNetChange;
        }

        public String getOpenIntPercChange() {
            return OpenIntPercChange;
        }

        public String getOpenInterest() {
            return OpenInterest;
        }

        public String getOpenPrice() {
            return OpenPrice;
        }

        public String getPercentChange() {
            return PercentChange;
        }

        public String getPreviousClosePrice() {
            return PreviousClosePrice;
        }

        public String getPriceQuotationUnit() {
            return PriceQuotationUnit;
        }

        public String getSegment() {
            return Segment;
        }

        public String getSpotPrice() {
            return SpotPrice;
        }

        public String getSpotSymbol() {
            return SpotSymbol;
        }

        public String getSpread() {
            return Spread;
        }

        public String getSymbol() {
            return Symbol;
        }

        public String getTickSize() {
            return tickSize;
        }

        public String getTodayHighPrice() {
            return todayHighPrice;
        }

        public String getTodayLowPrice() {
            return todayLowPrice;
        }

        public String getUnit() {
            return unit;
        }

        public String getVolume() {
            return Volume;
        }
    }

    /**
     * POJO class for arrList of expiry dates
     */
    public class ExpiryDatesNew extends BusinessObject {

        private static final long serialVersionUID = 1L;
        @SerializedName("expirydate")
        private ArrayList<String> arrExpiryDate;

        public ExpiryDatesNew() {
        }

        /**
         * Returns the list parsed from "expirydate", or null if that key was missing.
         */
        public ArrayList<String> getArrayListDateItem() {
            return arrExpiryDate;
        }
    }
}
