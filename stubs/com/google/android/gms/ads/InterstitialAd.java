// Stand-in for Google Mobile Ads' InterstitialAd (an ad service that is not rebuilt here): no ad
// network is reached, so an ad never loads, isLoaded() stays false and the callers' no-ad paths run.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener adListener) {
	}

	public void loadAd(AdRequest adRequest) {
	}

	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}
}
