/*
 * Robolectric tests that drive ActivityCameraDefault through its timer dialog and capture button,
 * and check the outcome for each kind of incoming intent. An image-capture request with an output
 * Uri ends with RESULT_OK and the written file. A capture whose album folder cannot be made ends
 * canceled. A still-image-camera action runs the multi-shot timer and opens ActivitySave. Each
 * test calls Device.storage first, which makes fresh temp storage and resets the ActivitySettings
 * statics, and then Device.cameras(true), which installs two cameras and grants permissions.
 * Device.runUntil then pumps the main looper and answers autofocus requests until the run ends.
 */
package com.sg.ixvenex.timer;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Capture for other apps, and the timed run of the other camera action. */
@RunWith(RobolectricTestRunner.class)
public class ActivityCameraDefaultTest {

	@Test
	public void imageCaptureReturnsThePictureWrittenToExtraOutput() throws Exception {
		File folder = Device.storage();
		Device.cameras(true);
		// Device.storage returns storage/Pictures/Timer Camera, so two getParentFile calls reach
		// the temp storage root: the output lands outside the album folder the activity would
		// otherwise use.
		File output = new File(folder.getParentFile().getParentFile(), "out.jpg");
		Intent request = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(output));
		ActivityCameraDefault activity = Robolectric.buildActivity(ActivityCameraDefault.class, request).setup().get();
		// Without a registered supplier the shadow resolver has no stream for this file Uri; this
		// one makes the activity's write reach the real file, which is what lets the exists check
		// below pass.
		shadowOf(activity.getContentResolver()).registerOutputStreamSupplier(Uri.fromFile(output), () -> {
			try {
				return new FileOutputStream(output);
			} catch (FileNotFoundException e) {
				throw new AssertionError(e);
			}
		});
		activity.findViewById(R.id.timer_iv).performClick();
		// Picks the first row of the dialog that the timer button opens.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		activity.findViewById(R.id.camera_iv_capture).performClick();
		// A capture waits on autofocus and on work posted to the main looper, so a single idle is
		// not enough; runUntil loops until finish is called or 30 seconds pass.
		Device.runUntil(activity::isFinishing);

		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertEquals(Uri.fromFile(output), shadowOf(activity).getResultIntent().getData());
		assertTrue(output.exists());
	}

	@Test
	public void unsavedCaptureIsCanceled() throws Exception {
		File folder = Device.storage();
		folder.getParentFile().mkdirs();
		// A plain file now sits where the album directory should be, so that directory cannot be
		// created and the capture cannot be saved.
		folder.createNewFile(); // no album folder can be had
		Device.cameras(true);
		ActivityCameraDefault activity = Robolectric.buildActivity(ActivityCameraDefault.class, new Intent(MediaStore.ACTION_IMAGE_CAPTURE)).setup().get();
		activity.findViewById(R.id.timer_iv).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		activity.findViewById(R.id.camera_iv_capture).performClick();
		Device.runUntil(activity::isFinishing);
		assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
	}

	@Test
	public void otherActionRunsTheTimedSequence() throws Exception {
		// Only onCreate runs, for an intent with no action; nothing is asserted on that activity,
		// so this part only checks that the path does not throw.
		Robolectric.buildActivity(ActivityCameraDefault.class).create(); // an intent with no action
		File folder = Device.storage();
		Device.cameras(true);
		Intent intent = new Intent(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA);
		ActivityCameraDefault activity = Robolectric.buildActivity(ActivityCameraDefault.class, intent).setup().get();
		activity.findViewById(R.id.timer_iv).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		activity.findViewById(R.id.timer_iv_shots).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		activity.findViewById(R.id.timer_iv_interval).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		// Shots row 1 and interval row 0 both display "2".
		assertEquals("2", ((TextView) activity.findViewById(R.id.timer_tv_shots)).getText().toString());
		assertEquals("2", ((TextView) activity.findViewById(R.id.timer_tv_interval)).getText().toString());

		activity.findViewById(R.id.camera_iv_capture).performClick();
		Device.runUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
		assertEquals(ActivitySave.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		// Two shots were asked for, so two IMG_ files must be waiting in .tmp for the review
		// screen.
		assertEquals(2, new File(folder, ".tmp").listFiles((dir, name) -> name.startsWith("IMG_")).length);
	}
}
