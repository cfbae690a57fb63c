/*
 * Robolectric tests of the library dialogs, ViewUtil and the image adapters; the dialog listener
 * writes each which code into clicks, so one string shows the whole sequence of presses.
 */
package com.android.library.utils;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.android.library.adapters.FileImageAdapter;
import com.android.library.adapters.ResImageAdapter;
import com.android.library.dialog.YesNoCancelDialog;
import com.android.library.dialog.YesNoDialog;
import com.android.library.graphics.BitmapWriter;
import com.sg.ixvenex.timer.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

/** Library dialogs, ViewUtil and the image adapters. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class ViewsTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	private final Activity a = Robolectric.buildActivity(Activity.class).setup().get();
	private final StringBuilder clicks = new StringBuilder();
	/**
	 * Records each button's which code, space-separated.
	 */
	private final DialogInterface.OnClickListener l = (d, w) -> clicks.append(w).append(' ');

	/**
	 * The dialog is shown again before each press because a button click dismisses it; idling runs
	 * the posted click.
	 */
	private void click(AlertDialog d, int... which) {
		for (int w : which) {
			d.show();
			d.getButton(w).performClick();
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/**
	 * Width of the bitmap the adapter put into the view.
	 */
	private static int width(ImageView iv) {
		return ((BitmapDrawable) iv.getDrawable()).getBitmap().getWidth();
	}

	@Test
	public void dialogsReportButtons() {
		click(new YesNoDialog(a, l, "T", "M"), AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE);
		YesNoCancelDialog c = new YesNoCancelDialog(a, l, "T", "M");
		click(c, AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL);
		// The neutral button is the Cancel button.
		assertEquals(a.getString(android.R.string.cancel), c.getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString());

		AlertDialog list = DialogUtil.getSimpleListDialog(a, new CharSequence[] {"x", "y"}, l);
		list.show();
		// The list dialog closes neither on back nor on a touch outside.
		assertFalse(shadowOf(list).isCancelable());
		assertFalse(shadowOf(list).isCancelableOnTouchOutside());
		shadowOf(list).clickOnItem(1);
		// Positive is -1, negative -2 and neutral -3, and a list item reports its index, so the
		// two dialogs give -1 -2 and -1 -2 -3, and the list gives 1.
		assertEquals("-1 -2 -1 -2 -3 1 ", clicks.toString());
	}

	@Test
	public void viewUtilAndAdapters() {
		View v = new View(a);
		// From VISIBLE the toggle goes to INVISIBLE, not GONE, and back.
		ViewUtil.toggleVisibility(v);
		assertEquals(View.INVISIBLE, v.getVisibility());
		ViewUtil.toggleVisibility(v);
		assertEquals(View.VISIBLE, v.getVisibility());
		ViewUtil.showImage(Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888), a);
		// showImage titles its dialog with the bitmap's width x height.
		assertEquals("30 x 20", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

		File f = new File(tmp.getRoot(), "a.jpg");
		BitmapWriter.saveBitmapToFile(Bitmap.createBitmap(100, 80, Bitmap.Config.ARGB_8888), f.getPath());
		// A null file array gives zero items.
		assertEquals(0, new FileImageAdapter(a, null).getCount());
		ImageView iv = (ImageView) new FileImageAdapter(50, 40, a, new File[] {f}).getView(0, null, null);
		// The 100x80 file is shown at the requested width of 50.
		assertEquals(50, width(iv));

		int[] ids = {R.drawable.flash_on};
		iv = (ImageView) new ResImageAdapter(20, 20, a, ids).getView(0, null, null);
		// The width comes from decoding the resource, so it need not match the requested 20.
		assertEquals(24, width(iv));
		iv = (ImageView) new ResImageAdapter(a, ids).getView(0, null, null);
		// Without a size the view is set straight from the resource id.
		assertEquals(R.drawable.flash_on, shadowOf(iv.getDrawable()).getCreatedFromResId());

		RuntimeEnvironment.setQualifiers("hdpi");
		// hdpi is 1.5 times the baseline density, so 10 dp is 15 px.
		assertEquals(15, ViewUtil.getPixel(a.getResources(), 10));
	}
}
