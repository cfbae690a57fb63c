/*
 * Static view helpers. They render a view into a bitmap, show a bitmap or URI in a simple alert
 * dialog, and set image alpha on both old and new API levels. They also make a list view
 * transparent, convert dip to pixels, and toggle visibility. The alpha helper relies on BuildUtil
 * to pick the call that the running API supports.
 */
package com.android.library.utils;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.android.library.graphics.BitmapReader;

public class ViewUtil {
	/**
	 * These are instance fields rather than static ones, so reading them needs a ViewUtil object.
	 */
	public final int GONE = View.GONE;// 8
	public final int VISIBLE = View.VISIBLE;// 0
	public final int INVISIBLE = View.INVISIBLE;// 4

	/**
	 * The bitmap uses the view's current size, so call this after layout. Bitmap.createBitmap
	 * throws IllegalArgumentException when the width or height is zero.
	 */
	public static Bitmap draw(View v) {
		Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(b);
		v.draw(c);
		return b;
	}

	public static void showImage(Bitmap imgBitmap, Context ctx) {
		AlertDialog.Builder b = new AlertDialog.Builder(ctx);
		ImageView imv = new ImageView(ctx);
		imv.setImageBitmap(imgBitmap);
		b.setView(imv);
		b.setTitle(BitmapReader.toString(imgBitmap));
		AlertDialog ad = b.create();
		ad.show();
	}

	public static void showImage(Uri uri, Context ctx) {
		AlertDialog.Builder b = new AlertDialog.Builder(ctx);
		ImageView imv = new ImageView(ctx);
		imv.setImageURI(uri);
		b.setView(imv);
		AlertDialog ad = b.create();
		ad.show();
	}

	@SuppressLint("NewApi")
	public static void setAlpha(ImageView iv, int alpha, float transparency) {
		if (BuildUtil.isBuild_HONEYCOMB()) {
			iv.setAlpha(transparency);
		} else {
			iv.setAlpha(alpha);
		}
	}

	public static void setTransparent(ListView lv) {
		lv.setBackgroundColor(Color.TRANSPARENT);
		// A transparent cache color hint stops the list painting a solid background while
		// scrolling, and the null divider removes row lines.
		lv.setCacheColorHint(Color.TRANSPARENT);
		lv.setDivider(null);
	}

	/**
	 * Multiplies dip by the display density and truncates. At density 1.5, 10 dip gives 15 and 3
	 * dip gives 4.5, which becomes 4.
	 */
	public static int getPixel(Resources resources, int dip) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				dip, resources.getDisplayMetrics());
	}
	
	public static void toggleVisibility(View view) {
		// Swaps VISIBLE and INVISIBLE; a GONE view becomes VISIBLE.
		view.setVisibility(view.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
		view.invalidate();

	}
}
