package com.sg.ixvenex.timer;

import android.app.Application;
import android.content.pm.PackageManager;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * The application: holds the interstitial shown between saving and sharing, and the installed
 * apps' icons for the share buttons.
 */
public class CameraTimerApp extends Application {

	public static CameraTimerApp instance;

	private InterstitialAd interstitial;
	private Runnable afterInterstitial;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(getString(R.string.adUnitIdInterstitial));
		interstitial.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				afterInterstitial.run();
				interstitial.loadAd(new AdRequest.Builder().build());
			}
		});
		interstitial.loadAd(new AdRequest.Builder().build());
	}

	/**
	 * Shows the interstitial when one has loaded and runs next when it closes; with none loaded,
	 * next runs at once.
	 */
	public void showInterstitial(Runnable next) {
		if (interstitial.isLoaded()) {
			afterInterstitial = next;
			interstitial.show();
		} else
			next.run();
	}

	/**
	 * Shows the app's icon on the view when the app is installed; otherwise the view keeps its
	 * placeholder.
	 */
	public void setAppIconView(View view, String pkgName) {
		try {
			view.setBackground(getPackageManager().getApplicationIcon(pkgName));
		} catch (PackageManager.NameNotFoundException e) {
		}
	}
}
