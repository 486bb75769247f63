/*
 * Models story metadata parsed with Gson, whose only top-level field is the "ReadMore" list. Two
 * derived views split that list by smid: getReadmore returns the items whose smid is not "6", and
 * getTopics returns the smid "6" items with repeated topic keys dropped. Both build a new list on
 * each call and return an empty one when the feed had no ReadMore key. getReadMore, by contrast,
 * hands back the raw list, which may be null.
 */
package com.et.mini.models;

import com.library.basemodels.BusinessObject;

import java.util.ArrayList;

public class MetaDataItems extends BusinessObject{
	private static final long serialVersionUID = 1L;

	@com.google.gson.annotations.SerializedName("ReadMore")
    private ArrayList<ReadMoreObject> readMore;

	public ArrayList<ReadMoreObject> getReadMore() {
		return readMore;
	}

	public class EditorPicObject extends BusinessObject{
		private static final long serialVersionUID = 1L;

		@com.google.gson.annotations.SerializedName("editorpick")
	    private ArrayList<EditorPicObjectItem> editorPickItems;

		public ArrayList<EditorPicObjectItem> getEditorPickItems() {
			return editorPickItems;
		}

	    public EditorPicObject() {
	        super();
	    }

	}

	/**
	 * These fields have no annotations, so under Gson's default naming they match the JSON keys
	 * rlsmsid, rlsimg and rlsname.
	 */
	public class EditorPicObjectItem extends BusinessObject{
		private static final long serialVersionUID = 1L;

		private String rlsmsid;
		private String rlsimg;
		private String rlsname;
		public String getRlsimg() {
			return rlsimg;
		}
		public String getRlsmsid() {
			return rlsmsid;
		}
		public String getRlsname() {
			return rlsname;
		}

	    public EditorPicObjectItem() {
	        super();
	    }

	}

	public class ReadMoreObject extends BusinessObject{
		private static final long serialVersionUID = 1L;
		
		private String topickey;
		
		private String keyid;
		
		private String keynameseo;
		
		private String smid;
		
		private String text;

		public String getKeyid() {
			return keyid;
		}

		public String getKeynameseo() {
			return keynameseo;
		}

		public String getSmid() {
			return smid;
		}

		public String getText() {
			return text;
		}

		public String getTopickey() {
			return topickey;
		}
		
	    public ReadMoreObject() {
	        super();
	    }

	}

	/**
	 * Reuses EditorPicObjectItem for its entries, so related stories and editor picks share the
	 * same three fields.
	 */
	public class RelatedStoryObject extends BusinessObject{
		private static final long serialVersionUID = 1L;

		@com.google.gson.annotations.SerializedName("relatedstories")
	    private ArrayList<EditorPicObjectItem> relatedStoryItems;

		public ArrayList<EditorPicObjectItem> getRelatedStoryItems() {
			return relatedStoryItems;
		}
		
	    public RelatedStoryObject() {
	        super();
	    }

	}
	
	/**
	 * The read-more topics shown as buttons: every ReadMore item except the companies (smid "6").
	 */
	public ArrayList<ReadMoreObject> getReadmore() {
		ArrayList<ReadMoreObject> topics = new ArrayList<ReadMoreObject>();
		if (readMore != null) {
			for (ReadMoreObject item : readMore) {
				// The constant comes first so that an item with a null smid is not dereferenced.
				// Such items count as non-companies and are kept here.
				if (!"6".equalsIgnoreCase(item.getSmid())) {
					topics.add(item);
				}
			}
		}
		return topics;
	}

	/**
	 * The companies of the story (ReadMore items with smid "6"), once per topic key, for the quote
	 * strip.
	 */
	public ArrayList<ReadMoreObject> getTopics() {
		ArrayList<ReadMoreObject> companies = new ArrayList<ReadMoreObject>();
		java.util.HashSet<String> topicKeys = new java.util.HashSet<String>();
		if (readMore != null) {
			for (ReadMoreObject item : readMore) {
				// HashSet.add returns false for a key already seen, so only the first item per
				// topic key is kept. For example, smid "6" items with keys A, B, A yield the first
				// A and the B. A null topic key is deduplicated too, keeping one item.
				if ("6".equalsIgnoreCase(item.getSmid()) && topicKeys.add(item.getTopickey())) {
					companies.add(item);
				}
			}
		}
		return companies;
	}
}
