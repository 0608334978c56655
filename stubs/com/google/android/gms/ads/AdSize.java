// Ad stand-in (README, stubs/): the Google Mobile Ads class of this name as the game calls it; there is no ad network here.
package com.google.android.gms.ads;

public class AdSize {
	public static final AdSize SMART_BANNER = new AdSize();

	private AdSize() {
	}
}
