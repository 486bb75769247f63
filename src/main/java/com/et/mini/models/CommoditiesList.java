/*
 * Gson-annotated model for a commodity table: the "CommoditiesArray" array becomes a list of
 * CommodityRow. Row keys are lower-case ("commodityname", "netchange"), unlike the capitalised
 * keys in Commodities. Every value is kept as the JSON string. Rows also carry a second expiry
 * string and a toggle flag that are not annotated.
 */
package com.et.mini.models;

import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;

import java.util.ArrayList;

/**
 * POJO class for commodityRow List
 */

public class CommoditiesList extends BusinessObject {

    private static final long serialVersionUID = 1L;
    /**
     * Stays null if the response lacks "CommoditiesArray".
     */
    @SerializedName("CommoditiesArray")
    private ArrayList<CommodityRow> arrListCommodities;

    public ArrayList<CommodityRow> getArrListCommodities() {
        return arrListCommodities;
    }

    public void setArrListCommodities(ArrayList<CommodityRow> arrListCommodities) {
        this.arrListCommodities = arrListCommodities;
    }

    /**
     * POJO class for Commodity Row
     */
    public class CommodityRow extends BusinessObject {

        private static final long serialVersionUID = 1L;
        @SerializedName("PriceQuotationUnit")
        private String PriceQuotationUnit;
        @SerializedName("Symbol")
        private String Symbol;
        @SerializedName("commodityname")
        private String commodityname;
        @SerializedName("current")
        private String current;
        @SerializedName("netchange")
        private String netchange;
        @SerializedName("percentagechange")
        private String percentagechange;
        @SerializedName("volume")
        private String volume;
        @SerializedName("expirydate")
        private String expirydate;

        /**
         * Not annotated, so Gson can fill it only from a key spelled exactly "expirydate2"; it has
         * no setter.
         */
        private String expirydate2;

        /**
         * Defaults to false, changes only through setToggle, and is read back through getToggle.
         */
        private boolean isToggle;

        public CommodityRow() {
        }

        public String getCommodityname() {
            return commodityname;
        }

        /**
         * Raw "current" value as the JSON string; it is not parsed as a number.
         */
        public String getCurrent() {
            return current;
        }

        public String getExpirydate() {
            return expirydate;
        }

        public String getExpirydate2() {
            return expirydate2;
        }

        public String getNetchange() {
            return netchange;
        }

        public String getPercentagechange() {
            return percentagechange;
        }

        public String getPriceQuotationUnit() {
            return PriceQuotationUnit;
        }

        public String getSymbol() {
            return Symbol;
        }

        public boolean getToggle() {
            return isToggle;
        }

        public String getVolume() {
            return volume;
        }

        public void setCommodityname(String commodityname) {
            this.commodityname = commodityname;
        }

        public void setCurrent(String current) {
            this.current = current;
        }

        public void setExpirydate(String expirydate) {
            this.expirydate = expirydate;
        }

        public void setNetchange(String netchange) {
            this.netchange = netchange;
        }

        public void setPercentagechange(String percentagechange) {
            this.percentagechange = percentagechange;
        }

        public void setPriceQuotationUnit(String priceQuotationUnit) {
            PriceQuotationUnit = priceQuotationUnit;
        }

        public void setSymbol(String symbol) {
            this.Symbol = symbol;
        }

        public void setToggle(boolean isToggle) {
            this.isToggle = isToggle;
        }

        public void setVolume(String volume) {
            this.volume = volume;
        }
    }

}
