package com.library.basemodels;

import java.io.Serializable;

/**
 * Base of every model the feed library parses, caches and stores. Serializable, since parsed
 * objects are written to the feed cache, the bookmark table and the generic object store.
 */
public class BusinessObject implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Identity used by the bookmark and generic object stores; models that are stored override it.
	 */
	public String getId() {
		return null;
	}
}
