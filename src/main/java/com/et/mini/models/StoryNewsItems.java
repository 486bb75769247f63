/*
 * Mirrors a nested story payload: "NewsML" holds "NewsItem", which carries editor picks, read-more
 * keywords and related stories. Editor picks and related stories both end in lists of
 * EditorPicObjectItem, so one item type serves either list, while read-more entries use
 * ReadMoreItem. Callers must null-check each level, since a missing key leaves that wrapper or
 * list null.
 */
package com.et.mini.models;

import com.library.basemodels.BusinessObject;

import java.util.ArrayList;

public class StoryNewsItems extends BusinessObject{

	private static final long serialVersionUID = 1L;
	@com.google.gson.annotations.SerializedName("NewsML")
	private NewsMLObject newsMLObject ;

	public class NewsMLObject extends BusinessObject{
		private static final long serialVersionUID = 1L;
		@com.google.gson.annotations.SerializedName("NewsItem")
		private NewsItemObject newsItemObject ;
		
		public NewsItemObject getNewsItemObject(){
			return newsItemObject;
		}
	}
	public class NewsItemObject extends BusinessObject{
		private static final long serialVersionUID = 1L;
		/**
		 * Typed as EditorPicObject, which holds the "editorpick" list.
		 */
		@com.google.gson.annotations.SerializedName("Editorpick")
		private EditorPicObject editorPicObject ;
		/**
		 * ReadMore is a direct array, whereas Editorpick and RelatedStories each wrap their list
		 * in one more object with a lowercase key.
		 */
		@com.google.gson.annotations.SerializedName("ReadMore")
		private ArrayList<ReadMoreItem> readMoreItems ;
		@com.google.gson.annotations.SerializedName("RelatedStories")
		private RelatedStoryObject relatedStoryObject ;
		
		public EditorPicObject getEditorPicObject() {
			return editorPicObject;
		}
		public ArrayList<ReadMoreItem> getReadMoreItems() {
			return readMoreItems;
		}
		public RelatedStoryObject getRelatedStoryObject() {
			return relatedStoryObject;
		}
	}
	public class ReadMoreItem extends BusinessObject{
		private static final long serialVersionUID = 1L;
		/**
		 * These keys start with "@", so the JSON must use the same prefix for the values to be
		 * read.
		 */
		@com.google.gson.annotations.SerializedName("@keyid")
		private String keyId ;
		@com.google.gson.annotations.SerializedName("@keynameseo")
		private String keySeoName ;
		@com.google.gson.annotations.SerializedName("@smid")
		private String smid ;
		
		public String getKeyId() {
			return keyId;
		}
		public String getKeySeoName() {
			return keySeoName;
		}
		public String getSmid() {
			return smid;
		}
	}
	public class RelatedStoryObject extends BusinessObject{
		private static final long serialVersionUID = 1L;
		/**
		 * Reuses EditorPicObjectItem, so related stories must carry the same rlsmsid, rlsimg and
		 * rlsname keys as editor picks.
		 */
		@com.google.gson.annotations.SerializedName("relatedstories")
		private ArrayList<EditorPicObjectItem> relatedStoryItems ;
		public ArrayList<EditorPicObjectItem> getRelatedStoryItems() {
			return relatedStoryItems;
		}
	}
	public class EditorPicObject extends BusinessObject{
		private static final long serialVersionUID = 1L;
		@com.google.gson.annotations.SerializedName("editorpick")
		private ArrayList<EditorPicObjectItem> editorPickItems ;
		public ArrayList<EditorPicObjectItem> getEditorPickItems() {
			return editorPickItems;
		}
	}
	public class EditorPicObjectItem extends BusinessObject{
		private static final long serialVersionUID = 1L;
		/**
		 * These fields have no annotations, so under Gson's default naming the keys must be
		 * exactly rlsmsid, rlsimg and rlsname.
		 */
		private String rlsmsid ;
		private String rlsimg ;
		private String rlsname ;
		public String getRlsimg() {
			return rlsimg;
		}
		public String getRlsmsid() {
			return rlsmsid;
		}
		public String getRlsname() {
			return rlsname;
		}
	}
	
	public NewsMLObject getNewsMLObject(){
		return newsMLObject;
	}
}
