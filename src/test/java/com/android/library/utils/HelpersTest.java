/*
 * Checks the text the library helpers produce: reflected public fields, memory figures from a
 * shadowed ActivityManager, the SDK check and the store captions.
 */
package com.android.library.utils;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.os.Build;

import com.android.library.share.PromotionUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Reflection, ActivityMemory, BuildUtil and the PromotionUtil captions. */
@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

	/**
	 * Four public fields, one of them null, plus a package-private field that must not be listed.
	 */
	public static class Fields {
		public int a = 1;
		public String b = "x";
		public String c = null;
		public int d = 4;
		int hidden = 5;
	}

	@Test
	public void reflectionListsPublicFieldsWithNulls() {
		// Each public field becomes a newline then name, separator and value, in declaration
		// order, with null printed as null.
		assertEquals("\na=1\nb=x\nc=null\nd=4", Reflection.getPublicFieldsWithValues(new Fields(), '=', true));
	}

	@Test
	public void memoryBuildAndCaptions() {
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
		mi.availMem = 1234;
		mi.threshold = 99;
		// The shadow ActivityManager returns this MemoryInfo, so its values appear in
		// ActivityMemory's text next to the runtime's maxMemory.
		shadowOf((ActivityManager) a.getSystemService(Activity.ACTIVITY_SERVICE)).setMemoryInfo(mi);
		String s = new ActivityMemory(a).toString();
		for (String part : new String[] {"availMem=1234,", "threshold=99,", "maxMemory=" + Runtime.getRuntime().maxMemory() + "]"})
			assertTrue(s, s.contains(part));

		assertTrue(BuildUtil.isBuild(Build.VERSION.SDK_INT));
		// isBuild holds for the running SDK level and not for the next one.
		assertFalse(BuildUtil.isBuild(Build.VERSION.SDK_INT + 1));

		// Captions start with a blank line, then the motto, a title line and a Play Store link.
		assertEquals("\n\nGo\nDownload App\nhttp://play.google.com/store/apps/details?id=com.x\n",
				PromotionUtil.getCaptionForApp("Go", "App", "com.x"));
		assertEquals("\n\nGo\n\nPub\nhttp://play.google.com/store/search?q=pub:Pub\n",
				PromotionUtil.getCaptionForPublisher("Go", "Pub"));
	}
}
