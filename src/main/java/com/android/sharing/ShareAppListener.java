/*
 * Turns a share into a click handler. The constructor stores the image URI and option, and each
 * click shares that image when a URI was given or the caption as plain text when it is null. The
 * Others option has a null package, so its intent is not bound to one app.
 */
package com.android.sharing;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import com.android.sharing.core.AShareApp;

/**
 * Share to supported Social Network Applications.
 */
public final class ShareAppListener extends AShareApp implements View.OnClickListener {

	public ShareAppListener(Context context, Uri imageUri, ShareOption option) {
		super(context);
		this.imageUri = imageUri;
		setOption(option);
	}

	public void setOption(ShareOption option) {
		this.pkgName = option.pkgName;
		this.appName = option.name();
	}

	@Override
	public void onClick(View v) {
		if (imageUri != null) {
			shareImage(imageUri);
		} else {
			shareText();
		}

	}
}
