/*
 * Runs the home screen with gallery, share and start buttons, reading CameraPreference at creation
 * and showing DialogCamera when it asks for a prompt. The first back press shows a "more apps"
 * dialog and sets doubleBackToExitPressedOnce. A second press within 2000 ms exits; after that the
 * flag resets.
 */
package com.sg.ixvenex.timer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.android.library.share.PromotionUtil;
import com.android.sharing.ShareAppListener;
import com.android.sharing.ShareOption;
import com.sg.ixvenex.timer.internal.CameraPreference;
import com.sg.ixvenex.timer.internal.DialogCamera;

public class ActivityLauncher extends Activity implements View.OnClickListener {

	/**
	 * Set by the first back press and cleared 2000 ms later by a posted task.
	 */
	boolean doubleBackToExitPressedOnce = false; 
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_launcher);

		findViewById(R.id.launcher_iv_gallery).setOnClickListener(this);
		findViewById(R.id.launcher_iv_share).setOnClickListener(new ShareAppListener(this,
						null, ShareOption.Others));
		findViewById(R.id.launcher_iv_start).setOnClickListener(this);
		CameraPreference p = new CameraPreference(this);
		p.read();
		if (p.shouldPrompt()) new DialogCamera(this).show();
	}

	@Override
	public void onClick(View v) {
		final int id = v.getId();

		if (id == R.id.launcher_iv_gallery)
			startActivity(new Intent(this, ActivityGallery.class));
		else if (id == R.id.launcher_iv_start) startActivity(new Intent(this, ActivityCamera.class));
	}

	@Override
	public void onBackPressed() {
		// A second press while the flag is still set takes the default back action, closing this
		// activity.
		if (doubleBackToExitPressedOnce) {
			super.onBackPressed();
			return;
		}
		this.doubleBackToExitPressedOnce = true;

		// The dialog and the reset timer are independent; the flag clears after 2000 ms whether or
		// not the dialog is answered.
		new AlertDialog.Builder(this)
				.setMessage("Do you want more apps?")
				.setPositiveButton(android.R.string.yes, (dialog, which) -> {
					PromotionUtil.openGooglePlayForPublisher(this, "Example Publisher");
				})
				.setNegativeButton(android.R.string.no, null).create().show();

		// Reset the exit flag after two seconds
		new Handler().postDelayed(() -> doubleBackToExitPressedOnce = false, 2000);
	}

}
