/*
 * Robolectric tests for ActivitySave, the review screen over the shots in .tmp. They cover picking
 * and deleting a shot, moving the kept shot into the album folder and opening ActivityShare, a
 * move that fails, and Back with an empty or a filled folder. The shows helper is shared with
 * ActivityGalleryTest to check which picture an ImageSwitcher displays.
 */
package com.sg.ixvenex.timer;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.Gallery;
import android.widget.ImageSwitcher;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The review screen over the .tmp shots. */
@RunWith(RobolectricTestRunner.class)
public class ActivitySaveTest {

	/** True when one of the switcher's views holds the picture decoded from path. */
	static boolean shows(ImageSwitcher switcher, String path) {
		// An ImageSwitcher holds both its current and its next view, so both children are checked;
		// the path compared is the one Robolectric records when a bitmap is decoded from a file.
		for (int i = 0; i < switcher.getChildCount(); i++) {
			BitmapDrawable image = (BitmapDrawable) ((ImageView) switcher.getChildAt(i)).getDrawable();
			if (image != null && path.equals(shadowOf(image.getBitmap()).getCreatedFromPath())) return true;
		}
		return false;
	}

	@Test
	public void pickDeleteThenOkMovesTheShotAndOpensSharing() throws Exception {
		File folder = Device.storage();
		File tmp = new File(folder, ".tmp");
		Device.picture(tmp, "IMG_20261216_100000.jpg");
		Device.picture(tmp, "IMG_20261216_100002.jpg");
		// The .nomedia marker in .tmp is not counted as a shot, so the strip holds two items.
		new File(tmp, ".nomedia").createNewFile();
		ActivitySave save = Robolectric.buildActivity(ActivitySave.class).setup().get();
		Gallery strip = save.findViewById(R.id.save_list);
		assertEquals(2, strip.getAdapter().getCount());
		File picked = (File) strip.getAdapter().getItem(1);
		strip.performItemClick(null, 1, 0);
		assertTrue(shows(save.findViewById(R.id.save_switcher), picked.getAbsolutePath()));

		save.findViewById(R.id.save_iv_delete).performClick();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(picked.exists());
		// The only item left is the one that should be moved on OK.
		File kept = (File) strip.getAdapter().getItem(0);
		assertEquals(1, strip.getAdapter().getCount());

		save.findViewById(R.id.save_iv_ok).performClick();
		Intent share = shadowOf(save).getNextStartedActivity();
		assertEquals(ActivityShare.class.getName(), share.getComponent().getClassName());
		// The moved file's path comes back in the "output" extra; it must now be in the album
		// folder, and its .tmp copy must be gone.
		File moved = new File(share.getStringExtra("output"));
		assertEquals(folder, moved.getParentFile());
		assertTrue(moved.exists());
		assertFalse(kept.exists());
		assertTrue(save.isFinishing());
	}

	@Test
	public void failedMoveClosesTheProgress() throws Exception {
		File shot = Device.picture(new File(Device.storage(), ".tmp"), "IMG_20261216_100000.jpg");
		ActivitySave save = Robolectric.buildActivity(ActivitySave.class).setup().get();
		// Deleting the shot after the screen has listed it makes the move on OK fail; the progress
		// dialog must be dismissed and the screen must stay open.
		shot.delete();
		save.findViewById(R.id.save_iv_ok).performClick();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertFalse(save.isFinishing());
	}

	@Test
	public void backOffersCameraOrGalleryAndAnEmptyFolderClosesTheScreen() throws Exception {
		File tmp = new File(Device.storage(), ".tmp");
		// With .tmp empty, the screen finishes as soon as it is set up.
		assertTrue(Robolectric.buildActivity(ActivitySave.class).setup().get().isFinishing());
		Device.picture(tmp, "IMG_20261216_100000.jpg");
		Class<?>[] next = { ActivityCamera.class, ActivityGallery.class };
		// In the Back dialog, row 0 leads to the camera and row 1 to the gallery, and either
		// choice also finishes the screen.
		for (int row = 0; row < 2; row++) {
			ActivitySave save = Robolectric.buildActivity(ActivitySave.class).setup().get();
			save.onBackPressed();
			AlertDialog go = ShadowAlertDialog.getLatestAlertDialog();
			assertTrue(go.isShowing());
			shadowOf(go).clickOnItem(row);
			assertEquals(next[row].getName(), shadowOf(save).getNextStartedActivity().getComponent().getClassName());
			assertTrue(save.isFinishing());
		}
	}
}
