/*
 * Stand-in for the ad service's request (Google Mobile Ads), which no package registry here
 * serves: it carries nothing, it only lets the app ask its banners for an ad.
 */
package com.google.android.gms.ads;

public class AdRequest {

	public static class Builder {

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
