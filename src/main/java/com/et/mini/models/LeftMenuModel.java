/*
 * Holds a left-menu feed parsed with Gson. The feed is a list of menu entries under the JSON key
 * "Item", and each entry has its own display and URL strings plus an optional list of sub-entries
 * under the key "secion". The three levels are inner classes, so each entry and sub-entry belongs
 * to an instance of its enclosing class. Apart from the default-name and position setters, the
 * values are read-only once parsed.
 */
package com.et.mini.models;

import com.library.basemodels.BusinessObject;

import java.util.ArrayList;

public class LeftMenuModel extends BusinessObject{
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Stays null when the feed has no "Item" key, and the getter returns that null rather than an
	 * empty list.
	 */
	@com.google.gson.annotations.SerializedName("Item")
    private ArrayList<LeftMenuDetails> leftMenuDetails;

	public ArrayList<LeftMenuDetails> getLeftMenuDetails() {
		return leftMenuDetails;
	}

	/**
	 * One menu entry. Its field names match the JSON keys given in the annotations, including
	 * capitalised keys such as "Native" and "Header".
	 */
	public class LeftMenuDetails extends BusinessObject{
		private static final long serialVersionUID = 1L;

		@com.google.gson.annotations.SerializedName("Native")
	    private String Native;
		@com.google.gson.annotations.SerializedName("Footer")
	    private String Footer;
		@com.google.gson.annotations.SerializedName("Header")
	    private String Header;
		@com.google.gson.annotations.SerializedName("Interstitial")
	    private String Interstitial;
		@com.google.gson.annotations.SerializedName("name")
	    private String name;
		@com.google.gson.annotations.SerializedName("template")
	    private String template;
		@com.google.gson.annotations.SerializedName("defaultname")
	    private String defaultname;
		@com.google.gson.annotations.SerializedName("sectionurl")
	    private String sectionurl;
		/**
		 * Kept as a raw string, unlike the parsed list under "secion".
		 */
		@com.google.gson.annotations.SerializedName("subsections")
	    private String subsections;
		@com.google.gson.annotations.SerializedName("defaulturl")
	    private String defaulturl;
		@com.google.gson.annotations.SerializedName("defaulturl3_akamai")
	    private String defaulturl3_akamai;

	    /**
	     * Sub-entries of this menu entry, or null when the key is absent.
	     */
	    @com.google.gson.annotations.SerializedName("secion")
	    private ArrayList<secion> secion;

	    public LeftMenuDetails() {
	        super();
	    }

	    public String getDefaultname() {
	        return defaultname;
	    }

	    public String getDefaulturl() {
	        return defaulturl;
	    }

	    public String getDefaulturl3_akamai() {
	        return defaulturl3_akamai;
	    }

	    public String getFooter() {
	        return Footer;
	    }

	    public String getHeader() {
	        return Header;
	    }

	    public String getInterstitial() {
	        return Interstitial;
	    }

	    public String getName() {
	        return name;
	    }

	    public String getNative() {
	        return Native;
	    }

	    public ArrayList<secion> getSecions() {
	        return secion;
	    }

	    public String getSectionurl() {
	        return sectionurl;
	    }

	    public String getSubsections() {
	        return subsections;
	    }

	    public String getTemplate() {
	        return template;
	    }

	    /**
	     * The only setter on the entry, so the default name is the one value callers can override
	     * after parsing.
	     */
	    public void setDefaultname(String defaultname) {
	        this.defaultname = defaultname;
	    }

	    public class secion extends BusinessObject {
	        private static final long serialVersionUID = 1L;

	        @com.google.gson.annotations.SerializedName("type")
	        private String type;

	        @com.google.gson.annotations.SerializedName("defaulturl")
	        private String defaulturl;

	        @com.google.gson.annotations.SerializedName("position")
	        private String position;

	        @com.google.gson.annotations.SerializedName("scrolltype")
	        private String scrolltype;

	        @com.google.gson.annotations.SerializedName("defaulturl_BSE")
	        private String defaulturl_BSE;

	        @com.google.gson.annotations.SerializedName("defaulturl_NSE")
	        private String defaulturl_NSE;

	        /**
	         * Builds a separate sub-entry with the same six field values, so a later setPosition
	         * call on the copy leaves the original untouched. Because secion is an inner class,
	         * new secion() here attaches the copy to the same enclosing menu entry as this one.
	         */
	        public secion DeepCopy() {
	            secion dpCpy = new secion();
	            dpCpy.type = this.type;
	            dpCpy.defaulturl = this.defaulturl;
	            dpCpy.position = this.position;
	            dpCpy.scrolltype = this.scrolltype;
	            dpCpy.defaulturl_BSE = this.defaulturl_BSE;
	            dpCpy.defaulturl_NSE = this.defaulturl_NSE;
	            return dpCpy;
	        }

	        public String getDefaulturl() {
	            return defaulturl;
	        }

	        public String getDefaulturl_BSE() {
	            return defaulturl_BSE;
	        }

	        public String getDefaulturl_NSE() {
	            return defaulturl_NSE;
	        }

	        public String getPosition() {
	            return position;
	        }

	        public String getScrolltype() {
	            return scrolltype;
	        }

	        public String getType() {
	            return type;
	        }

	        public void setPosition(String position) {
	            this.position = position;
	        }

	        public secion() {
	            super();
	        }

	    }

	}

}
