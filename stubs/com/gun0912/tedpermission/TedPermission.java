// Stand-in for TedPermission 2.x's entry class, which no registry here serves. It hands the work on
// to the served 3.3.0 library (PermissionBuilder, TedPermissionUtil, TedPermissionActivity), whose
// classes find their context through TedPermissionProvider; the 2.x calls hand one in.
package com.gun0912.tedpermission;

import android.content.Context;

import com.gun0912.tedpermission.provider.TedPermissionProvider;

public class TedPermission extends PermissionBuilder<TedPermission> {

	public static TedPermission with(Context context) {
		TedPermissionProvider.context = context.getApplicationContext();
		return new TedPermission();
	}

	public static boolean isGranted(Context context, String... permissions) {
		TedPermissionProvider.context = context.getApplicationContext();
		return TedPermissionUtil.isGranted(permissions);
	}

	public void check() {
		checkPermissions();
	}
}
