/*
 * Reads the "data" array as PhotoItems.PhotoItem entries, reusing that photo model;
 * getShowCaseItems returns that same list reference.
 */
package com.et.mini.models;

import com.library.basemodels.BusinessObject;

import java.util.ArrayList;

public class SlideShowItem extends BusinessObject{

	@com.google.gson.annotations.SerializedName("data")
	private ArrayList<PhotoItems.PhotoItem> slideShowItems ;
	
	public ArrayList<PhotoItems.PhotoItem> getShowCaseItems(){
		return slideShowItems;
	}
}
