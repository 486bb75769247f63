package com.et.mini.models;

import com.google.gson.a.c;
import com.library.basemodels.BusinessObject;

public class L2PhotoItem$NewsLineObject extends BusinessObject {

    /**
     * Holds a single photo item under "NewsLines", not a list, despite the plural key.
     */
    @c(a = "NewsLines")
    private PhotoItems$PhotoItem newsLineItems;

    // Owning photo list
    final L2PhotoItem parentItem;

    public L2PhotoItem$NewsLineObject(L2PhotoItem l2PhotoItem) {
        super();
        parentItem = l2PhotoItem;
    }

    public PhotoItems$PhotoItem getNewsLineItems() {
        return this.newsLineItems;
    }
}
