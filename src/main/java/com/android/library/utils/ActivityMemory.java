/*
 * Gathers a one-time memory snapshot for an activity's process: the per-app memory class, the
 * system's available memory, low-memory flag and threshold, and the runtime's total, free and max
 * heap. All values are read in the constructor through updateAll, and the update methods are
 * private, so later calls to log or toString report that same snapshot.
 */
package com.android.library.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.util.Log;

public class ActivityMemory {
	private int memoryClass;
	private long availMem;
	private boolean lowMemory;
	private long threshold;
	private long totalMemory;
	private long freeMemory;
	private long maxMemory;
	private ActivityManager.MemoryInfo mi;
	private Runtime rt;

	public ActivityMemory(Activity activity) {
		ActivityManager am = (ActivityManager) activity
				.getSystemService(Activity.ACTIVITY_SERVICE);
		// mi and rt must be set before updateAll runs, because updateMemoryInfo and updateRuntime
		// dereference them and would throw NullPointerException otherwise.
		mi = new ActivityManager.MemoryInfo();
		rt = Runtime.getRuntime();
		updateAll(am);
	}

	public void log() {
		Log.d("Memory",this.toString());
	}

	@Override
	public String toString() {
		return "ActivityMemory [memoryClass=" + memoryClass + ", availMem="
				+ availMem + ", lowMemory=" + lowMemory + ", threshold="
				+ threshold + ", totalMemory=" + totalMemory + ", freeMemory="
				+ freeMemory + ", maxMemory=" + maxMemory + "]";
	}

	private void updateAll(ActivityManager am) {
		memoryClass = am.getMemoryClass();
		updateMemoryInfo(am);
		updateRuntime();
	}

	private void updateMemoryInfo(ActivityManager am) {
		am.getMemoryInfo(mi);
		availMem = mi.availMem;
		lowMemory = mi.lowMemory;
		threshold = mi.threshold;
	}

	private void updateRuntime() {
		totalMemory = rt.totalMemory();
		freeMemory = rt.freeMemory();
		maxMemory = rt.maxMemory();
	}

}
