/*
 * Provides the same timed-capture screen and also answers IMAGE_CAPTURE requests from other apps.
 * For such a request, onCreate keeps the caller's EXTRA_OUTPUT Uri and the capture button runs
 * CameraTimerTask, a single countdown followed by one picture. The picture is written to that Uri,
 * or to a newly made one, and set as the activity result before the screen closes. Without that
 * action, capture goes through CameraTimer as on the plain camera screen, and a non-countdown
 * message opens ActivitySave with mediaUri as its data.
 */
package com.sg.ixvenex.timer;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.camera.hardware.CameraCustom;
import com.android.library.graphics.BitmapWriter;
import com.android.library.media.MediaUtil;
import com.sg.ixvenex.timer.internal.CameraTimer;

import java.io.File;

public class ActivityCameraDefault extends Activity implements View.OnClickListener, Handler.Callback,
		DialogInterface.OnClickListener {

	private static final int[] FLASH_RESOURCES = new int[] { R.drawable.flash_auto,
			R.drawable.flash_off, R.drawable.flash_on };

	private Handler mHandler;
	private CameraCustom mCamera;
	/**
	 * Holds the caller's EXTRA_OUTPUT when launched for IMAGE_CAPTURE and may be null.
	 * onPictureTaken fills it when empty, and on the CameraTimer path it is never assigned.
	 */
	private Uri mediaUri;
	/**
	 * True only when the launching action is IMAGE_CAPTURE; it picks the capture path in onClick.
	 */
	private boolean haveAction;

	private int shots = 1, interval = 2, timer = 3;

	private AlertDialog dialogInterval, dialogShots, dialogTimer;
	private TextView tvTimerMsg, tvInterval, tvShots, tvTimer;
	private ImageView ivFlash;

	@Override
	public boolean handleMessage(Message msg) {
		if (msg.what == 1)
			tvTimerMsg.setText(msg.obj + "");
		else {
			Intent intent = new Intent(this, ActivitySave.class);
			// On the CameraTimer path mediaUri is not set, so ActivitySave receives null data
			// here.
			intent.setData(mediaUri);
			startActivity(intent);
			finish();
		}
		return true;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (dialog == dialogInterval) {
			// Same row mapping as the plain camera screen: row 3 gives 5, and rows past 8 are held
			// at 10.
			interval = clamp(which + 2, 2, 10);
			tvInterval.setText(interval + "");
		} else if (dialog == dialogShots) {
			shots = clamp(which + 1, 1, 6);
			tvShots.setText(shots + "");
		} else if (dialog == dialogTimer) {
			timer = clamp(which + 2, 2, 10);
			tvTimer.setText(timer + "");
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();

		switch (id) {
			case R.id.camera_iv_capture:
				// The request path uses only the timer value; shots and interval are ignored
				// there.
				if (haveAction)
					new CameraTimerTask().execute();
				else
					startCaptureTimer();
				break;
			case R.id.camera_iv_flash:
				toggleFlash();
				break;
			case R.id.camera_iv_params:
				startParamsActivity();
				break;
			case R.id.camera_iv_toggle:
				mCamera.toggleCamera();
				break;
			case R.id.timer_iv:
				dialogTimer.show();
				break;
			case R.id.timer_iv_shots:
				dialogShots.show();
				break;
			case R.id.timer_iv_interval:
				dialogInterval.show();
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mHandler = new Handler(this);
		Intent intent = getIntent();
		// Comparing from the constant means a null action gives false rather than throwing.
		// getParcelableExtra returns null when no EXTRA_OUTPUT is present.
		if ((this.haveAction = "android.media.action.IMAGE_CAPTURE".equals(intent.getAction())))
			mediaUri = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		setContentView(R.layout.activity_camera);
		SurfaceView svCamera = findViewById(R.id.camera_sv_camera);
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
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mCamera.destroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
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
	}

	/**
	 * The panels stay hidden during a run and are restored only when no folder is available.
	 */
	private void startCaptureTimer() {
		findViewById(R.id.camera_ll_panel).setVisibility(View.INVISIBLE);
		findViewById(R.id.camera_ll_timer).setVisibility(View.INVISIBLE);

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

		// A null size keeps the camera's current picture size.
		Camera.Size size = ActivitySettings.pictureSize;

		if (size != null) {
			Camera sCamera = CameraCustom.sCamera;
			Camera.Parameters params = sCamera.getParameters();
			params.setPictureSize(size.width, size.height);
			sCamera.setParameters(params);
		}
		CameraTimer cTimer = new CameraTimer(shots, interval, timer, CameraCustom.sCamera, folder, mHandler, true);
		cTimer.start();
	}

	private void startParamsActivity() {
		// A failure reading parameters is only printed, and the settings screen is not opened.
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
		mCamera.toggleFlash();
		int index = mCamera.getFlashIndex();
		ivFlash.setImageResource(FLASH_RESOURCES[index]);
	}

	private int clamp(int value, int min, int max) {
		if (value < min) value = min;
		return value > max ? max : value;
	}

	/**
	 * Runs the countdown off the UI thread and acts as both the shutter and the picture callback
	 * for takePicture.
	 */
	private class CameraTimerTask extends AsyncTask<Void, Void, Void> implements
			Camera.ShutterCallback, Camera.PictureCallback {

		@Override
		protected Void doInBackground(Void... unused) {
			// A copy, so the loop can count down without changing the timer setting.
			int counter = timer;
			Message msg;

			// Count down once per second, then capture the full resolution image
			while (true) {
				msg = Message.obtain();
				msg.what = 1;
				// With timer 3 the messages are 3, 2, 1 and then "Capturing . . .". A sleep
				// follows each one, and the post-decrement test fires only once counter has
				// reached 0.
				msg.obj = counter == 0 ? "Capturing . . ." : counter;
				// mHandler was created on the UI thread in onCreate, so handleMessage can update
				// tvTimerMsg safely from these posts.
				mHandler.sendMessage(msg);
				CameraTimer.sleep();
				if (counter-- <= 0) {
					mCamera.takePicture(this, this);
					return null;
				}
			}
		}

		@Override
		public void onShutter() {

		}

		@Override
		public void onPictureTaken(byte[] data, Camera camera) {
			if (mediaUri == null)
				mediaUri = MediaUtil.getOutputMediaFileUri(MediaUtil.MEDIA_TYPE_IMAGE, (String) getTitle());
			// The returned code is compared with 0 below, and 0 counts as success.
			int saved = BitmapWriter.saveBitmapToUri(getContentResolver(), mediaUri, data);
			// The result reuses the launching intent, with its data set to where the image was
			// written. When it could not be written, the result is RESULT_CANCELED.
			Intent intent = getIntent();
			intent.setData(mediaUri);
			setResult(saved == 0 ? Activity.RESULT_OK : Activity.RESULT_CANCELED, intent);
			finish();
		}
	}
}
