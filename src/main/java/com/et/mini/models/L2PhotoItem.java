package com.et.mini.models;

import com.google.gson.a.c;
import com.library.basemodels.BusinessObject;

import java.util.ArrayList;

/**
 * Wraps the list bound to "data", which is null when unset.
 */
public class L2PhotoItem extends BusinessObject {
    @c(a = "data")
    private ArrayList<L2PhotoItem$NewsLineObject> newsLineItems;

    public ArrayList<L2PhotoItem$NewsLineObject> getnewsLineItems() {
        return this.newsLineItems;
    }
}
