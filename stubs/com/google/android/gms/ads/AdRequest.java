// Ad stand-in (README, stubs/): the Google Mobile Ads class of this name as the game calls it; there is no ad network here.
package com.google.android.gms.ads;

public class AdRequest {
	private AdRequest() {
	}

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
