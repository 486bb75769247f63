/*
 * Shows a network image in an ImageView. bindImage records the URL, then either shows a bitmap
 * from a process-wide memory cache at once, or shows the placeholder and hands the download to a
 * shared pool of three threads. A finished download is cached if caching was on when the load
 * started, then posted to the main thread, where it fades in only if the view is still bound to
 * that URL. While setScrolling(true) is in force, a cache miss is only marked pending, and
 * setScrolling(false) starts it. The listener is told through onImageAvail, for cached and
 * downloaded bitmaps alike.
 */
package com.library.controls;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * An ImageView that shows the image at a URL: it downloads it off the main thread, keeps it in a
 * memory cache (unless the cache is turned off) and fades it in over the placeholder. While its
 * list is scrolling it shows only cached images and loads the rest when scrolling stops.
 */
public class CrossFadeImageView extends ImageView {

	private static final String TAG = "CrossFadeImageView";
	private static final int FADE_DURATION = 300;
	private static final int TIMEOUT = 15000;

	/**
	 * The budget is an eighth of the maximum heap, counted in bitmap bytes by sizeOf. For example,
	 * a 256 MB heap allows 32 MB of bitmaps, and the min keeps the cast to int in range. The cache
	 * is static, so one download serves every view bound to the same URL.
	 */
	private static final LruCache<String, Bitmap> sMemoryCache = new LruCache<String, Bitmap>(
			(int) Math.min(Runtime.getRuntime().maxMemory() / 8, Integer.MAX_VALUE)) {
		@Override
		protected int sizeOf(String key, Bitmap bitmap) {
			return bitmap.getByteCount();
		}
	};
	private static final ExecutorService sLoader = Executors.newFixedThreadPool(3);
	private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

	private final Drawable mPlaceholder;
	private boolean mCacheEnabled = true;
	private boolean mIsScrolling = false;
	private String mUrl;
	private ImageAvailListner mImageAvailListner;
	private boolean mIsLoadPending = false;

	/**
	 * Told when the image of the bound URL is shown.
	 */
	public interface ImageAvailListner {
		public void onThumbnailAvail(Bitmap thumbnailBitmap);

		public void onImageAvail(Bitmap originalImageBitmap);
	}

	public interface ImageLoadingCompeletedListener {
		public void onImageLoadingCompeleted(Bitmap bitmap);
	}

	public CrossFadeImageView(Context context) {
		super(context);
		// Whatever drawable the view has once constructed (for example a src set in XML) becomes
		// the placeholder that each cache miss shows again.
		mPlaceholder = getDrawable();
	}

	public CrossFadeImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mPlaceholder = getDrawable();
	}

	public void bindImage(String url) {
		bindImage(url, null);
	}

	public void bindImage(String url, ImageAvailListner listner) {
		mUrl = url;
		mImageAvailListner = listner;
		// A new bind drops any wait left from the previous URL, so a cache hit leaves nothing to
		// load when scrolling stops.
		mIsLoadPending = false;
		Bitmap cached = mCacheEnabled && url != null ? sMemoryCache.get(url) : null;
		if (cached != null) {
			setImageBitmap(cached);
			notifyImageAvail(cached);
			return;
		}
		// The placeholder covers the image of the view's previous binding, and stays shown for a
		// null or empty URL.
		setImageDrawable(mPlaceholder);
		if (TextUtils.isEmpty(url)) {
			return;
		}
		if (mIsScrolling) {
			mIsLoadPending = true;
		} else {
			load(url);
		}
	}

	public void setCacheEnabled(boolean cacheEnabled) {
		mCacheEnabled = cacheEnabled;
	}

	/**
	 * While true, images not in the cache wait; set back to false, the waiting image loads.
	 */
	public void setScrolling(Boolean isScrolling) {
		// A null argument counts as not scrolling.
		mIsScrolling = isScrolling != null && isScrolling;
		if (!mIsScrolling && mIsLoadPending) {
			mIsLoadPending = false;
			load(mUrl);
		}
	}

	private void load(final String url) {
		// Read now, so a later setCacheEnabled call does not change whether this load is cached.
		final boolean cacheEnabled = mCacheEnabled;
		sLoader.execute(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = download(url);
				// A failed download leaves the placeholder up and calls no listener.
				if (bitmap == null) {
					return;
				}
				if (cacheEnabled) {
					sMemoryCache.put(url, bitmap);
				}
				sMainHandler.post(new Runnable() {
					@Override
					public void run() {
						// The view may have been bound to another URL meanwhile (a recycled row).
						if (url.equals(mUrl)) {
							showWithFade(bitmap);
							notifyImageAvail(bitmap);
						}
					}
				});
			}
		});
	}

	private void showWithFade(Bitmap bitmap) {
		Drawable current = getDrawable();
		// Cross-fades from what is shown, normally the placeholder, to the new bitmap over 300 ms.
		// A transparent layer stands in when nothing is shown, since the transition needs two
		// layers.
		TransitionDrawable transition = new TransitionDrawable(new Drawable[] {
				current != null ? current : new ColorDrawable(Color.TRANSPARENT),
				new BitmapDrawable(getResources(), bitmap) });
		transition.setCrossFadeEnabled(true);
		setImageDrawable(transition);
		transition.startTransition(FADE_DURATION);
	}

	private void notifyImageAvail(Bitmap bitmap) {
		if (mImageAvailListner != null) {
			mImageAvailListner.onImageAvail(bitmap);
		}
	}

	private static Bitmap download(String url) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(TIMEOUT);
			connection.setReadTimeout(TIMEOUT);
			connection.setInstanceFollowRedirects(true);
			// Any status but 200 after followed redirects returns null, the same as an I/O error.
			// decodeStream can also return null for data it cannot decode.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = connection.getInputStream();
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				// Closes the stream before the outer finally disconnects the connection.
				in.close();
			}
		} catch (IOException e) {
			Log.w(TAG, "Image not loaded: " + url, e);
			return null;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
