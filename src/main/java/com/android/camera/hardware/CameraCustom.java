package com.android.camera.hardware;

import android.app.Activity;
import android.hardware.Camera;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;
import java.util.Arrays;

/**
 * Camera preview on a screen's SurfaceView. The open camera is kept in sCamera; while none could be
 * opened (permissions not granted yet), sCamera stays null and the calls here do nothing.
 */
public class CameraCustom implements SurfaceHolder.Callback {

	/**
	 * Flash modes in the order of getFlashIndex: 0 auto, 1 off, 2 on.
	 */
	private static final String[] FLASH_MODES = { Camera.Parameters.FLASH_MODE_AUTO,
			Camera.Parameters.FLASH_MODE_OFF, Camera.Parameters.FLASH_MODE_ON };

	public static int defaultCameraId = 0;
	public static Camera sCamera;

	private final SurfaceView surfaceView;
	private SurfaceHolder holder;

	private CameraCustom(SurfaceView surfaceView) {
		this.surfaceView = surfaceView;
	}

	public static CameraCustom getInstance(Activity activity, SurfaceView surfaceView) {
		return new CameraCustom(surfaceView);
	}

	public void create() {
		surfaceView.getHolder().addCallback(this);
	}

	/**
	 * Opens camera defaultCameraId; the preview starts once the surface is there.
	 */
	public void resume() {
		try {
			sCamera = Camera.open(defaultCameraId);
		} catch (RuntimeException e) {
			sCamera = null;
			return;
		}
		startPreview();
	}

	public void pause() {
		if (sCamera == null) return;
		sCamera.stopPreview();
		sCamera.release();
		sCamera = null;
	}

	public void destroy() {
		pause();
		surfaceView.getHolder().removeCallback(this);
	}

	public void toggleCamera() {
		int count = Camera.getNumberOfCameras();
		if (sCamera == null || count < 2) return;
		pause();
		defaultCameraId = (defaultCameraId + 1) % count;
		resume();
	}

	/**
	 * The index of the camera's flash mode in FLASH_MODES; any other mode, or no camera, counts as
	 * auto (0), the icon the screen starts with.
	 */
	public int getFlashIndex() {
		if (sCamera == null) return 0;
		return Math.max(0, Arrays.asList(FLASH_MODES).indexOf(sCamera.getParameters().getFlashMode()));
	}

	/**
	 * Auto, off, on, then auto again.
	 */
	public void toggleFlash() {
		if (sCamera == null) return;
		Camera.Parameters params = sCamera.getParameters();
		params.setFlashMode(FLASH_MODES[(getFlashIndex() + 1) % FLASH_MODES.length]);
		sCamera.setParameters(params);
	}

	/**
	 * Volume up zooms in and volume down out, one step a press; true when the key was taken.
	 */
	public boolean zoomOnKeyDown(int keyCode, KeyEvent event) {
		int step = keyCode == KeyEvent.KEYCODE_VOLUME_UP ? 1 : keyCode == KeyEvent.KEYCODE_VOLUME_DOWN ? -1 : 0;
		if (sCamera == null || step == 0) return false;
		Camera.Parameters params = sCamera.getParameters();
		if (!params.isZoomSupported()) return false;
		params.setZoom(Math.max(0, Math.min(params.getMaxZoom(), params.getZoom() + step)));
		sCamera.setParameters(params);
		return true;
	}

	public void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback jpeg) {
		if (sCamera != null)
			sCamera.takePicture(shutter, null, jpeg);
	}

	private void startPreview() {
		if (sCamera == null || holder == null) return;
		try {
			sCamera.setPreviewDisplay(holder);
			sCamera.startPreview();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		this.holder = holder;
		startPreview();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		this.holder = null;
		if (sCamera != null)
			sCamera.stopPreview();
	}
}
