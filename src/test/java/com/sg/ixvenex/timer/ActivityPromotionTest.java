/*
 * A Robolectric test for ActivityPromotion. It checks that an AdView fills the banner slot and
 * that each button opens the store page for its package, with the web page used when no store app
 * resolves. It also checks that the not-now button is laid out inside the window and finishes the
 * screen.
 */
package com.sg.ixvenex.timer;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The promotion screen. */
@RunWith(RobolectricTestRunner.class)
public class ActivityPromotionTest {

	@Test
	public void bannerStorePagesRateAndNotNow() {
		ActivityPromotion promotion = Robolectric.buildActivity(ActivityPromotion.class).setup().get();
		assertTrue(((ViewGroup) promotion.findViewById(R.id.layout_placement)).getChildAt(0) instanceof AdView);
		// Buttons and package ids are paired by index: each click must start the store details
		// page for the id at the same position.
		int[] buttons = { R.id.clone_me, R.id.paper_camera, R.id.rate_us };
		String[] pages = { "com.sg.ixvenex.clone.me", "com.sg.live.paper.camera", "com.sg.ixvenex.timer" };
		for (int i = 0; i < buttons.length; i++) {
			promotion.findViewById(buttons[i]).performClick();
			assertEquals("market://details?id=" + pages[i], shadowOf(promotion).getNextStartedActivity().getDataString());
		}
		assertFalse(promotion.isFinishing());
		// Without a store app, the web page of the requested app opens.
		shadowOf(promotion.getApplication()).checkActivities(true);
		Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + pages[1]));
		shadowOf(promotion.getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());
		promotion.findViewById(buttons[1]).performClick();
		assertEquals(web.getData(), shadowOf(promotion).getNextStartedActivity().getData());
		View notNow = promotion.findViewById(R.id.not_now);
		int[] at = new int[2];
		notNow.getLocationInWindow(at);
		// The not-now button must have a height and must end within the window's decor view, that
		// is, it must be visible without scrolling.
		assertTrue(notNow.getHeight() > 0 && at[1] + notNow.getHeight() <= promotion.getWindow().getDecorView().getHeight());
		notNow.performClick();
		assertTrue(promotion.isFinishing());
	}
}
