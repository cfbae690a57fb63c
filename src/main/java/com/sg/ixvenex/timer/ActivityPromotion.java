/*
 * Shows a promotion screen with a banner ad and four buttons: two open store pages for other apps,
 * one opens the store page for rating, and one closes the screen. The banner is created in
 * onCreate and then follows the activity lifecycle, being resumed, paused and destroyed along with
 * it.
 */
package com.sg.ixvenex.timer;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.android.library.share.PromotionUtil;
import com.sg.sellelin.play.services.Banner;

public class ActivityPromotion extends Activity implements View.OnClickListener {

	private Banner banner;

	protected void onResume() {
		System.gc();
		super.onResume();
		if (this.banner != null) {
			this.banner.resume();
		}

	}

	protected void onPause() {
		super.onPause();
		if (this.banner != null) {
			this.banner.pause();
		}
	}

	protected void onDestroy() {
		super.onDestroy();
		if (this.banner != null) {
			this.banner.destroy();
		}
	}

	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_promotion);
		this.banner = new Banner(this, R.string.adUnitIdBanner, R.id.layout_placement);
		findViewById(R.id.clone_me).setOnClickListener(this);
		findViewById(R.id.paper_camera).setOnClickListener(this);
		findViewById(R.id.rate_us).setOnClickListener(this);
		findViewById(R.id.not_now).setOnClickListener(this);
	}

	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.clone_me:
			// Each store button passes a fixed package name, while rate_us uses the overload that
			// takes none.
			PromotionUtil.openGooglePlayForApp(this, "com.sg.ixvenex.clone.me");
			break;

		case R.id.not_now:
			finish();
			break;

		case R.id.paper_camera:
			PromotionUtil.openGooglePlayForApp(this, "com.sg.live.paper.camera");
			break;

		case R.id.rate_us:
			PromotionUtil.openGooglePlayForApp(this);
			break;
		}
	}
}
