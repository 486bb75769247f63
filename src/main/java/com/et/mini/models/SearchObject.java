/*
 * Holds one search selection as plain mutable strings plus a header-visibility flag. It is filled
 * through setters rather than Gson annotations and does not extend BusinessObject.
 */
package com.et.mini.models;

public class SearchObject {
	private String tagFNo;
	private String tagEntitiy;
	private String tagCompanySeoName;
	private String tagcompanyId;
	private String Name;
	/**
	 * Starts false and changes only through setHeaderVisible; nothing in this class reads or
	 * toggles it on its own.
	 */
	private boolean headerVisible = false;
	
	public String getName() {
		return Name;
	}
	public String getTagCompanySeoName() {
		return tagCompanySeoName;
	}
	public String getTagEntitiy() {
		return tagEntitiy;
	}
	public String getTagFNo() {
		return tagFNo;
	}
	public String getTagcompanyId() {
		return tagcompanyId;
	}
	public boolean isHeaderVisible() {
		return headerVisible;
	}
	public void setHeaderVisible(boolean isHeaderVisible) {
		this.headerVisible = isHeaderVisible;
	}
	public void setName(String name) {
		Name = name;
	}
	public void setTagCompanySeoName(String tagCompanySeoName) {
		this.tagCompanySeoName = tagCompanySeoName;
	}
	public void setTagEntitiy(String tagEntitiy) {
		this.tagEntitiy = tagEntitiy;
	}
	public void setTagFNo(String tagFNo) {
		this.tagFNo = tagFNo;
	}
	public void setTagcompanyId(String tagcompanyId) {
		this.tagcompanyId = tagcompanyId;
	}
	
}
