/*
 * Turns a list of AdapterParams entries into the flat row list an adapter displays, either
 * grouping list data into rows of several columns or splitting it into one entry per item. An
 * entry whose data object is a List is expanded unless it is marked composite, in which case the
 * whole list stays one row; any other data object passes through as a single row. Both builders
 * walk the stored entries in order and carry the most recent scroll-position listener and sticky
 * header forward onto every later row, so rows from entries without a listener still report to the
 * last one seen.
 */
package com.melmenix.library.helpers;

import com.melmenix.library.interfaces.MultiListInterfaces;

import java.util.ArrayList;
import java.util.List;

public class AdapterParamInfo {
    /**
     * Source entries, held as the same list passed to the constructor, so changes made to that
     * list later show up in the next call to either builder.
     */
    private ArrayList<AdapterParams> mArrListAdpaterParams;

    public AdapterParamInfo(ArrayList<AdapterParams> pArrListAdpaterParam) {
        mArrListAdpaterParams = pArrListAdpaterParam;
    }

    /**
     * @return number of row view types used for multiple items in single row
     */
    public int getMultipleItemRowViewTypeCount() { //todo: implement that

        return 0;
    }

    /**
     * @return number of row view types used for single item in single row
     */
    public int getSingleItemRowViewTypeCount() {  //todo: implement that

        return 0;
    }


    /**
     * List of adapter parameters with multiple items per row
     */
    public List<AdapterParams> getListForMultiItemAdapter() {
        // Output rows in source order, built as new AdapterParams objects on each call.
        List<AdapterParams> arrList = new ArrayList<>();

        // Declared outside the loop so a listener and header found on one entry stay assigned to
        // every following row until another entry supplies its own; before any entry has a
        // listener both are null.
        MultiListInterfaces.OnMultiListScrollPositionListner mOnMultiListItemAtFirstPositionListner = null;
        Object mStickyHeaderObject = null;

        for (int i = 0; i < mArrListAdpaterParams.size(); i++) {
            AdapterParams adapterParams = mArrListAdpaterParams.get(i);

            if (adapterParams.getDataObject() instanceof List) {

                List<?> listOfItem = (List) adapterParams.getDataObject();

                if (!adapterParams.getCompositeViewStatus()) {
                    int coloumNumber = adapterParams.getNumOfColumn();
                    // Row count is the item count divided by the column count, rounded up: 7 items
                    // in 3 columns gives ceil(7 / 3.0) = 3 rows, while an empty list gives 0 rows
                    // and that entry adds nothing.
                    int loopForNewAdapterparams = (int) Math.ceil((1.0f * listOfItem.size()) / coloumNumber);

                    for (int j = 0; j < loopForNewAdapterparams; j++) {

                        List<Object> dummyList = new ArrayList<>();
                        // Fills row j with positions j*cols through j*cols+cols-1; with 7 items
                        // and 3 columns row 2 covers positions 6, 7 and 8, and the bound check
                        // keeps only position 6, so the last row can hold fewer items than the
                        // column count.
                        for (int k = 0; k < coloumNumber; k++) {
                            int dummyPosition = j * coloumNumber + k;
                            if (dummyPosition < listOfItem.size())
                                dummyList.add(listOfItem.get(dummyPosition));
                        }
                        AdapterParams adapterParams1 = new AdapterParams(dummyList, adapterParams.getViewClassName());
                        // The column count is copied so the row's consumer knows how many cells
                        // the row is laid out for, even when the row is short.
                        adapterParams1.setNumOfColumn(coloumNumber);

                        //Set AdapterParams
                        if (adapterParams.getOnMultiListItemScrollPositionListner() != null) {
                            mOnMultiListItemAtFirstPositionListner = adapterParams.getOnMultiListItemScrollPositionListner();
                            // Without an explicit sticky header the entry's whole data object is
                            // used, which here is the full source list rather than this row's
                            // slice.
                            if (adapterParams.getStickyHeaderObject() != null)
                                mStickyHeaderObject = adapterParams.getStickyHeaderObject();
                            else
                                mStickyHeaderObject = adapterParams.getDataObject();
                        }
                        adapterParams1.setOnMultiListItemAtFirstPositionListner(mOnMultiListItemAtFirstPositionListner);
                        adapterParams1.setStickyHeaderObject(mStickyHeaderObject);
                        // The source entry's isFirstLast flag is copied onto every row it
                        // produces.
                        adapterParams1.setItemAsFirstVisible(adapterParams.isFirstLast());
                        arrList.add(adapterParams1);
                    }
                } else {
                    // A composite entry keeps its whole list in one row object, with no column
                    // split.
                    AdapterParams adapterParams1 = new AdapterParams(listOfItem, adapterParams.getViewClassName());
                    //Set AdapterParams
                    if (adapterParams.getOnMultiListItemScrollPositionListner() != null) {
                        mOnMultiListItemAtFirstPositionListner = adapterParams.getOnMultiListItemScrollPositionListner();
                        if (adapterParams.getStickyHeaderObject() != null)
                            mStickyHeaderObject = adapterParams.getStickyHeaderObject();
                        else
                            mStickyHeaderObject = adapterParams.getDataObject();
                    }
                    adapterParams1.setOnMultiListItemAtFirstPositionListner(mOnMultiListItemAtFirstPositionListner);
                    adapterParams1.setStickyHeaderObject(mStickyHeaderObject);
                    adapterParams1.setItemAsFirstVisible(adapterParams.isFirstLast());
                    arrList.add(adapterParams1);
                }
            } else {

                // Non-list data becomes one row holding the same data object and view class.
                AdapterParams adapterParams1 = new AdapterParams(adapterParams.getDataObject(), adapterParams.getViewClassName());
                //Set AdapterParams
                if (adapterParams.getOnMultiListItemScrollPositionListner() != null) {
                    mOnMultiListItemAtFirstPositionListner = adapterParams.getOnMultiListItemScrollPositionListner();
                    if (adapterParams.getStickyHeaderObject() != null)
                        mStickyHeaderObject = adapterParams.getStickyHeaderObject();
                    else
                        mStickyHeaderObject = adapterParams.getDataObject();
                }
                adapterParams1.setOnMultiListItemAtFirstPositionListner(mOnMultiListItemAtFirstPositionListner);
                adapterParams1.setStickyHeaderObject(mStickyHeaderObject);
                adapterParams1.setItemAsFirstVisible(adapterParams.isFirstLast());
                arrList.add(adapterParams1);
            }

        }
        return arrList;
    }

    /**
     * List of adapter parameters with a single item per row
     */
    public List<AdapterParams> getListForSingleItemAdapter() {
        List<AdapterParams> arrList = new ArrayList<>();
        MultiListInterfaces.OnMultiListScrollPositionListner mOnMultiListItemAtFirstPositionListner = null;
        Object mStickyHeaderObject = null;
        for (int i = 0; i < mArrListAdpaterParams.size(); i++) {
            AdapterParams adapterParams = mArrListAdpaterParams.get(i);

            if (adapterParams.getDataObject() instanceof List) {

                List<?> listOfItem = (List) adapterParams.getDataObject();

                if (!adapterParams.getCompositeViewStatus()) {

                    // Each list element becomes its own row holding that element itself rather
                    // than a list, reusing the source entry's view class; a list of 4 items yields
                    // 4 rows and an empty list yields none.
                    for (int j = 0; j < listOfItem.size(); j++) {

                        AdapterParams adapterParams1 = new AdapterParams(listOfItem.get(j), adapterParams.getViewClassName());

                        //Set AdapterParams
                        if (adapterParams.getOnMultiListItemScrollPositionListner() != null) {
                            mOnMultiListItemAtFirstPositionListner = adapterParams.getOnMultiListItemScrollPositionListner();
                            // The fallback header is the whole source list, so every row split
                            // from the same entry shares it.
                            if (adapterParams.getStickyHeaderObject() != null)
                                mStickyHeaderObject = adapterParams.getStickyHeaderObject();
                            else
                                mStickyHeaderObject = adapterParams.getDataObject();
                        }

                        adapterParams1.setOnMultiListItemAtFirstPositionListner(mOnMultiListItemAtFirstPositionListner);
                        adapterParams1.setStickyHeaderObject(mStickyHeaderObject);
                        adapterParams1.setItemAsFirstVisible(adapterParams.isFirstLast());

                        arrList.add(adapterParams1);

                    }
                } else {
                    // As in the multi-column builder, a composite entry stays one row holding the
                    // entire list.
                    AdapterParams adapterParams1 = new AdapterParams(listOfItem, adapterParams.getViewClassName());
                    //Set AdapterParams
                    if (adapterParams.getOnMultiListItemScrollPositionListner() != null) {
                        mOnMultiListItemAtFirstPositionListner = adapterParams.getOnMultiListItemScrollPositionListner();
                        if (adapterParams.getStickyHeaderObject() != null)
                            mStickyHeaderObject = adapterParams.getStickyHeaderObject();
                        else
                            mStickyHeaderObject = adapterParams.getDataObject();
                    }

                    adapterParams1.setOnMultiListItemAtFirstPositionListner(mOnMultiListItemAtFirstPositionListner);
                    adapterParams1.setStickyHeaderObject(mStickyHeaderObject);
                    adapterParams1.setItemAsFirstVisible(adapterParams.isFirstLast());
                    arrList.add(adapterParams1);
                }
            } else {

                // Non-list data passes through as one row, with the carried listener and header
                // applied like any other row.
                AdapterParams adapterParams1 = new AdapterParams(adapterParams.getDataObject(), adapterParams.getViewClassName());
                //Set AdapterParams
                if (adapterParams.getOnMultiListItemScrollPositionListner() != null) {
                    mOnMultiListItemAtFirstPositionListner = adapterParams.getOnMultiListItemScrollPositionListner();
                    if (adapterParams.getStickyHeaderObject() != null)
                        mStickyHeaderObject = adapterParams.getStickyHeaderObject();
                    else
                        mStickyHeaderObject = adapterParams.getDataObject();
                }
                adapterParams1.setOnMultiListItemAtFirstPositionListner(mOnMultiListItemAtFirstPositionListner);
                adapterParams1.setStickyHeaderObject(mStickyHeaderObject);
                adapterParams1.setItemAsFirstVisible(adapterParams.isFirstLast());
                arrList.add(adapterParams1);
            }

        }
        return arrList;
    }

    /**
     * Checks whether no entry has more than one column
     */
    public Boolean isAllRowSingleItem() {
        // Starts true so an empty source list counts as all single-item; column counts of 0 or 1
        // keep it true, and the loop stops at the first entry with more than 1.
        Boolean allRowSingleItem = true;
        for (AdapterParams adapterParams : mArrListAdpaterParams) {
            if (adapterParams.getNumOfColumn() > 1) {
                allRowSingleItem = false;
                break;
            }
        }
        return allRowSingleItem;
    }
}
