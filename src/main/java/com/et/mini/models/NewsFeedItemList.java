/*
 * Maps a news feed parsed with Gson into a list of items under "NewsItem" and a page record under
 * "Pagination". Each item has a headline and a list of images, and each image gives photo and
 * thumbnail URLs and a caption.
 */
package com.et.mini.models;

import com.library.basemodels.BusinessObject;

import java.util.ArrayList;

public class NewsFeedItemList extends BusinessObject{

    private static final long serialVersionUID = 1L;


    @com.google.gson.annotations.SerializedName("NewsItem")
     private ArrayList<NewsFeedItem> newsItems;
	
	public ArrayList<NewsFeedItem> getNewsItems() {
        return newsItems;
    }
	
	
	/**
	   * Used to get page details.
	   * */
	  @com.google.gson.annotations.SerializedName("Pagination")
	  private Pagination mPagination;
	  
	  public Pagination getmPagination() {
	        return mPagination;
	    }

	/**
	 * These fields carry no annotations, so under Gson's default naming the JSON keys must read
	 * photo, Thumb and PhotoCaption exactly.
	 */
	public class ImageType extends BusinessObject {
	  private String photo;
	  private String Thumb;
	  private String PhotoCaption;

	  public ImageType() {
	      super();
	  }


	public String getPhoto() {
	    return photo;
	}


	public String getPhotoCaption() {
	    return PhotoCaption;
	}


	public String getThumb() {
	    return Thumb;
	}

	}

	public class NewsFeedItem extends BusinessObject {

	  /**
	   * Read from the JSON key HeadLine, matched by field name.
	   */
	  private String HeadLine;
	  @com.google.gson.annotations.SerializedName("Image")
	  private ArrayList<ImageType> imagesArray;

	  public NewsFeedItem() {
	      super();
	  }

	  public ArrayList<ImageType> getImagesArray() {
	        return imagesArray;
	    }

	    public String getHeadLine() {
	        return HeadLine;
	    }

	}

	/**
	 * Both page values are kept as strings, as the feed sends them.
	 */
	public class Pagination extends BusinessObject {

		  @com.google.gson.annotations.SerializedName("TotalPages")
		    private String TotalPages;
		    
		    @com.google.gson.annotations.SerializedName("PageNo")
		    private String PageNo;

		    public Pagination() {
		        super();
		    }

	}

}
