/*
 * Model for a paged news list parsed by Gson. The NewsItem array becomes HomeNewsItem entries,
 * each with an Image array of ImageType, and Pagination carries the page number and page count as
 * strings. Each item reports its NewsItemId as the base-object id. Besides the parsed fields, each
 * item holds a position and an updates flag that are normally filled by setters.
 */
package com.et.mini.models;

import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;

import java.util.ArrayList;

public class HomeNewsItems extends BusinessObject {
	private static final long serialVersionUID = 1L;
	@SerializedName("NewsItem")
	private ArrayList<HomeNewsItems.HomeNewsItem> newsItems;

	@SerializedName("Pagination")
	private HomeNewsItems.Pagination mPagination;

	/**
	 * @return the newsItems
	 */
	public ArrayList<HomeNewsItems.HomeNewsItem> getNewsItems() {
		return newsItems;
	}

	/**
	 * @return the mPagination
	 */
	public HomeNewsItems.Pagination getmPagination() {
		return mPagination;
	}

	/**
	 * Only the Image list has a SerializedName; the other text fields are matched to JSON keys by
	 * their exact field names, such as HeadLine and WebURL.
	 */
	public static class HomeNewsItem extends BusinessObject {
	    private static final long serialVersionUID = 1;
	    private String DateLine;
	    private String HeadLine;
	    private String MetaDataURL;
	    private String NewsItemId;
	    private String Secname;
	    private String Securl;
	    private String Story;
	    private String WebURL;

	    @SerializedName("Image")
	    private ArrayList<HomeNewsItems.ImageType> imagesArray;
	    /**
	     * isFromUpdates and position default to false and 0 until the setters run, unless the JSON
	     * happens to carry keys with these same names.
	     */
	    private boolean isFromUpdates;
	    private int position;

	    // Owning news list
	    final HomeNewsItems parentItems;

	    public HomeNewsItem(HomeNewsItems items) {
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
	     * Overrides the base id so that code keyed on getId sees the same value as getNewsItemId;
	     * it is null when the feed omitted NewsItemId.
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
	    public ArrayList<HomeNewsItems.ImageType> getImagesArray() {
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

	    public boolean getFromUpdates() {
	        return isFromUpdates;
	    }

	    public void setFromUpdates(boolean isFromUpdates) {
	        this.isFromUpdates = isFromUpdates;
	    }
	}

	/**
	 * Photo, PhotoCaption and Thumb are read from JSON keys of exactly these names.
	 */
	public static class ImageType extends BusinessObject {
	    private static final long serialVersionUID = 1;
	    private String Photo;
	    private String PhotoCaption;
	    private String Thumb;

	    // Owning news list
	    final HomeNewsItems parentItems;

	    public ImageType(HomeNewsItems items) {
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

	/**
	 * Page values are strings, so they must be parsed before comparing: as text, "10" sorts before
	 * "2", while as numbers 10 is greater than 2.
	 */
	public static class Pagination extends BusinessObject {
	    private static final long serialVersionUID = 1L;

	    @SerializedName("PageNo")
	    private String PageNo;

	    @SerializedName("TotalPages")
	    private String TotalPages;

	    // Owning news list
	    final HomeNewsItems parentItems;

	    public Pagination(HomeNewsItems items) {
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
}
