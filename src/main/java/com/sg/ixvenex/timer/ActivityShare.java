/*
 * Shows a saved picture and offers buttons to share it through WhatsApp, Twitter, Instagram or any
 * other app. The path comes from the output extra and is turned into a content URI through the
 * app's FileProvider. The file is then scanned into the media store and previewed, and every share
 * button gets a ShareAppListener for that same URI.
 */
package com.sg.ixvenex.timer;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.android.library.media.MediaUtil;
import com.android.sharing.ShareAppListener;
import com.android.sharing.ShareOption;

import java.io.File;

public class ActivityShare extends Activity {

	private String extraOutput;

	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_share);
		this.extraOutput = getIntent().getStringExtra("output");
		File outputFile = new File(extraOutput);
		// The authority string must match the provider declared in the manifest; getUriForFile
		// throws IllegalArgumentException otherwise, or when the file lies outside that provider's
		// configured paths.
		Uri uri = FileProvider.getUriForFile(this, "com.sg.ixvenex.timer.file.provider", outputFile);
		if (this.extraOutput != null) {
			MediaUtil.runMediaScan(this, outputFile);
			((ImageView) findViewById(R.id.share_iv_preview)).setImageURI(uri);
		}
		// Only the three named buttons are passed, with their package names, to setAppIconView;
		// the other button is left as laid out.
		if (CameraTimerApp.instance != null) {
			CameraTimerApp.instance.setAppIconView(findViewById(R.id.whatsapp), ShareOption.WhatsApp.pkgName);
			CameraTimerApp.instance.setAppIconView(findViewById(R.id.twitter), ShareOption.Twitter.pkgName);
			CameraTimerApp.instance.setAppIconView(findViewById(R.id.instagram), ShareOption.Instagram.pkgName);
		}
		findViewById(R.id.whatsapp).setOnClickListener(new ShareAppListener(this, uri, ShareOption.WhatsApp));
		findViewById(R.id.twitter).setOnClickListener(new ShareAppListener(this, uri, ShareOption.Twitter));
		findViewById(R.id.instagram).setOnClickListener(new ShareAppListener(this, uri, ShareOption.Instagram));
		findViewById(R.id.other).setOnClickListener(new ShareAppListener(this, uri, ShareOption.Others));
		// The toast shows the plain file path, not the content URI.
		Toast.makeText(getApplicationContext(), "Saved at: " + this.extraOutput, Toast.LENGTH_LONG).show();
	}
}
