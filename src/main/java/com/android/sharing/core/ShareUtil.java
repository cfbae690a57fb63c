/*
 * Checks whether an app package is installed and, when it is not, can ask the user to install it,
 * with Yes leading to the store page through PromotionUtil.
 */
package com.android.sharing.core;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;

import com.android.library.share.PromotionUtil;

public class ShareUtil {

	/**
	 * Installed means the package manager found the package; its NameNotFoundException becomes
	 * false, so callers test a boolean instead of catching.
	 */
	public static boolean isInstalled(Context context, String pkgName) {
		try {
			context.getPackageManager().getPackageInfo(pkgName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * Tells the user that appName is missing; Yes opens its store page.
	 */
	public static void promptInstallation(final Context context, String appName, final String pkgName) {
		// No has a null listener, so pressing it only dismisses the dialog.
		new AlertDialog.Builder(context)
				.setTitle(appName)
				.setMessage(appName + " is not installed. Install it now?")
				.setPositiveButton(android.R.string.yes,
						(dialog, which) -> PromotionUtil.openGooglePlayForApp(context, pkgName))
				.setNegativeButton(android.R.string.no, null).create().show();
	}
}
