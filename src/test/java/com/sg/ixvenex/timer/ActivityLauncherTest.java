/*
 * Robolectric tests for ActivityLauncher: its three buttons start the camera, the gallery and a
 * plain-text share; the default-camera prompt turns the ActivityCameraDefault component on or off;
 * and Back first shows a dialog, then finishes on a quick second press. Every launch uses a
 * MAIN/LAUNCHER intent. ShadowDialog.reset is called between launches so that the latest dialog
 * reflects only the next launch.
 */
package com.sg.ixvenex.timer;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.CheckBox;

import com.sg.ixvenex.timer.internal.DialogCamera;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launcher's buttons, the default-camera prompt and Back. */
@RunWith(RobolectricTestRunner.class)
public class ActivityLauncherTest {

	private static ActivityLauncher launch() {
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		return Robolectric.buildActivity(ActivityLauncher.class, intent).setup().get();
	}

	/**
	 * The launcher shows both platform and AndroidX alert dialogs, so the cast is chosen by type;
	 * the looper is idled afterwards so that work the listener posts has run before the asserts.
	 */
	private static void click(android.app.Dialog dialog, int which) {
		if (dialog instanceof AlertDialog) ((AlertDialog) dialog).getButton(which).performClick();
		else ((androidx.appcompat.app.AlertDialog) dialog).getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void buttonsOpenTheCameraAndTheGalleryAndShareTheApp() {
		ActivityLauncher activity = launch();
		activity.findViewById(R.id.launcher_iv_start).performClick();
		assertEquals(ActivityCamera.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		activity.findViewById(R.id.launcher_iv_gallery).performClick();
		assertEquals(ActivityGallery.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		activity.findViewById(R.id.launcher_iv_share).performClick();
		Intent share = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		// No package is set and no stream is attached, so any app can take the share, and only
		// text is sent.
		assertNull(share.getPackage());
		assertNull(share.getParcelableExtra(Intent.EXTRA_STREAM));
		assertEquals("Download Timer Camera at http://play.google.com/store/apps/details?id=com.sg.ixvenex.timer",
				share.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void promptSetsTheDefaultCameraAndAsksAgainOnlyWhileChecked() {
		ComponentName component = new ComponentName("com.sg.ixvenex.timer", ActivityCameraDefault.class.getName());
		ActivityLauncher activity = launch();
		PackageManager pm = activity.getPackageManager();
		// The first launch shows the default-camera prompt; its positive button enables the
		// ActivityCameraDefault component.
		AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
		click(prompt, AlertDialog.BUTTON_POSITIVE);
		assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, pm.getComponentEnabledSetting(component));

		prompt = new DialogCamera(activity);
		prompt.show();
		// The negative button of a freshly shown prompt disables the component again.
		click(prompt, AlertDialog.BUTTON_NEGATIVE);
		assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, pm.getComponentEnabledSetting(component));
		ShadowDialog.reset();
		launch();
		prompt = (AlertDialog) ShadowDialog.getLatestDialog();
		CheckBox askAgain = prompt.findViewById(R.id.dialog_check);
		// The ask-again box starts checked; once it is unchecked and the prompt is declined, the
		// next launch shows no dialog at all.
		assertTrue(askAgain.isChecked());
		askAgain.setChecked(false);
		click(prompt, AlertDialog.BUTTON_NEGATIVE);
		ShadowDialog.reset();
		launch();
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void backAsksForMoreAppsThenLeavesOnASecondBackWithinTwoSeconds() {
		ActivityLauncher activity = launch();
		activity.onBackPressed();
		// The positive button of the Back dialog opens a store search for the publisher.
		click(ShadowDialog.getLatestDialog(), AlertDialog.BUTTON_POSITIVE);
		assertEquals("market://search?q=pub:Example Publisher", shadowOf(activity).getNextStartedActivity().getDataString());

		// Moving the clock two seconds ahead sets up the pair of presses below: the first leaves
		// the screen open, and an immediate second one finishes it.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		activity.onBackPressed();
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}
}
