/*
 * Checks how AdMobBaseActivity handles the back button, using two test activities. Plain places a
 * banner with the three-argument adMobAdd, and Launcher inherits that onCreate but takes the
 * four-argument form with true. The launcher test expects a dialog on back: positive opens a
 * market search and the activity stays open, while negative finishes it. Plain is expected to
 * finish at once without a dialog.
 */
package com.sg.sellelin.play.services;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;
import com.sg.ixvenex.timer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** AdMobBaseActivity under a launcher and a plain subclass. */
@RunWith(RobolectricTestRunner.class)
public class AdMobBaseActivityTest {

	public static class Plain extends AdMobBaseActivity {
		@Override
		protected void onCreate(Bundle b) {
			super.onCreate(b);
			setContentView(R.layout.activity_promotion);
			// Launcher has no body, so the instanceof test is the only thing that makes the two
			// activities differ.
			int unit = R.string.adUnitIdBanner;
			if (this instanceof Launcher)
				adMobAdd(unit, R.id.layout_placement, unit, true);
			else
				adMobAdd(unit, R.id.layout_placement, unit);
		}
	}

	public static class Launcher extends Plain {
	}

	/**
	 * Idling the main looper lets the click's posted work run before the caller asserts, such as
	 * starting an activity or finishing.
	 */
	private static void click(AdMobBaseActivity a, int which) {
		a.onBackPressed();
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(d.isShowing());
		assertEquals("Do you want more apps?", shadowOf(d).getMessage().toString());
		d.getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void launcherAsksOnBack() {
		Launcher a = Robolectric.buildActivity(Launcher.class).setup().get();
		assertTrue(((ViewGroup) a.findViewById(R.id.layout_placement)).getChildAt(0) instanceof AdView);
		assertFalse(a.displayInterstitial());
		click(a, AlertDialog.BUTTON_POSITIVE);
		assertEquals("market://search?q=pub:Sample Studio", shadowOf(a).getNextStartedActivity().getDataString());
		assertFalse(a.isFinishing());
		click(a, AlertDialog.BUTTON_NEGATIVE);
		assertTrue(a.isFinishing());
	}

	@Test
	public void plainFinishesOnBack() {
		Plain a = Robolectric.buildActivity(Plain.class).setup().get();
		a.onBackPressed();
		assertTrue(a.isFinishing());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}
}
