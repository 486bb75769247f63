/*
 * Parses a photo showcase with Gson from the JSON key "showcase" into a list of photo entries.
 * Each entry holds headline, caption, section and URL strings plus two integer counts. Every field
 * has a setter, so entries can be built or adjusted in code as well as parsed.
 */
package com.et.mini.models;

import com.library.basemodels.BusinessObject;

import java.util.ArrayList;

public class PhotoItems extends BusinessObject{
    @com.google.gson.annotations.SerializedName("showcase")
    private ArrayList<PhotoItem> showCaseItems;

    public ArrayList<PhotoItem> getShowCaseItems() {
        return showCaseItems;
    }

    public class PhotoItem extends BusinessObject {

		@com.google.gson.annotations.SerializedName("HeadLine")
		private String HeadLine;

		@com.google.gson.annotations.SerializedName("SectionName")
		private String SectionName;

		@com.google.gson.annotations.SerializedName("SlideshowURL")
		private String SlideshowURL;

		@com.google.gson.annotations.SerializedName("PhotoCaption")
		private String PhotoCaption;
		/**
		 * ImageCount and TotalCount are primitive ints without annotations. They are read from
		 * keys of the same names and stay 0 when those keys are missing.
		 */
		private int ImageCount;

		private int TotalCount;
		@com.google.gson.annotations.SerializedName("WebURL")
		private String WebURL;
		@com.google.gson.annotations.SerializedName("ImageId")
		private String ImageId;
		@com.google.gson.annotations.SerializedName("SlideshowlistURL")
		private String SlideshowlistURL;
		/**
		 * SlideId and PicDate also rely on field-name matching, and SlideId is the value getId
		 * reports.
		 */
		private String SlideId;
		private String PicDate;

		public PhotoItem() {
			super();
		}

		public String getHeadLine() {
			return HeadLine;
		}

		/**
		 * Reports SlideId, not ImageId, as the BusinessObject id, so two entries with the same
		 * slide but different images share an id.
		 */
		@Override
		public String getId() {
			return SlideId;
		}

		public int getImageCount() {
			return ImageCount;
		}

		public String getImageId() {
			return ImageId;
		}

		public String getPhotoCaption() {
			return PhotoCaption;
		}

		public String getPicDate() {
			return PicDate;
		}

		public String getSectionName() {
			return SectionName;
		}

		public String getSlideId() {
			return SlideId;
		}

		public String getSlideshowURL() {
			return SlideshowURL;
		}

		public String getSlideshowlistURL() {
			return SlideshowlistURL;
		}

		public int getTotalCount() {
			return TotalCount;
		}

		public String getWebURL() {
			return WebURL;
		}

		public void setHeadLine(String headLine) {
			HeadLine = headLine;
		}

		public void setImageCount(int imageCount) {
			ImageCount = imageCount;
		}

		public void setImageId(String imageId) {
			ImageId = imageId;
		}

		public void setPhotoCaption(String photoCaption) {
			PhotoCaption = photoCaption;
		}

		public void setSectionName(String sectionName) {
			SectionName = sectionName;
		}

		public void setSlideId(String slideId) {
			SlideId = slideId;
		}

		public void setSlideshowURL(String slideshowURL) {
			SlideshowURL = slideshowURL;
		}

		public void setSlideshowlistURL(String slideshowlistURL) {
			SlideshowlistURL = slideshowlistURL;
		}

		public void setTotalCount(int totalCount) {
			TotalCount = totalCount;
		}

		public void setWebURL(String webURL) {
			WebURL = webURL;
		}

    }

}
