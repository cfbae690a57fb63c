/*
 * Reads the camera's maximum and current zoom levels once, at construction, into private fields.
 */
package com.sg.ixvenex.timer.internal;

import android.hardware.Camera;

public class CameraZoom {
	
	private int maxZoom;
	private int zoom;
	private Camera mCamera;
	
	public CameraZoom(Camera camera) {
		mCamera = camera;
		Camera.Parameters params = mCamera.getParameters();
		maxZoom = params.getMaxZoom();
		zoom = params.getZoom();
	}
	
	
}
