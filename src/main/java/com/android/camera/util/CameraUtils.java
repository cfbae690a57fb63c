package com.android.camera.util;

import android.hardware.Camera;

import java.util.Collections;
import java.util.List;

public class CameraUtils {

	/**
	 * Sorts in place, smallest first by width, then by height, so a dialog row's position is its
	 * index in the list.
	 */
	public static void sort(List<Camera.Size> sizes) {
		Collections.sort(sizes, (a, b) -> a.width != b.width ? a.width - b.width : a.height - b.height);
	}

	public static String[] toArray(List<Camera.Size> sizes) {
		String[] array = new String[sizes.size()];
		for (int i = 0; i < array.length; i++)
			array[i] = toString(sizes.get(i));
		return array;
	}

	public static String toString(Camera.Size size) {
		return size.width + " x " + size.height;
	}
}
