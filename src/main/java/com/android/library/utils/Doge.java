/*
 * Offers five static logging-style methods that take a tag and any message object. Their bodies
 * are empty, so calls compile but print nothing.
 */
package com.android.library.utils;

/**
 * Logger stub; all logging calls are no-ops.
 * 
 */
public class Doge {

	/**
	 * This is a compile-time constant false, so code guarded by it is left out by the Java
	 * compiler.
	 */
	public static final boolean ENABLED = false;

	private static final String STRING = "";
	private static final String SEPARATOR = " ";
	private static final String TAG = "Doge";

	public static final void v(String tag, Object msg) {
	}

	public static final void d(String tag, Object msg) {
	}

	public static final void i(String tag, Object msg) {
	}

	public static final void w(String tag, Object msg) {
	}

	public static final void e(String tag, Object msg) {
	}

}
