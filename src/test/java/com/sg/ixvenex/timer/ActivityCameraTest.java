/*
 * Robolectric tests for ActivityCamera covering the timed multi-shot run, the no-storage toast,
 * the flash, zoom and camera-toggle controls, and the permission request. Each test prepares the
 * fake device through Device before building the activity: storage first, then cameras, granted or
 * not. The pick and askFor helpers wrap the two recurring steps, picking a row from a button's
 * list dialog and following the permission activity the camera screen starts. Camera state is read
 * back through the static CameraCustom.sCamera and its shadow.
 */
package com.sg.ixvenex.timer;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.android.camera.hardware.CameraCustom;
import com.gun0912.tedpermission.TedPermissionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The timer run, the camera controls and the permission check. */
@RunWith(RobolectricTestRunner.class)
public class ActivityCameraTest {

	/**
	 * Clicks a button that opens a list dialog and picks one row. It relies on that dialog being
	 * the latest alert dialog shown.
	 */
	private static void pick(ActivityCamera activity, int button, int row) {
		activity.findViewById(button).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(row);
	}

	@Test
	public void captureWritesTheShotsThenOpensTheReview() throws Exception {
		File folder = Device.storage();
		Device.cameras(true);
		ActivityCamera activity = Robolectric.buildActivity(ActivityCamera.class).setup().get();
		// Row 8 displays "10" on the timer label; the capture below then runs with row 0 instead.
		pick(activity, R.id.timer_iv, 8);
		assertEquals("10", ((TextView) activity.findViewById(R.id.timer_tv)).getText().toString());
		pick(activity, R.id.timer_iv, 0);
		pick(activity, R.id.timer_iv_shots, 1);
		pick(activity, R.id.timer_iv_interval, 0);
		assertEquals("2", ((TextView) activity.findViewById(R.id.timer_tv_shots)).getText().toString());
		// The static picture size is applied to the camera during capture, which the width check
		// of 640 at the end confirms.
		ActivitySettings.pictureSize = CameraCustom.sCamera.new Size(640, 480);

		activity.findViewById(R.id.camera_iv_capture).performClick();
		// Peeking leaves the start intent queued, so the next assertion can still pop and inspect
		// it.
		Device.runUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);

		assertEquals(ActivitySave.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
		// The status text stays on its capturing message after the run hands over to the review
		// screen.
		assertEquals("Capturing . . .", ((TextView) activity.findViewById(R.id.timer_tv_msg)).getText().toString());
		// Shots row 1 asked for two pictures, so exactly two IMG_ files are expected in .tmp.
		assertEquals(2, new File(folder, ".tmp").listFiles((dir, name) -> name.startsWith("IMG_")).length);
		assertEquals(640, CameraCustom.sCamera.getParameters().getPictureSize().width);
	}

	@Test
	public void captureWithoutStorageShowsTheToast() throws Exception {
		Device.storage();
		Device.cameras(true);
		// Changing the storage state after Device.storage makes the activity treat external
		// storage as missing, so capture shows the error toast instead of shooting.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNKNOWN);
		ActivityCamera activity = Robolectric.buildActivity(ActivityCamera.class).setup().get();
		activity.findViewById(R.id.camera_iv_capture).performClick();
		assertEquals("Error saving picture, no media/SDCARD found! ", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void controlsChangeTheCamera() throws Exception {
		Device.storage();
		Device.cameras(true);
		ActivityCamera activity = Robolectric.buildActivity(ActivityCamera.class).setup().get();
		SurfaceView surface = activity.findViewById(R.id.camera_sv_camera);
		SurfaceHolder holder = surface.getHolder();
		// Robolectric's fake holder never fires surfaceCreated on its own, so every registered
		// callback is called by hand to start the preview.
		for (SurfaceHolder.Callback callback : ((ShadowSurfaceView.FakeSurfaceHolder) holder).getCallbacks())
			callback.surfaceCreated(holder);
		assertTrue(shadowOf(CameraCustom.sCamera).isPreviewing());
		assertEquals(holder, shadowOf(CameraCustom.sCamera).getPreviewDisplay());

		ImageView flash = activity.findViewById(R.id.camera_iv_flash);
		String[] modes = { "off", "on", "auto" };
		int[] icons = { R.drawable.flash_off, R.drawable.flash_on, R.drawable.flash_auto };
		// Three clicks step the flash through off, on and auto in that order, and the icon follows
		// each mode.
		for (int i = 0; i < 3; i++) {
			flash.performClick();
			assertEquals(modes[i], CameraCustom.sCamera.getParameters().getFlashMode());
			assertEquals(icons[i], shadowOf(flash.getDrawable()).getCreatedFromResId());
		}

		// Volume up is consumed and raises zoom from 0 to 1; two volume-down presses then end at
		// 0, so the second press does not take zoom below 0.
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
		assertEquals(1, CameraCustom.sCamera.getParameters().getZoom());
		activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
		activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
		assertEquals(0, CameraCustom.sCamera.getParameters().getZoom());
		SeekBar zoom = activity.findViewById(R.id.zoom_seekbar);
		// The seek bar's maximum matches the max-zoom of 10 that Device.cameras sets, and moving
		// it to 7 sets the camera zoom to 7.
		assertEquals(10, zoom.getMax());
		zoom.setProgress(7);
		assertEquals(7, CameraCustom.sCamera.getParameters().getZoom());

		// Toggling opens camera 1 and records it in the static default camera id.
		activity.findViewById(R.id.camera_iv_toggle).performClick();
		assertEquals(1, ShadowCamera.getLastOpenedCameraId());
		assertEquals(1, CameraCustom.defaultCameraId);
	}

	/**
	 * With permissions not granted, the camera screen starts the permission activity; this pops
	 * that intent and builds it so the test can feed it a result.
	 */
	private static TedPermissionActivity askFor(ActivityCamera activity) {
		Intent ask = shadowOf(activity).getNextStartedActivity();
		assertEquals(TedPermissionActivity.class.getName(), ask.getComponent().getClassName());
		return Robolectric.buildActivity(TedPermissionActivity.class, ask).setup().get();
	}

	@Test
	public void deniedPermissionsCloseTheScreen() throws Exception {
		Device.storage();
		Device.cameras(false);
		ActivityCamera activity = Robolectric.buildActivity(ActivityCamera.class).setup().get();
		// A result of -1 is PackageManager.PERMISSION_DENIED; the negative button of the dialog
		// that follows leads to the screen closing.
		askFor(activity).onRequestPermissionsResult(TedPermissionActivity.REQ_CODE_PERMISSION_REQUEST,
				new String[] { Manifest.permission.CAMERA }, new int[] { -1 });
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// The reaction to the click is posted, so the looper must run before checking.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
		assertEquals("Please allow permission to run app.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void grantedPermissionsRecreateTheScreen() throws Exception {
		Device.storage();
		Device.cameras(false);
		ActivityCamera activity = Robolectric.buildActivity(ActivityCamera.class).setup().get();
		TedPermissionActivity ask = askFor(activity);
		// Permissions are granted before reporting success, so the recreated screen can open the
		// camera.
		Device.cameras(true);
		ask.onRequestPermissionsResult(TedPermissionActivity.REQ_CODE_PERMISSION_REQUEST,
				new String[] { Manifest.permission.CAMERA }, new int[] { 0 });
		shadowOf(Looper.getMainLooper()).idle();
		// Two toasts are expected in total after the grant.
		assertEquals(2, ShadowToast.shownToastCount());
		assertFalse(activity.isFinishing());
	}
}
