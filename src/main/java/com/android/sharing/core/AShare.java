package com.android.sharing.core;

import android.content.Context;
import android.net.Uri;

import java.util.Locale;

public abstract class AShare implements IShare{
	
	protected String caption;
	protected Context context; // which context to use (activity, service etc)
	protected Uri imageUri; // which image to share


	/**
	 * The caption is built once here from this app's label and package.
	 */
	public AShare(Context context) {
		this.context = context;
		initialize(context);
	}

	public Uri getImageUri() {
		return imageUri;
	}

	public void setImageUri(Uri imageUri) {
		this.imageUri = imageUri;
	}
	
	private void initialize(Context context) {
		String pkgName = context.getPackageName();
		// if app name is not specified in manifest
		int stringId = context.getApplicationInfo().labelRes;

		// labelRes is 0 when no label resource is set; the caption then carries an empty app name.
		String appName = stringId == 0 ? "" : context.getString(stringId);

		this.caption = String.format(Locale.getDefault(), FORMAT,
				appName, pkgName);
	}


}
