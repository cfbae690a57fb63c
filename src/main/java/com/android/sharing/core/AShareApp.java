/*
 * Sends shares through ACTION_SEND intents. Subclasses set pkgName and appName; a null pkgName
 * means any app that accepts the intent. Each share first calls canShare and stops if it is false.
 * It then builds an intent carrying the caption, adds the type and stream, and hands it to
 * startActivity. That method shows a chooser when several activities match.
 */
package com.android.sharing.core;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.List;

public abstract class AShareApp extends AShare {


	protected String pkgName;
	protected String appName;

	public AShareApp(Context context) {
		super(context);
	}

	/**
	 * With no package it returns true without checking. If the set package is not installed, it
	 * prompts installation and returns false, so the share methods send nothing.
	 */
	public boolean canShare() {
		if (pkgName != null) {
			boolean isInstalled = ShareUtil.isInstalled(context, pkgName);

			if (!isInstalled) {
				// prompt Installation
				ShareUtil.promptInstallation(context, appName, pkgName);
			}

			return isInstalled;
		}
		return true;
	}

	private Intent createShareIntent() {
		Intent intent = new Intent(Intent.ACTION_SEND);
		// Starting an activity from a non-Activity context, such as a service, requires
		// FLAG_ACTIVITY_NEW_TASK.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// This lets the receiving app read a content URI passed as the stream.
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		if (pkgName != null) {
			intent.setPackage(pkgName);
		}
		intent.setAction(Intent.ACTION_SEND);
		intent.putExtra(Intent.EXTRA_TEXT, caption);

		return intent;
	}

	@Override
	public void shareImage(Uri imageUri) {
		if (!canShare()) {
			return;
		}
		Intent intent = createShareIntent();
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		intent.setType("image/jpg");
		intent.putExtra(Intent.EXTRA_STREAM, imageUri);
		startActivity(intent);
	}

	@Override
	public void shareText() {
		if (!canShare()) {
			return;
		}
		Intent intent = createShareIntent();
		intent.setType("text/plain");
		startActivity(intent);
	}

	private void startActivity(Intent intent) {
		try {
			PackageManager pm = context.getPackageManager();
			// With one match, the intent starts directly. With none, startActivity throws
			// ActivityNotFoundException, which the catch swallows, so nothing happens.
			List<ResolveInfo> activities = pm.queryIntentActivities(intent, 0);
			// handle showing of other supported applications
			if (activities.size() > 1) {
				Intent chooser = Intent.createChooser(intent, SHARE);
				context.startActivity(chooser);
			} else {
				// share to application directly
				context.startActivity(intent);
			}
		} catch (Exception e) {
			// ignore exceptions
		}
	}


}
