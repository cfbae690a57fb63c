// Stand-in for the back-press interstitial helper (an ad service that is not rebuilt here). With no
// ad to show, "finish_state" closes the activity at once.
package com.sg.backpress;

import android.app.Activity;

public class MyBackIntertialLaunch {

	private final Activity activity;

	public MyBackIntertialLaunch(Activity activity) {
		this.activity = activity;
	}

	public void mLaunch(String state) {
		if ("finish_state".equals(state))
			activity.finish();
	}

	public void mDestroy() {
	}
}
