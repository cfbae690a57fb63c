/*
 * Shares to one app chosen through setOption, which copies the option's package and enum name into
 * the inherited fields. Until it is called, the package is null and the intent targets no
 * particular app.
 */
package com.android.sharing;

import android.content.Context;

import com.android.sharing.core.AShareApp;

/**
 * Share to supported Social Network Applications.
 */
public final class ShareApp extends AShareApp {

	public ShareApp(Context context) {
		super(context);
	}

	public void setOption(ShareOption option) {
		this.pkgName = option.pkgName;
		this.appName = option.name();
	}
}
