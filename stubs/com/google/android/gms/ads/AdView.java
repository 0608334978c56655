// Ad stand-in (README, stubs/): the Google Mobile Ads class of this name as the game calls it; there is no ad network here.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/** A plain view that shows nothing; loadAd only records the request. */
public class AdView extends View {
	private String mAdUnitId;
	private AdSize mAdSize;
	private AdRequest mAdRequest;

	public AdView(Context context) {
		super(context);
	}

	public void setAdUnitId(String adUnitId) {
		mAdUnitId = adUnitId;
	}

	public void setAdSize(AdSize adSize) {
		mAdSize = adSize;
	}

	/**
	 * Unlike the real AdView, nothing is fetched or shown.
	 */
	public void loadAd(AdRequest adRequest) {
		mAdRequest = adRequest;
	}

	public void destroy() {
		mAdRequest = null;
	}
}
