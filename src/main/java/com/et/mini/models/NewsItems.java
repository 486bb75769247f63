/*
 * Parses a list of news stories with Gson from the JSON key "NewsItem". Each story is a static
 * nested class, so it can also be built on its own and filled through its setters. Unannotated
 * fields are matched to JSON keys by their own names. The id reported to BusinessObject callers
 * through getId is the story's NewsItemId, and getThumb derives a smaller thumbnail URL and stores
 * it back into the story.
 */
package com.et.mini.models;

import com.library.basemodels.BusinessObject;

import java.util.ArrayList;

public class NewsItems extends BusinessObject{
	private static final long serialVersionUID = 1L;

	@com.google.gson.annotations.SerializedName("NewsItem")
    private ArrayList<NewsItem> arrListStoryItem;

	public ArrayList<NewsItem> getArrayListNewsItem() {
		return arrListStoryItem;
	}

	public class ContentItemimageObject extends BusinessObject{
		private static final long serialVersionUID = 1L;

		private String Href;

		public String getHref() {
			return Href;
		}

	    public ContentItemimageObject() {
	        super();
	    }

	}

	/**
	 * Static, unlike the other nested models here, so instances need no enclosing NewsItems.
	 */
	public static class NewsItem extends BusinessObject {
		private static final long serialVersionUID = 1L;

		private String NewsItemId;

		private String HeadLine;

		private String Photo;

		public String
				getAssoiatedURL() {
			return AssoiatedURL;
		}

		public void setAssoiatedURL(String assoiatedURL) {
			AssoiatedURL = assoiatedURL;
		}

		private String Story;
		
		/**
		 * Starts as null and stays so unless the JSON has the key AssoiatedURL or the setter is
		 * called.
		 */
		private String AssoiatedURL = null;
		
		
		@com.google.gson.annotations.SerializedName("Thumb")
		private String Thumb;
		
		private String Agency;

		private String Entity;

		private String DateLine;

		@com.google.gson.annotations.SerializedName("ContentItem")
		private ContentItemimageObject ContentItemimage;
		
		private String Caption;
		
		
		private String PersonName;
		
		private String MetaDataURL;
		
		private String Secname;
		
		private String WebURL;
		
		private String Securl;
		
		private String AssoiatedURL1 = null;

		public String getAssoiatedURL1() {
			return AssoiatedURL1;
		}

		public String getFeedStoryURL() {
			return FeedStoryURL;
		}

		private String FeedStoryURL;
		private String SpotLightURL = null;
		
		private String videoUrl;

		private String showad;

		private String source;
		
		/**
		 * Defaults to false unless the JSON or setHeaderVisibile sets it.
		 */
		private boolean HeaderVisibile = false;


		/**
		 * Ties BusinessObject's id to NewsItemId. Both setId and setNewsItemId write that same
		 * field.
		 */
		@Override
		public String getId() {
			return NewsItemId;
		}

		public void setId(String id) {
			NewsItemId = id;
		}
		
		
		public ContentItemimageObject getContentItemimage() {
			return ContentItemimage;
		}

		public String getAgency() {
			return Agency;
		}

		public String getCaption() {
			return Caption;
		}

		public String getDateLine() {
			return DateLine;
		}

		public String getEntity() {
			return Entity;
		}

		public String getHeadLine() {
			return HeadLine;
		}

		public String getMetaDataURL() {
			return MetaDataURL;
		}

		public String getNewsItemId() {
			return NewsItemId;
		}

		public String getPersonName() {
			return PersonName;
		}

		public String getPhoto() {
			return Photo;
		}

		public String getSecname() {
			return Secname;
		}

		public String getSecurl() {
			return Securl;
		}

		public String getSpotLightURL() {
			return SpotLightURL;
		}

	    public String getStory() {
			return Story;
		}

		/**
		 * Turns a 400-wide image URL into a 100-wide one by text replacement, falling back to
		 * Photo when Thumb is null. The result is written into Thumb, so later calls return it
		 * directly. For example, Photo "img?width=400" with no Thumb leaves Thumb as
		 * "img?width=100". A second call finds no "width=400" left, so the value is unchanged.
		 * With both fields null, the method returns null.
		 */
		public String getThumb() {
			if(Thumb!=null){
				Thumb=Thumb.replace("width=400"
						,"width=100");
			}else if(Photo!=null){
				Thumb=Photo.replace("width=400"
				,"width=100");
			}
			return Thumb;
		}

		public String getWebURL() {
			return WebURL;
		}
		
		public String getVideoUrl() {
			return videoUrl;
		}
		
		public void setSecname(String secname) {
			Secname = secname;
		}
		public void setHeaderVisibile(boolean headerVisibile) {
			HeaderVisibile = headerVisibile;
		}

		public void setHeadLine(String headLine) {
			HeadLine = headLine;
		}

		public boolean isHeaderVisibile() {
			return HeaderVisibile;
		}
		
		public void setSpotLightURL(String spotLightURL) {
			SpotLightURL = spotLightURL;
		}
		
		public void setNewsItemId(String newsItemId) {
			NewsItemId = newsItemId;
		}

		public void setAssoiatedURL1(String assoiatedURL1) {
			AssoiatedURL1 = assoiatedURL1;
		}

		public void setPhoto(String photo) {
			Photo = photo;
		}

		public void setPersonName(String personName) {
			PersonName = personName;
		}

		public String getShowad() {
			return showad;
		}

		public String getSource() {
			return source;
		}

		public void setSource(String source) {
			this.source = source;
		}

	}

}
