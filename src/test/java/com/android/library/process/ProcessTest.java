/*
 * Runs both task types under Robolectric and records in seen what each progress step observes; a
 * -1 or -2 there would mean a step ran on the wrong thread.
 */
package com.android.library.process;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** ObjectAsyncTask and ProgressiveAsyncTask run their steps on the right threads. */
@RunWith(RobolectricTestRunner.class)
public class ProcessTest {
	private final List<Object> seen = new ArrayList<>();

	private static boolean main() {
		return Looper.myLooper() == Looper.getMainLooper();
	}

	@Test
	public void objectTaskRunsEachInput() throws Exception {
		ObjectAsyncTask t = new ObjectAsyncTask() {
			// Doubles the input off the main thread; on the main thread it returns -1 instead.
			public Object onBackground(Object in) { return main() ? -1 : (Integer) in * 2; }
			// Progress is expected on the main looper; anywhere else -2 is recorded.
			public Object onProgress(Object in) { return seen.add(main() ? in : -2); }
			public Object onSummary() { return "sum"; }
		};
		// get waits for the background work and returns onSummary's value.
		assertEquals("sum", t.execute(1, 2, 3).get(5, TimeUnit.SECONDS));
		// Progress calls are posted to the main looper, so it is idled before seen is checked.
		shadowOf(Looper.getMainLooper()).idle();
		// One progress call per input, in input order.
		assertEquals(List.of(2, 4, 6), seen);
	}

	@Test
	public void progressiveTaskShowsDialogWhileRunning() throws Exception {
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		ProgressiveAsyncTask t = new ProgressiveAsyncTask(a, "T", "M") {
			public Object onBackground(Object in) { return in; }
			public Object onProgress(Object in) { return seen.add(dialog.isShowing()); }
			public Object onSummary() { return null; }
		};
		t.execute("x");
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(d instanceof ProgressDialog && d.isShowing());
		// The progress dialog can't be cancelled by the user.
		assertFalse(shadowOf(d).isCancelable());
		t.get(5, TimeUnit.SECONDS);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(List.of(true), seen);
		// The dialog was showing during progress and is dismissed once the task finishes.
		assertFalse(d.isShowing());
	}
}
