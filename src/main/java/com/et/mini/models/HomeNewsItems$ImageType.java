package com.et.mini.models;

import com.library.basemodels.BusinessObject;

/**
 * One image of a news item: full photo, caption and thumbnail. Each is a string that may be null.
 */
public class HomeNewsItems$ImageType extends BusinessObject {
    private static final long serialVersionUID = 1;
    private String Photo;
    private String PhotoCaption;
    private String Thumb;

    // Owning news list
    final HomeNewsItems parentItems;

    /**
     * Only stores the owning news list.
     */
    public HomeNewsItems$ImageType(HomeNewsItems items) {
        super();
        parentItems = items;
    }

    /**
     * @return the photoCaption
     */
    public String getPhotoCaption() {
        return PhotoCaption;
    }

    /**
     * @return the thumb
     */
    public String getThumb() {
        return Thumb;
    }

    /**
     * @return the photo
     */
    public String getPhoto() {
        return Photo;
    }

}
