// Stand-in for Google Mobile Ads' AdListener: the callbacks the app overrides, which the stand-in never fires.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdClosed() {
	}

	public void onAdLoaded() {
	}
}
