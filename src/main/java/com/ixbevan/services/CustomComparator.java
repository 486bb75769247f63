/*
 * Sorts market list data in place by a chosen column and direction. The class also serves as the
 * comparator for SensexNiftyModel items. Each sort call first stores the column and direction in
 * fields, which compare() then reads, so compare() must not be used before a sort call has set
 * them. GainerItem results are instead sorted by an anonymous comparator built from that call's
 * own arguments. Numeric columns are held as strings and parsed to float before comparing.
 */
package com.ixbevan.services;

import com.et.mini.models.GainerItem;
import com.et.mini.models.SensexNiftyModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class CustomComparator
        implements Comparator<SensexNiftyModel.SensexNifityItem> {

    /**
     * Read by compare(); true puts the smallest value first, and false reverses each comparison.
     */
    private boolean isAscending;
    /**
     * Column key matched case-insensitively in compare(); any key other than the first three,
     * including null, sorts by percent change.
     */
    private String column;

    /**
     * Strings are parsed before comparing. Ascending by price, "9" against "10.5" gives 9 < 10.5
     * and returns -1, placing 9 first, where a plain string compare would put "10.5" first. A
     * value that is not a number makes parseFloat throw NumberFormatException out of the sort.
     */
    @Override
    public int compare(final SensexNiftyModel.SensexNifityItem object1,
                       final SensexNiftyModel.SensexNifityItem object2) {
        int result = -1;
        if (isAscending) {
            // Symbols compare as strings, so ordering follows character codes and is
            // case-sensitive.
            if ("companyname".equalsIgnoreCase(column)) {
                result = object1.getSymbol().compareTo(object2.getSymbol());
            } else if ("price".equalsIgnoreCase(column)) {
                final float price1 = Float.parseFloat(object1.getLastTradedPrice());
                final float price2 = Float.parseFloat(object2.getLastTradedPrice());
                if (price1 < price2) {
                    result = -1;

                } else if (price1 > price2) {
                    result = 1;

                } else {
                    //When equals
                    result = 0;
                }
            }
            // compare by change
            else if ("change".equalsIgnoreCase(column)) {
                final float change1 = Float.parseFloat(object1.getNetChange());
                final float change2 = Float.parseFloat(object2.getNetChange());

                if (change1 < change2) {
                    result = -1;

                } else if (change1 > change2) {
                    result = 1;

                } else {
                    //When equals
                    result = 0;
                }
            } else {
                // Fallback branch: reached for the percent-change key and for every unrecognised
                // column.
                final float perchnage1 = Float.parseFloat(object1.getPercentChange());
                final float perchnage2 = Float.parseFloat(object2.getPercentChange());

                if (perchnage1 < perchnage2) {
                    result = -1;

                } else if (perchnage1 > perchnage2) {
                    result = 1;

                } else {
                    //When equals
                    result = 0;
                }
            }
        }
        // descending order
        else {
            // Descending reuses the ascending tests with the operands swapped, so for prices 9 and
            // 10.5 the result is 1 and 10.5 sorts first.
            if ("companyname".equalsIgnoreCase(column)) {
                result = object2.getSymbol().compareTo(object1.getSymbol());
            } else if ("price".equalsIgnoreCase(column)) {
                final float price1 = Float.parseFloat(object1.getLastTradedPrice());
                final float price2 = Float.parseFloat(object2.getLastTradedPrice());
                if (price2 < price1) {
                    result = -1;

                } else if (price2 > price1) {
                    result = 1;

                } else {
                    //When equals
                    result = 0;
                }
            }
            // compare by change
            else if ("change".equalsIgnoreCase(column)) {
                final float change1 = Float.parseFloat(object1.getNetChange());
                final float change2 = Float.parseFloat(object2.getNetChange());

                if (change2 < change1) {
                    result = -1;

                } else if (change2 > change1) {
                    result = 1;

                } else {
                    //When equals
                    result = 0;
                }
            } else {
                final float perchnage1 =
                        Float.parseFloat(object1.getPercentChange());
                final float perchnage2 =
                        Float.parseFloat(object2.getPercentChange());

                if (perchnage2 < perchnage1) {
                    result = -1;

                } else if (perchnage2 > perchnage1) {
                    result = 1;

                } else {
                    //When equals
                    result = 0;
                }
            }
        }
        return result;

    }

    /**
     * Sorts the gainer results list in place, writes it back through the setter and returns the
     * same item; item and its results list must be non-null, since neither is checked.
     */
    public GainerItem sort(final GainerItem item, final String column,
                           final boolean isAscending) {

        // These assignments only affect later compare() calls on this instance; the anonymous
        // comparator below captures the final parameters, which shadow the fields.
        this.column = column;
        this.isAscending = isAscending;
        ArrayList<GainerItem.SearchresultObject> tempList = item.getSearchresultsArray();
        Collections.sort(tempList, new Comparator<GainerItem.SearchresultObject>() {

            @Override
            public int compare(final GainerItem.SearchresultObject object1,
                               final GainerItem.SearchresultObject object2) {
                int result = -1;
                if (isAscending) {
                    // "seoname" sorts by name; any other column, null included, sorts by parsed
                    // percentage change.
                    if ("seoname".equalsIgnoreCase(column)) {
                        result = object1.getSeoname().compareTo(object2.getSeoname());
                    } else {
                        final float perchnage1 =
                                Float.parseFloat(object1.getPercentagechange());
                        final float perchnage2 = Float.parseFloat(object2
                                .getPercentagechange());

                        if (perchnage1 < perchnage2) {

                            result = -1;

                        } else if (perchnage1 > perchnage2) {
                            result = 1;

                        } else {
                            // When equals
                            result = 0;
                        }

                    }
                }
                // descending order
                else {
                    if ("seoname".equalsIgnoreCase(column)) {
                        result = object2.getSeoname().compareTo(object1.getSeoname());
                    } else {
                        final float perchnage1 =
                                Float.parseFloat(object1.getPercentagechange());
                        final float perchnage2 = Float.parseFloat(object2
                                .getPercentagechange());

                        if (perchnage2 < perchnage1) {
                            result = -1;

                        } else if (perchnage2 > perchnage1) {
                            result = 1;

                        } else {
                            // When equals
                            result = 0;

                        }
                    }
                }
                return result;

            }
        });
        item.setSearchresultsArray(tempList);
        return item;
    }

    /**
     * Stores the column and direction that compare() reads, then sorts the items using this object
     * as the comparator. A null model, a missing root, or a null or empty item list leaves the
     * model unchanged, and it is returned as is.
     */
    public SensexNiftyModel sort(final SensexNiftyModel model, final String column,
                                 final boolean isAscending) {

        this.column = column;
        this.isAscending = isAscending;
        if (model != null && model.getSensexNiftyRoot() != null &&
                model.getSensexNiftyRoot().getSensexNifityItems() != null &&
                model.getSensexNiftyRoot().getSensexNifityItems().size() > 0) {
            ArrayList<SensexNiftyModel.SensexNifityItem> tempList =
                    model.getSensexNiftyRoot().getSensexNifityItems();
            if (tempList.size() > 0) {

                // Sorts in place; must follow the field assignments above, since compare() reads
                // them.
                Collections.sort(tempList, this);
                model.getSensexNiftyRoot().setSensexNifityItems(tempList);
            }
        }
        return model;
    }

}
