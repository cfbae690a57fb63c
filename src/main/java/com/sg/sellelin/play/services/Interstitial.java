/*
 * Loads one full-screen ad at construction and registers itself as its listener.
 * displayInterstitial() shows the ad only when it has loaded and the host activity is not paused,
 * and returns whether it was shown.
 */
package com.sg.sellelin.play.services;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Interstitial extends AdListener {

	InterstitialAd interstitial;
	private boolean onBackPressed;
	private Activity activity;

	public Interstitial(Activity activity, int interstitialResId,
			boolean onBackPressed) {
		this.activity = activity;
		this.onBackPressed = onBackPressed;
		interstitial = new InterstitialAd(activity);
		String unit = activity.getString(interstitialResId);
		this.interstitial.setAdUnitId(unit);
		// Initiate a generic request to load it with an ad
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitial.loadAd(adRequest);
		this.interstitial.setAdListener(this);

	}
	
	

	public boolean displayInterstitial() {
	    // The cast requires the activity passed in to be an AdMobBaseActivity.
	    if (interstitial.isLoaded()  && !((AdMobBaseActivity) activity).isPaused) {		
			interstitial.show();
			return true;
		}
		return false;
	}
}
