package com.android.library.graphics;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;

/**
 * Decodes pictures sampled down to a requested size: the bounds are read first, and the largest
 * power-of-two step that still keeps both sides at or above the requested size is used.
 */
public class BitmapReader {

	/**
	 * Sampled to what the screen can show.
	 */
	public static Bitmap decodeSampledBitmapFromFile(Context context, String path) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return decodeSampledBitmapFromFile(path, metrics.widthPixels, metrics.heightPixels);
	}

	public static Bitmap decodeSampledBitmapFromFile(String path, int reqWidth, int reqHeight) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		options.inSampleSize = getSampleSize(options, reqWidth, reqHeight);
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, options);
	}

	public static Bitmap decodeSampledBitmapFromResource(Resources res, int resId, int reqWidth, int reqHeight) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(res, resId, options);
		options.inSampleSize = getSampleSize(options, reqWidth, reqHeight);
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeResource(res, resId, options);
	}

	/**
	 * For example 4000x3000 asked for 1000x700 gives 4 (1000x750).
	 */
	private static int getSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
		int sampleSize = 1;
		while (options.outWidth / (sampleSize * 2) >= Math.max(1, reqWidth)
				&& options.outHeight / (sampleSize * 2) >= Math.max(1, reqHeight))
			sampleSize *= 2;
		return sampleSize;
	}

	public static String toString(Bitmap bitmap) {
		return bitmap.getWidth() + " x " + bitmap.getHeight();
	}
}
