// Ad stand-in (README, stubs/): the Google Mobile Ads class of this name as the game calls it; there is no ad network here.
package com.google.android.gms.ads;

/** Does nothing unless overridden. */
public abstract class AdListener {
	public void onAdLoaded() {
	}

	public void onAdClosed() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}
}
