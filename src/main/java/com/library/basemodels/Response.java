package com.library.basemodels;

import java.io.Serializable;

/**
 * Base of the result handed to FeedManager.OnDataProcessed.
 */
public class Response implements Serializable {

	private static final long serialVersionUID = 1L;
}
