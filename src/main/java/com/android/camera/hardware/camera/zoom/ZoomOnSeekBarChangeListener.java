package com.android.camera.hardware.camera.zoom;

import android.hardware.Camera;
import android.widget.SeekBar;

/**
 * Joins itself to the bar: the bar spans the camera's zoom range, starts at the current zoom, and
 * moving it sets the zoom. Without a camera that zooms, the bar gets hiddenVisibility instead
 * (View.GONE or View.INVISIBLE).
 */
public class ZoomOnSeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {

	private final Camera camera;

	public ZoomOnSeekBarChangeListener(Camera camera, SeekBar seekBar, int hiddenVisibility) {
		this.camera = camera;
		Camera.Parameters params = camera == null ? null : camera.getParameters();
		if (params == null || !params.isZoomSupported()) {
			seekBar.setVisibility(hiddenVisibility);
			return;
		}
		seekBar.setMax(params.getMaxZoom());
		seekBar.setProgress(params.getZoom());
		seekBar.setOnSeekBarChangeListener(this);
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		Camera.Parameters params = camera.getParameters();
		params.setZoom(progress);
		camera.setParameters(params);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
