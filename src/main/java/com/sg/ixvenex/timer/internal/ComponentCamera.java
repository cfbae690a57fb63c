/*
 * Enables or disables this app's ActivityCameraDefault component as a side effect of construction;
 * DONT_KILL_APP keeps the app process running while the setting changes.
 */
package com.sg.ixvenex.timer.internal;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

import com.sg.ixvenex.timer.ActivityCameraDefault;

public class ComponentCamera {

	public ComponentCamera(Context context, boolean enableCamera) {
		PackageManager pm = context.getPackageManager();
		ComponentName componentName = new ComponentName(context, ActivityCameraDefault.class);
		int state = enableCamera ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
		pm.setComponentEnabledSetting(componentName, state, PackageManager.DONT_KILL_APP);
	}

}
