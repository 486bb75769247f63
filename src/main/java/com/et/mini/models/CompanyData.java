/*
 * Read-only holder for one company or commodity quote row: short name, second commodity name,
 * current value, net and percentage change, symbol and close price, all as strings. With private
 * fields and no setters, values are set only by reflection-based mapping such as a JSON parser,
 * otherwise they stay null.
 */
package com.et.mini.models;

import com.library.basemodels.BusinessObject;

/**
 * POJO class for company data
 */

public class CompanyData   extends BusinessObject {

    private static final long serialVersionUID = 1L;
    private String companyShortName;
    private String commodityname2;
    private String current;
    private String netchange;
    private String percentagechange;
    private String Symbol;
    private String ClosePrice;

    public String getClosePrice() {
        return ClosePrice;
    }

    public String getCommodityname2() {
        return commodityname2;
    }

    public String getCompanyShortName() {
        return companyShortName;
    }

    public String getCurrent() {
        return current;
    }

    public String getNetchange() {
        return netchange;
    }

    public String getPercentagechange() {
        return percentagechange;
    }

    public String getSymbol() {
        return Symbol;
    }
}
