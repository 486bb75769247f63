package com.et.mini.models;

import com.google.gson.a.c;
import com.library.basemodels.BusinessObject;

import java.util.ArrayList;

/**
 * POJO class for commodity details
 */

public class CommodityDetails extends BusinessObject {


    private static final long serialVersionUID = 1L;
    /**
     * This holds a single detail object, not a list, even though the getter name is plural.
     */
    @c(a = "data")
    private CommodityDetail commodityDetail;

    public CommodityDetail getCommodityDetails() {
        return commodityDetail;
    }

    /*
     * POJO class for Commodity Detail
     */
    public class CommodityDetail extends BusinessObject {

        private static final long serialVersionUID = 1L;
        @c(a = "AverageTradedPrice")
        private String AverageTradedPrice;
        @c(a = "BestBuyPrice")
        private String BestBuyPrice;
        @c(a = "BestBuyQty")
        private String BestBuyQty;
        @c(a = "BestSellPrice")
        private String BestSellPrice;
        @c(a = "BestSellQty")
        private String BestSellQty;
        @c(a = "CommodityName")
        private String CommodityName;
        private String DateTime;
        private String DiscountPremium;
        /**
         * The expiry dates are exposed two ways: ExpiryDates as one string and ExpiryDatesNew as a
         * list object, which may itself be null.
         */
        @c(a = "ExpiryDates")
        private String ExpiryDates;
        @c(a = "ExpiryDatesNew")
        private ExpiryDatesNew ExpiryDatesNew;
        @c(a = "LastTradedPrice")
        private String LastTradedPrice;
        @c(a = "NetChange")
        private String NetChange;
        @c(a = "OpenIntNetChange")
        private String OpenIntNetChange;
        @c(a = "OpenIntPercChange")
        private String OpenIntPercChange;
        @c(a = "OpenInterest")
        private String OpenInterest;
        @c(a = "OpenPrice")
        private String OpenPrice;
        @c(a = "PercentChange")
        private String PercentChange;
        private String PreviousClosePrice;
        @c(a = "PriceQuotationUnit")
        private String PriceQuotationUnit;
        private String Segment;
        private String SpotPrice;
        private String SpotSymbol;
        private String Spread;
        @c(a = "Symbol")
        private String Symbol;
        private String Volume;
        /**
         * The getter names differ from the tags. annualHighPrice and annualLowPrice come from
         * "ContractHighPrice" and "ContractLowPrice", and todayHighPrice and todayLowPrice come
         * from "HighPrice" and "LowPrice".
         */
        @c(a = "ContractHighPrice")
        private String annualHighPrice;
        @c(a = "ContractLowPrice")
        private String annualLowPrice;
        /**
         * lotSize and tickSize are strings like every other value here and must be parsed before
         * any arithmetic.
         */
        @c(a = "lotSize")
        private String lotSize;
        @c(a = "tickSize")
        private String tickSize;
        @c(a = "HighPrice")
        private String todayHighPrice;
        @c(a = "LowPrice")
        private String todayLowPrice;
        @c(a = "unit")
        private String unit;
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
        @c(a = "expirydate")
        private ArrayList<String> arrExpiryDate;

        public ExpiryDatesNew() {
        }

        /**
         * This returns the stored list itself, not a copy, so changes made by a caller alter this
         * object. The result is null when nothing was stored.
         */
        public ArrayList<String> getArrayListDateItem() {
            return arrExpiryDate;
        }
    }
}
