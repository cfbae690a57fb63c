/*
 * Robolectric tests for ActivitySettings. OK stores quality and format in the "Timer Camera"
 * preferences, enables ActivityCameraDefault, and keeps the chosen picture size in
 * ActivitySettings' static fields for the next visit. Cancel stores nothing, and without a size
 * list the size row is hidden. The open helper reaches the screen through the camera's params
 * button, so Device.cameras must have run before it; Device.storage resets the static size fields
 * between tests.
 */
package com.sg.ixvenex.timer;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.android.camera.hardware.CameraCustom;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

/** The settings screen, opened from the camera's params button. */
@RunWith(RobolectricTestRunner.class)
public class ActivitySettingsTest {

	/**
	 * The settings screen is built from the intent that the camera actually started, not from an
	 * empty one.
	 */
	private static ActivitySettings open() {
		ActivityCamera camera = Robolectric.buildActivity(ActivityCamera.class).setup().get();
		camera.findViewById(R.id.camera_iv_params).performClick();
		return Robolectric.buildActivity(ActivitySettings.class, shadowOf(camera).getNextStartedActivity()).setup().get();
	}

	/**
	 * Clicking the size row opens a list dialog, and its ListView is returned for reading rows or
	 * the checked position.
	 */
	private static ListView sizes(ActivitySettings settings) {
		settings.findViewById(R.id.change_size).performClick();
		return ShadowAlertDialog.getLatestAlertDialog().getListView();
	}

	@Test
	public void okSavesTheChoicesAndTheSizeIsKeptForTheNextVisitAndRun() throws Exception {
		Device.storage();
		Device.cameras(true);
		ActivitySettings settings = open();
		ListView rows = sizes(settings);
		// Device.cameras lists 1280x720, 320x240 and 640x480, yet the rows come out smallest
		// first, as "W x H" text.
		assertEquals("320 x 240", rows.getAdapter().getItem(0));
		assertEquals("640 x 480", rows.getAdapter().getItem(1));
		assertEquals("1280 x 720", rows.getAdapter().getItem(2));
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		assertEquals("320 x 240", ((TextView) settings.findViewById(R.id.size)).getText().toString());
		((SeekBar) settings.findViewById(R.id.quality)).setProgress(40);
		settings.findViewById(R.id.radio_png).performClick();
		((CheckBox) settings.findViewById(R.id.default_camera)).setChecked(true);
		// Quality 40, PNG and the default-camera box are saved only once OK is clicked.
		settings.findViewById(R.id.ok).performClick();

		SharedPreferences prefs = settings.getSharedPreferences("Timer Camera", Context.MODE_PRIVATE);
		assertEquals(40, prefs.getInt("Quality", 0));
		assertEquals("PNG", prefs.getString("Format", null));
		assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, settings.getPackageManager()
				.getComponentEnabledSetting(new ComponentName(settings, ActivityCameraDefault.class)));

		// No Device.storage call comes between the two visits, so the static size state carries
		// over: the same size is shown and checked, and pictureSize is the very object at index 0
		// of the list.
		settings = open();
		assertEquals("320 x 240", ((TextView) settings.findViewById(R.id.size)).getText().toString());
		assertEquals(0, sizes(settings).getCheckedItemPosition());
		assertEquals(240, ActivitySettings.pictureSize.height);
		assertSame(ActivitySettings.supportedPictureSizes.get(0), ActivitySettings.pictureSize);
	}

	@Test
	public void cancelKeepsNothingAndNoSizeListHidesTheSizeRow() throws Exception {
		Device.storage();
		ActivitySettings settings = Robolectric.buildActivity(ActivitySettings.class).setup().get();
		// Built without opening the camera, the screen has no size list, so the wrapper is GONE
		// (8).
		assertEquals(8, settings.findViewById(R.id.size_wrapper).getVisibility());
		((SeekBar) settings.findViewById(R.id.quality)).setProgress(10);
		((CheckBox) settings.findViewById(R.id.default_camera)).setChecked(true);
		settings.findViewById(R.id.cancel).performClick();
		// Reading with a default of 100 returns 100, which shows that Cancel wrote no quality.
		assertEquals(100, settings.getSharedPreferences("Timer Camera", Context.MODE_PRIVATE).getInt("Quality", 100));
		assertFalse(((CheckBox) Robolectric.buildActivity(ActivitySettings.class).setup().get()
				.findViewById(R.id.default_camera)).isChecked());
	}
}
