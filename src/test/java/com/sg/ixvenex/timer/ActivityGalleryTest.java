/*
 * Robolectric tests for ActivityGallery: pictures in the album folder fill the strip, a picked one
 * is shown in the switcher, and tapping it opens ActivityShare with its path. With an empty
 * folder, the screen offers the camera and then finishes.
 */
package com.sg.ixvenex.timer;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.Gallery;
import android.widget.ImageSwitcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The gallery of saved pictures. */
@RunWith(RobolectricTestRunner.class)
public class ActivityGalleryTest {

	@Test
	public void pickedPictureIsShownAndTappingItOpensSharing() throws Exception {
		File folder = Device.storage();
		Device.picture(folder, "IMG_20261216_100000.jpg");
		Device.picture(folder, "IMG_20261216_100002.jpg");
		// A shot in .tmp is not listed, so the strip holds only the two album pictures.
		Device.picture(new File(folder, ".tmp"), "IMG_20261216_100004.jpg");
		ActivityGallery gallery = Robolectric.buildActivity(ActivityGallery.class).setup().get();
		Gallery strip = gallery.findViewById(R.id.gallery_list);
		assertEquals(2, strip.getAdapter().getCount());
		String picked = ((File) strip.getAdapter().getItem(1)).getAbsolutePath();
		strip.performItemClick(null, 1, 0);
		ImageSwitcher switcher = gallery.findViewById(R.id.gallery_switcher);
		// ActivitySaveTest.shows matches the switcher's bitmaps against the path they were decoded
		// from.
		assertTrue(ActivitySaveTest.shows(switcher, picked));

		switcher.performClick();
		Intent share = shadowOf(gallery).getNextStartedActivity();
		assertEquals(ActivityShare.class.getName(), share.getComponent().getClassName());
		// The share screen gets the picture path as a string in the EXTRA_OUTPUT extra, not as a
		// Uri.
		assertEquals(picked, share.getStringExtra(MediaStore.EXTRA_OUTPUT));
	}

	@Test
	public void noPicturesOffersTheCamera() throws Exception {
		Device.storage();
		ActivityGallery gallery = Robolectric.buildActivity(ActivityGallery.class).setup().get();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(ActivityCamera.class.getName(), shadowOf(gallery).getNextStartedActivity().getComponent().getClassName());
		assertTrue(gallery.isFinishing());
	}
}
