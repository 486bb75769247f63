package com.et.mini.models;

import com.google.gson.a.c;
import com.library.basemodels.BusinessObject;

import java.util.ArrayList;

/**
 * One news entry. Text fields are plain strings, and the image list is bound to "Image".
 */
public class HomeNewsItems$HomeNewsItem extends BusinessObject {
    private static final long serialVersionUID = 1;
    private String DateLine;
    private String HeadLine;
    private String MetaDataURL;
    private String NewsItemId;
    private String Secname;
    private String Securl;
    private String Story;
    private String WebURL;

    @c(a = "Image")
    private ArrayList<HomeNewsItems$ImageType> imagesArray;
    /**
     * isFromUpdates and position start as false and 0 and change only through their setters here.
     */
    private boolean isFromUpdates;
    private int position;

    // Owning news list
    final HomeNewsItems parentItems;

    public HomeNewsItems$HomeNewsItem(HomeNewsItems items) {
        super();
        parentItems = items;
    }

    /**
     * @return the metaDataURL
     */
    public String getMetaDataURL() {
        return MetaDataURL;
    }

    /**
     * @return the webURL
     */
    public String getWebURL() {
        return WebURL;
    }

    public String getNewsItemId() {
        return NewsItemId;
    }

    /**
     * Returns the same value as getNewsItemId, so identity through the base type follows the news
     * id. It is null if that id is unset.
     */
    @Override
    public String getId() {
        return NewsItemId;
    }

    /**
     * @return the story
     */
    public String getStory() {
        return Story;
    }

    /**
     * @return the headLine
     */
    public String getHeadLine() {
        return HeadLine;
    }

    /**
     * @return the dateLine
     */
    public String getDateLine() {
        return DateLine;
    }

    /**
     * @return the secname
     */
    public String getSecname() {
        return Secname;
    }

    /**
     * @return the securl
     */
    public String getSecurl() {
        return Securl;
    }

    /**
     * @return the imagesArray
     */
    public ArrayList<HomeNewsItems$ImageType> getImagesArray() {
        return imagesArray;
    }

    /**
     * @return the position
     */
    public int getPosition() {
        return position;
    }

    /**
     * @param position
     *            the position to set
     */
    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * The getter is named getFromUpdates rather than isFromUpdates, and callers use this name.
     */
    public boolean getFromUpdates() {
        return isFromUpdates;
    }

    public void setFromUpdates(boolean isFromUpdates) {
        this.isFromUpdates = isFromUpdates;
    }
}
