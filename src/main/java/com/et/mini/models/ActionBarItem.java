/*
 * Serializable holder for one action bar entry: a heading, last-updated text, a URL, and flags for
 * selection, share, favourite and search.
 */
package com.et.mini.models;

import java.io.Serializable;

/**
 * POJO class for Action bar item.
 */

public class ActionBarItem implements Serializable {

    private String heading;
    private String lastUpdatedAt;
    /**
     * Boxed Boolean, so passing null to setIsSelected or setSelectionStatus makes both getters
     * return null, and unboxing that result would throw.
     */
    private Boolean isSelected = false;
    private boolean isShare = false;
    private boolean isFavourite = false;
    private boolean isSearch = false;
    private String url;

    /**
     * Fixed version id for Java serialisation of this holder.
     */
    private static final long serialVersionUID = 1L;

    public String getHeading() {
        return heading;
    }

    public Boolean getIsSelected() {
        return isSelected;
    }

    public String getLastUpdatedAt() {
        return lastUpdatedAt;
    }

    public String getUrl() {
        return url;
    }

    public boolean isFavourite() {
        return isFavourite;
    }

    public boolean isSearch() {
        return isSearch;
    }

    /**
     * Reads the same field as getIsSelected.
     */
    public Boolean isSelected() {
        return isSelected;
    }

    public boolean isShare() {
        return isShare;
    }

    public void setFavourite(boolean isFavourite) {
        this.isFavourite = isFavourite;
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }

    public void setIsSelected(Boolean isSelected) {
        this.isSelected = isSelected;
    }

    public void setLastUpdatedAt(String lastUpdatedAt) {
        this.lastUpdatedAt = lastUpdatedAt;
    }

    public void setSearch(boolean isSearch) {
        this.isSearch = isSearch;
    }

    /**
     * Same effect as setIsSelected.
     */
    public void setSelectionStatus(Boolean isSelected) {
        this.isSelected = isSelected;
    }

    public void setShare(boolean isShare) {
        this.isShare = isShare;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
