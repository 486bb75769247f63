/*
 * Pairs two PhotoItems.PhotoItem entries as public fields for one grid row; either may be null,
 * and the getters return them unchanged.
 */
package com.et.mini.models;

import com.library.basemodels.BusinessObject;

public class gridListItem extends BusinessObject{
	private static final long serialVersionUID = 1L;
	public PhotoItems.PhotoItem photoItem1 ;
	public PhotoItems.PhotoItem photoItem2 ;
	public PhotoItems.PhotoItem getPhotoItem1() {
		return photoItem1;
	}
	public PhotoItems.PhotoItem getPhotoItem2() {
		return photoItem2;
	}

}
