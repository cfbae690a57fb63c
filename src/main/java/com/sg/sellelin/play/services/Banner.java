/*
 * Creates a standard-size AdMob banner inside a container view of the given activity and forwards
 * lifecycle calls to it.
 */
package com.sg.sellelin.play.services;

import android.app.Activity;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class Banner {

	private AdView adView;

	public Banner(Activity activity, int bannerUnitResId, int containerResId) {
		// Any exception is swallowed; if it occurs before the AdView exists, adView stays null,
		// which is why each lifecycle method checks it.
		try {
			ViewGroup layout = (ViewGroup) activity.findViewById(containerResId);

			String bannerUnit = activity.getString(bannerUnitResId);

			adView = new AdView(activity);
			adView.setAdSize(AdSize.BANNER);
			adView.setAdUnitId(bannerUnit);
			layout.addView(adView);
			// Initiate a generic request to load it with an ad
			AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);
		} catch (Exception e) {
		}
	}

	public void resume() {
		if (adView != null)
			adView.resume();
	}

	public void pause() {
		if (adView != null)
			adView.pause();
	}

	public void destroy() {
		if (adView != null)
			adView.destroy();
	}
}
