// Ad stand-in (README, stubs/): the Google Mobile Ads class of this name as the game calls it; there is no ad network here.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * Serves an empty ad: loading leaves it loaded at once, and showing it has nothing to display,
 * so the showing ends at once and the listener hears that the ad closed.
 */
public class InterstitialAd {
	private String mAdUnitId;
	private AdListener mAdListener;
	private boolean mLoaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		mAdUnitId = adUnitId;
	}

	public AdListener getAdListener() {
		return mAdListener;
	}

	public void setAdListener(AdListener adListener) {
		mAdListener = adListener;
	}

	public void loadAd(AdRequest adRequest) {
		mLoaded = true;
		// Called synchronously here. The real ad reports loading later.
		mAdListener.onAdLoaded();
	}

	public boolean isLoaded() {
		return mLoaded;
	}

	public void show() {
		mLoaded = false;
		mAdListener.onAdClosed();
	}
}
