package com.library.managers;

/**
 * Constants are saved by ordinal in the bookmark database. Reordering them or inserting one before
 * the end changes what stored rows mean.
 */
public enum BookmarkManager$BusinessObjectType{

	NEWS,PHOTO,VIDEO,MOVIEW_REVIEW
}
