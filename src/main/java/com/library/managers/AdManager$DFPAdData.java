package com.library.managers;

import com.google.android.gms.ads.view.d;
import com.google.android.gms.ads.view.g;

/**
 * Holds the request, the view and the listener for one queued load. The listener is kept per entry
 * so results reach the caller that queued it, even after later loadAd calls replace the manager's
 * listener.
 */
class AdManager$DFPAdData {

	final AdManager manager;
	private d publisherAdRequest;
	private g adView;
	private AdManager$AdManagerListener adManagerListner;

	AdManager$DFPAdData(AdManager manager, d publisherAdRequest, g adView,
			AdManager$AdManagerListener adManagerListner) {
		super();
		this.manager = manager;
		this.publisherAdRequest = publisherAdRequest;
		this.adView = adView;
		this.adManagerListner = adManagerListner;
	}

	public AdManager$AdManagerListener getAdManagerListner() {
		return adManagerListner;
	}

	public g getAdView() {
		return adView;
	}

	public d getPublisherAdRequest() {
		return publisherAdRequest;
	}

}
