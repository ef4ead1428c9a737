// Stand-in for Google Mobile Ads' InterstitialAd: takes ad requests, serves no ad, so it is never loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
	private String adUnitId;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener) {
	}

	public void loadAd(AdRequest request) {
		Log.i("Ads", "interstitial " + adUnitId + " requested, no ad served");
	}

	public boolean isLoaded() {
		return false;
	}

	/**
	 * Does nothing; the library's show displays a loaded ad full screen.
	 */
	public void show() {
	}
}
