package com.et.mini.models;

import com.google.gson.a.c;
import com.library.basemodels.BusinessObject;

/**
 * Page position of a news list. Both values are strings, so callers parse them and handle null or
 * non-numeric text.
 */
public class HomeNewsItems$Pagination extends BusinessObject {
    private static final long serialVersionUID = 1L;

    @c(a = "PageNo")
    private String PageNo;

    @c(a = "TotalPages")
    private String TotalPages;

    // Owning news list
    final HomeNewsItems parentItems;

    /**
     * Only stores the owning news list.
     */
    public HomeNewsItems$Pagination(HomeNewsItems items) {
        super();
        parentItems = items;
    }

    /**
     * @return the totalPages
     */
    public String getTotalPages() {
        return TotalPages;
    }

    /**
     * @return the pageNo
     */
    public String getPageNo() {
        return PageNo;
    }

}
