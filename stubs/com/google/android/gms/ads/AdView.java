// Stand-in for Google Mobile Ads' AdView (an ad service that is not rebuilt here): an empty view
// that takes its place in the layout at the size of its AdSize; no ad network is reached, so it
// never shows an ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

	private AdSize adSize;

	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
		requestLayout();
	}

	/** Measures to the AdSize, within what the parent allows. */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (adSize == null) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			return;
		}
		float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension(fit(Math.round(adSize.getWidth() * density), widthMeasureSpec),
				fit(Math.round(adSize.getHeight() * density), heightMeasureSpec));
	}

	private static int fit(int size, int measureSpec) {
		if (MeasureSpec.getMode(measureSpec) == MeasureSpec.UNSPECIFIED)
			return size;
		return Math.min(size, MeasureSpec.getSize(measureSpec));
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest adRequest) {
	}

	public void resume() {
	}

	public void pause() {
	}

	public void destroy() {
	}
}
