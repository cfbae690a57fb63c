/*
 * Static checks that compare the running device's API level with a minimum, with one shortcut per
 * named release.
 */
package com.android.library.utils;

import android.os.Build;

public class BuildUtil {

	/**
	 * True when the device level is at least i. For example, a device at level 19 gives true for
	 * isBuild(11) and false for isBuild(21).
	 */
	public static boolean isBuild(int i) {
		return Build.VERSION.SDK_INT >= i;
	}

	public static boolean isBuild_FROYO() {
		return isBuild(android.os.Build.VERSION_CODES.FROYO);
	}

	public static boolean isBuild_GINGERBREAD() {
		return isBuild(android.os.Build.VERSION_CODES.GINGERBREAD);
	}

	public static boolean isBuild_HONEYCOMB() {
		return isBuild(android.os.Build.VERSION_CODES.HONEYCOMB);
	}

	public static boolean isBuild_ICE_CREAM_SANDWICH() {
		return isBuild(android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH);
	}

	public static boolean isBuild_JELLY_BEAN() {
		return isBuild(android.os.Build.VERSION_CODES.JELLY_BEAN);
	}

	public static boolean isBuild_KITKAT() {
		return isBuild(android.os.Build.VERSION_CODES.KITKAT);
	}

}
