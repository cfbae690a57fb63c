/*
 * Chains autofocus into a capture: takePicture() requests focus. The focus callback, whether or
 * not focus succeeded, takes the picture with this object as shutter and JPEG callback, so the
 * inherited onPictureTaken saves it.
 */
package com.sg.ixvenex.timer.internal;

import android.hardware.Camera;
import android.os.Handler;
import android.util.Log;

import java.io.File;

public class TakePicture extends SavePicture implements Camera.AutoFocusCallback,
        Camera.ShutterCallback {

    private Camera camera;

    public TakePicture(Camera camera, File fileFolder, Handler handlerUI) {
        // Data stays null until onPictureTaken supplies it.
        super(null, fileFolder, handlerUI);
        this.camera = camera;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        Log.e("Doge TakePicture", "onAutoFocus");
        camera.takePicture(this, null, this);
    }

    @Override
    public void onShutter() {
        Log.e("Doge TakePicture", "onShutter");
    }

    public void takePicture() {
        Log.e("Doge TakePicture", "takePicture");
        camera.autoFocus(this);
    }
}
