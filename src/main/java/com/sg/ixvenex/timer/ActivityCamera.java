/*
 * Runs a timed photo session: three list dialogs set the shot count, interval and countdown, and
 * the capture button hands them to a CameraTimer. onCreate builds the camera wrapper over the
 * SurfaceView and the dialogs, and each dialog choice is written back into the shots, interval and
 * timer fields. The Handler given to CameraTimer routes messages into handleMessage, which shows
 * countdown text or moves on to ActivitySave. onResume resumes the camera, attaches the zoom bar
 * and, while any of the three permissions is missing, requests them and recreates the screen once
 * they are granted.
 */
package com.sg.ixvenex.timer;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.camera.hardware.CameraCustom;
import com.android.camera.hardware.camera.zoom.ZoomOnSeekBarChangeListener;
import com.android.library.media.MediaUtil;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.sg.ixvenex.timer.internal.CameraTimer;

import java.io.File;
import java.util.List;

public class ActivityCamera extends Activity implements View.OnClickListener, Handler.Callback,
															DialogInterface.OnClickListener {
	/**
	 * Indexed by mCamera.getFlashIndex(): 0 shows flash_auto, 1 flash_off, 2 flash_on. Any other
	 * index throws, which onClick turns into the "Flash change failed" toast.
	 */
	private static final int[] FLASH_RESOURCES = new int[] { R.drawable.flash_auto,
															R.drawable.flash_off, R.drawable.flash_on };
	private Handler mHandler;
	private CameraCustom mCamera;

	/**
	 * Starting values, shown on the labels with a "Default: " prefix until a dialog choice
	 * replaces that text with the bare number.
	 */
	private int shots = 1, interval = 2, timer = 3;

	private AlertDialog dialogInterval, dialogShots, dialogTimer;
	private TextView tvTimerMsg, tvInterval, tvShots, tvTimer;
	private ImageView ivFlash;
	private SeekBar zoomSeekBar;

	@Override
	public boolean handleMessage(Message msg) {
		// A message with what 1 carries display text in obj; concatenating with "" turns a null
		// obj into "null". Any other what value ends the session and opens ActivitySave.
		if (msg.what == 1)
			tvTimerMsg.setText(msg.obj + "");
		else {
			startActivity(new Intent(this, ActivitySave.class));
			finish();
		}
		return true;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (dialog == dialogInterval) {
			// which is the zero-based row tapped, so row 0 gives 2 and row 8 gives 10. clamp caps
			// extra rows, e.g. row 12 gives 14, stored as 10.
			interval = clamp(which + 2, 2, 10);
			tvInterval.setText(interval + "");
		}
		else if (dialog == dialogShots) {
			// Row 0 gives one shot; anything past row 5 is held at 6.
			shots = clamp(which + 1, 1, 6);
			tvShots.setText(shots + "");
		}
		else if (dialog == dialogTimer) {
			timer = clamp(which + 2, 2, 10);
			tvTimer.setText(timer + "");
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();

		if (id == R.id.camera_iv_capture)
			startCaptureTimer();
		else if (id == R.id.camera_iv_flash)
			try {
				toggleFlash();
			} catch (Exception e) {
				Toast.makeText(this, "Flash change failed, try again! ", Toast.LENGTH_LONG).show();
			}
		else if (id == R.id.camera_iv_params)
			startParamsActivity();
		else if (id == R.id.camera_iv_toggle)
			mCamera.toggleCamera();
		else if (id == R.id.timer_iv)
			dialogTimer.show();
		else if (id == R.id.timer_iv_shots)
			dialogShots.show();
		else if (id == R.id.timer_iv_interval)
			dialogInterval.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mHandler = new Handler(this);
		setContentView(R.layout.activity_camera);
		SurfaceView svCamera = findViewById(R.id.camera_sv_camera);
		// Set before getInstance and create, so anything read during camera setup sees camera 0.
		CameraCustom.defaultCameraId = 0;
		mCamera = CameraCustom.getInstance(this, svCamera);
		mCamera.create();

		ivFlash = findViewById(R.id.camera_iv_flash);
		findViewById(R.id.camera_iv_capture).setOnClickListener(this);
		findViewById(R.id.camera_iv_toggle).setOnClickListener(this);
		findViewById(R.id.camera_iv_params).setOnClickListener(this);
		findViewById(R.id.camera_iv_flash).setOnClickListener(this);

		findViewById(R.id.timer_iv).setOnClickListener(this);
		findViewById(R.id.timer_iv_shots).setOnClickListener(this);
		findViewById(R.id.timer_iv_interval).setOnClickListener(this);
		zoomSeekBar = findViewById(R.id.zoom_seekbar);

		// This activity listens to all three dialogs, and onClick tells them apart by identity.
		// Interval and timer share R.array.time_values, so both use the which + 2 mapping.
		AlertDialog.Builder b = new AlertDialog.Builder(this);
		b.setTitle(R.string.interval).setItems(R.array.time_values, this);
		dialogInterval = b.create();

		b = new AlertDialog.Builder(this);
		b.setTitle(R.string.timer).setItems(R.array.time_values, this);
		dialogTimer = b.create();

		b = new AlertDialog.Builder(this);
		b.setTitle(R.string.shots).setItems(R.array.shot_values, this);
		dialogShots = b.create();

		tvTimerMsg = findViewById(R.id.timer_tv_msg);
		tvTimerMsg.setText("");

		tvTimer = findViewById(R.id.timer_tv);
		tvTimer.setText("Default: " + timer);

		tvInterval = findViewById(R.id.timer_tv_interval);
		tvInterval.setText("Default: " + interval);

		tvShots = findViewById(R.id.timer_tv_shots);
		tvShots.setText("Default: " + shots);
		Toast.makeText(this, "Tip: Use volume keys to zoom.", Toast.LENGTH_LONG).show();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The camera is released only here; onPause merely pauses it.
		mCamera.destroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// When zoomOnKeyDown consumes the key, for example a volume key as the toast suggests,
		// default handling is skipped.
		if (mCamera.zoomOnKeyDown(keyCode, event)) return true;
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		mCamera.pause();
	}

	@Override
	protected void onResume() {
		System.gc();
		super.onResume();
		mCamera.resume();
		// Built after mCamera.resume() so it is given the current CameraCustom.sCamera; the
		// listener object is not stored in a field.
		new ZoomOnSeekBarChangeListener(CameraCustom.sCamera, zoomSeekBar, View.GONE);

		// Check for the camera and storage permissions before accessing the camera. If they
		// are not granted yet, request them.
		PermissionListener permissionlistener = new PermissionListener() {
			@Override
			public void onPermissionGranted() {
				// recreate runs onCreate again, so the camera and views are rebuilt now that
				// access is granted.
				ActivityCamera.this.recreate();
			}

			@Override
			public void onPermissionDenied(List<String> deniedPermissions) {
				Toast.makeText(ActivityCamera.this,
						"Please allow permission to run app.", Toast.LENGTH_SHORT).show();
				ActivityCamera.this.finish();
			}
		};

		// Checked on every resume; when all three are already granted nothing is requested.
		if (!TedPermission.isGranted(this, Manifest.permission.CAMERA,
				Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
			TedPermission.with(this)
					.setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE)
					.setPermissionListener(permissionlistener)
					.setPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
							Manifest.permission.READ_EXTERNAL_STORAGE)
					.setDeniedMessage("Permissions are required to run this app.")
					.check();

		}
	}

	private void startCaptureTimer() {
		// The controls are hidden for the whole run. On success this screen is finished, so they
		// are shown again only when no folder can be had.
		findViewById(R.id.camera_ll_panel).setVisibility(View.INVISIBLE);
		findViewById(R.id.camera_ll_timer).setVisibility(View.INVISIBLE);

		// The activity title names the storage folder; a null folder means there is nowhere to
		// write pictures.
		String name = (String) getTitle();
		File folder = MediaUtil.getHiddenFolder(name);

		if (folder == null) {
			Toast.makeText(getApplicationContext(),
					"Error saving picture, no media/SDCARD found! ",
					Toast.LENGTH_LONG).show();
			findViewById(R.id.camera_ll_panel).setVisibility(View.VISIBLE);
			findViewById(R.id.camera_ll_timer).setVisibility(View.VISIBLE);
			return;
		}

		// Set by ActivitySettings; null leaves the camera at its current picture size.
		Camera.Size size = ActivitySettings.pictureSize;

		if (size != null) {
			Camera sCamera = CameraCustom.sCamera;
			Camera.Parameters params = sCamera.getParameters();
			params.setPictureSize(size.width, size.height);
			sCamera.setParameters(params);
		}
		// The int settings are passed by value, so a dialog choice made after start does not
		// change a run already underway.
		CameraTimer cTimer = new CameraTimer(shots, interval, timer, CameraCustom.sCamera, folder,
												mHandler, true);
		cTimer.start();
	}

	private void startParamsActivity() {
		// Supported sizes are published through a static field before ActivitySettings starts. A
		// failure, for example from getParameters, is only printed, and the settings screen is not
		// opened.
		Camera sCamera = CameraCustom.sCamera;
		try {
			Camera.Parameters params = sCamera.getParameters();
			ActivitySettings.supportedPictureSizes = params.getSupportedPictureSizes();
			startActivity(new Intent(this, ActivitySettings.class));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void toggleFlash() {
		// The index is read after the toggle so the icon shows the new mode.
		mCamera.toggleFlash();
		int index = mCamera.getFlashIndex();
		ivFlash.setImageResource(FLASH_RESOURCES[index]);
	}

	/**
	 * Raises to min first, then caps at max: clamp(1, 2, 10) is 2 and clamp(14, 2, 10) is 10. It
	 * expects min <= max.
	 */
	private int clamp(int value, int min, int max) {
		if (value < min) value = min;
		return value > max ? max : value;
	}
}
