/*
 * Declares the share operations and constants: the chooser title and a caption template filled
 * with the app label and then the package.
 */
package com.android.sharing.core;

import android.net.Uri;

public interface IShare {
	// resources
	final static String SHARE = "Share";

	// Templates
	final static String FORMAT = "Download %s at http://play.google.com/store/apps/details?id=%s";

	// Interfaces
	void shareImage(Uri uri);

	void shareText();

	boolean canShare();
}
