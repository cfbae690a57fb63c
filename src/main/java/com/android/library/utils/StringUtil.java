/*
 * Exposes the JVM line separator, read once from the system property when the class loads.
 */
package com.android.library.utils;

public class StringUtil {

	public static final String LINE_SEPARATOR = System.getProperty("line.separator");
}
