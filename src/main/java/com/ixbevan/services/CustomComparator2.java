/*
 * Wraps a caller-supplied comparison callback as a Comparator over BusinessObject. It resolves a
 * class by name at construction and casts both operands to it before each comparison; sort()
 * applies this to a list in place.
 */
package com.ixbevan.services;

import com.library.basemodels.BusinessObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class CustomComparator2
        implements Comparator<BusinessObject> {

    OnCompareListener mCompareListener;

    public interface OnCompareListener {

        public int compare(BusinessObject object1, BusinessObject object2);

    }
    private Class<?> mClass;
    private String   mClassName;

    public CustomComparator2(final String className, OnCompareListener listener) {
        this.mClassName = className;
        this.mCompareListener = listener;

        // getting Class With Class Name.
        try {
            // If the name cannot be resolved, the trace is printed and mClass stays null, so
            // sort() then returns the list unsorted.
            this.mClass = Class.forName(this.mClassName);
        } catch (final ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int compare(final BusinessObject object1, final BusinessObject object2) {

        // An object that is not an instance of the resolved class makes cast throw
        // ClassCastException.
        final BusinessObject object = (BusinessObject) mClass.cast(object1);
        final BusinessObject object3 = (BusinessObject) mClass.cast(object2);
        return this.mCompareListener.compare(object, object3);

    }


    public ArrayList<?> sort(final ArrayList<?> listItems) {

        ArrayList<?> tempList = listItems;

        // Sort only when the class could be resolved
        if (mClass != null) {
            Collections.sort((ArrayList<BusinessObject>) tempList, this);
        }

        return tempList;
    }

}
