/*
 * Base activity that hosts a banner ad, an interstitial ad and, optionally, an exit dialog on
 * Back. Subclasses call an adMobAdd overload after setting their content view, since the banner
 * looks up its container there. The lifecycle methods forward resume, pause and destroy to the
 * banner and track isPaused, which Interstitial reads before showing.
 */
package com.sg.sellelin.play.services;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.sg.backpress.MyBackIntertialLaunch;

public class AdMobBaseActivity extends Activity implements DialogInterface.OnClickListener {
	MyBackIntertialLaunch mLaunch;
	protected Banner myBanner;
	private Interstitial interstitial;

	public boolean isPaused;
	private AlertDialog exitAlertDialog;
	/**
	 * Only the overloads taking showLaunch set this; the three-argument one leaves it false.
	 */
	private boolean isLauncher = false;

	/**
	 * Call from Activity after Content View
	 * 
	 * @param bannerUnitResId
	 * @param containerResId
	 */
	public void adMobAdd(int bannerUnitResId, int containerResId,
			int interstitialUnitResId) {
		myBanner = new Banner(this, bannerUnitResId, containerResId);
		interstitial = new Interstitial(this, interstitialUnitResId, false);
	}
	
	public void adMobAdd(int bannerUnitResId, int containerResId,
			int interstitialUnitResId, boolean showLaunch) {
		isLauncher = showLaunch;
		myBanner = new Banner(this, bannerUnitResId, containerResId);
		interstitial = new Interstitial(this, interstitialUnitResId, false);
	}
	
	public void adMobAdd(int bannerUnitResId, int containerResId,
			int interstitialUnitResId, boolean showLaunch, boolean displayInterstitial) {
		isLauncher = showLaunch;
		myBanner = new Banner(this, bannerUnitResId, containerResId);
		// When false, this call leaves interstitial as it was; displayInterstitial() dereferences
		// it, so one must exist before that is called.
		if (displayInterstitial) {
			interstitial = new Interstitial(this, interstitialUnitResId, false);
		}
	}
	
	public void adMobAddInterstitial(int interstitialUnitResId) {
		interstitial = new Interstitial(this, interstitialUnitResId, false);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (myBanner != null)
			myBanner.destroy();
		 // mLaunch is created in onCreate, so subclasses must call super.onCreate for this line to
		 // find it.
		 mLaunch.mDestroy();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mLaunch = new MyBackIntertialLaunch(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (myBanner != null)
			myBanner.resume();
		isPaused= false;
	}

	@Override
	protected void onPause() {
		super.onPause();
		isPaused= true;
		if (myBanner != null)
			myBanner.pause();
		// Dismissed on pause, so after returning the user must press Back again to see it.
		if (exitAlertDialog != null && exitAlertDialog.isShowing())
			exitAlertDialog.dismiss();
		
	}

	@Override
	public void onBackPressed() {

		if (isLauncher) {
		
			// Built once and reused, so it is the same instance that onClick compares against.
			if (exitAlertDialog == null) {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setPositiveButton(android.R.string.yes, this);
				builder.setNegativeButton(android.R.string.no, this);
				builder.setTitle(getTitle());
				builder.setMessage("Do you want more apps?");
				exitAlertDialog = builder.create();
	
			}
			exitAlertDialog.show();
		} else
			super.onBackPressed();
		
	}

	@Override
	public void onClick(DialogInterface dialog, int item) {
		// Only the exit dialog's buttons are handled; clicks from other dialogs routed here are
		// ignored.
		if (dialog == exitAlertDialog) {
			switch (item) {
			case DialogInterface.BUTTON_POSITIVE:
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Sample Studio"));
				startActivity(intent);
				break;
			case DialogInterface.BUTTON_NEGATIVE:
				mLaunch.mLaunch("finish_state");
				break;
			}

		}
	}
	
	public boolean displayInterstitial(){		
		return interstitial.displayInterstitial();
		}
}
