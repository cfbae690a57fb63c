package com.sg.ixvenex.timer;

import android.Manifest;
import android.app.Application;
import android.hardware.Camera;
import android.os.Looper;

import com.android.camera.hardware.CameraCustom;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import static org.robolectric.Shadows.shadowOf;

/** The device the screens run on: storage in a temp folder, two cameras, granted permissions. */
final class Device {

	/** Points external storage at a new temp folder and returns Pictures/<app name>. */
	static File storage() throws Exception {
		Path dir = Files.createTempDirectory("storage");
		ShadowEnvironment.setExternalStorageDirectory(dir);
		ShadowEnvironment.setExternalStoragePublicDirectory(dir);
		ActivitySettings.keepSelection = false;
		ActivitySettings.pictureSize = null;
		ActivitySettings.pictureSizeSelected = -1;
		ActivitySettings.supportedPictureSizes = null;
		return new File(dir.toFile(), "Pictures/Timer Camera");
	}

	/** Writes a small JPEG named name into folder, as a shot would be. */
	static File picture(File folder, String name) throws Exception {
		folder.mkdirs();
		File file = new File(folder, name);
		ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", file);
		return file;
	}

	static void cameras(boolean granted) {
		ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
		ShadowCamera.addCameraInfo(1, new Camera.CameraInfo());
		Camera camera = Camera.open(0);
		Camera.Parameters params = camera.getParameters();
		params.set("zoom-supported", "true");
		params.set("max-zoom", "10");
		params.set("zoom", "0");
		params.set("picture-size-values", "1280x720,320x240,640x480");
		camera.setParameters(params);
		camera.release();
		if (granted)
			shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
					Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
	}

	/** Runs the main looper, focusing the camera whenever a shot asks, until done (30 s at most). */
	static void runUntil(BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + 30000;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
			Camera camera = CameraCustom.sCamera;
			if (camera != null && shadowOf(camera).hasRequestedAutoFocus())
				shadowOf(camera).invokeAutoFocusCallback(true, camera);
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
	}
}
