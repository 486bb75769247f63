/*
 * Gson-annotated model for a commodity list response: the "data" array becomes a list of Commodity
 * rows. Each row holds name, symbol, price, change and units exactly as the text in the JSON, with
 * no numeric parsing.
 */
package com.et.mini.models;

import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;

import java.util.ArrayList;

/**
 * POJO class for commodities
 */

public class Commodities extends BusinessObject {

    private static final long serialVersionUID = 1L;
    /**
     * Stays null when the JSON has no "data" key.
     */
    @SerializedName("data")
    private ArrayList<Commodity> arrListCommodities;

    public ArrayList<Commodity> getArrListCommodities() {
        return arrListCommodities;
    }

    public void setArrListCommodities(
            ArrayList<Commodity> arrListCommodities) {
        this.arrListCommodities = arrListCommodities;
    }

    /**
     * POJO class fot commodity
     */
    public class Commodity extends BusinessObject {

        private static final long serialVersionUID = 1L;
        /**
         * The field keeps the capitalised JSON name; its accessors are getPriceQuotationUnit and
         * setPriceQuotationUnit.
         */
        @SerializedName("PriceQuotationUnit")
        private String PriceQuotationUnit;
        @SerializedName("Symbol")
        private String Symbol;
        /**
         * The JSON key NetChange is stored under the shorter name change, and LastTradedPrice
         * below under price.
         */
        @SerializedName("NetChange")
        private String change;
        @SerializedName("CommodityName")
        private String commodityName;
        @SerializedName("LastTradedPrice")
        private String price;
        @SerializedName("unit")
        private String unit;

        public Commodity() {
        }

        public String getChange() {
            return change;
        }

        public String getCommodityName() {
            return commodityName;
        }

        public String getPrice() {
            return price;
        }

        public String getPriceQuotationUnit() {
            return PriceQuotationUnit;
        }

        /**
         * Symbol has a getter but no setter, so it is filled only from JSON.
         */
        public String getSymbol() {
            return Symbol;
        }

        public String getUnit() {
            return unit;
        }

        public void setChange(String change) {
            this.change = change;
        }

        public void setCommodityName(String commodityName) {
            this.commodityName = commodityName;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setPriceQuotationUnit(String priceQuotationUnit) {
            PriceQuotationUnit = priceQuotationUnit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }
    }
}
