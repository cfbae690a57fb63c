/*
 * Drives ExampleActivity through its options menu, where Menu.FIRST picks an image and items from
 * 2 upward share it, one per ShareOption in ordinal order. A picked Uri carries over to a newly
 * launched activity, and a missing target app brings an install prompt whose Yes opens the store
 * page.
 */
package com.android.sharing;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.Menu;

import com.android.sharing.example.ExampleActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The sharing demo: load, remember and share an image through ShareApp. */
@RunWith(RobolectricTestRunner.class)
public class SharingTest {
	private final Uri uri = Uri.parse("file:///sdcard/a.jpg");

	/**
	 * Builds the menu, asserts the item was handled and returns the activity it started, or null
	 * when none was.
	 */
	private static Intent select(Activity a, int id) {
		RoboMenu menu = new RoboMenu(a);
		a.onCreateOptionsMenu(menu);
		assertTrue(a.onOptionsItemSelected(menu.findItem(id)));
		return shadowOf(a).getNextStartedActivity();
	}

	/**
	 * Joins a send intent's action, package, stream and flags so one assertion compares them.
	 */
	private static String sent(Intent i) {
		return i.getAction() + " " + i.getPackage() + " " + i.getParcelableExtra(Intent.EXTRA_STREAM) + " " + i.getFlags();
	}

	private static ExampleActivity launch() {
		return Robolectric.buildActivity(ExampleActivity.class).setup().get();
	}

	@Test
	public void loadedImageIsRememberedAndShared() {
		PackageInfo info = new PackageInfo();
		info.packageName = "com.whatsapp";
		// WhatsApp is registered as installed, so sharing to it starts an intent instead of the
		// install prompt.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
		ExampleActivity a = launch();
		Intent pick = select(a, Menu.FIRST);
		assertEquals(Intent.ACTION_PICK + "image/*", pick.getAction() + pick.getType());
		shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));

		// The second instance never picked an image, so sharing with it shows the first pick was
		// kept.
		ExampleActivity b = launch();
		// Both sends start a new task and grant read access to the Uri.
		String flags = " " + (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
		assertEquals(Intent.ACTION_SEND + " com.whatsapp " + uri + flags, sent(select(b, 2 + ShareOption.WhatsApp.ordinal())));
		// Others sets no package and leaves the choice of app to the system.
		assertEquals(Intent.ACTION_SEND + " null " + uri + flags, sent(select(b, 2 + ShareOption.Others.ordinal())));
	}

	@Test
	public void noImageToastsAndMissingAppPromptsInstall() {
		ExampleActivity a = launch();
		// Item 2, the first share option, starts nothing without an image and shows a toast.
		assertNull(select(a, 2));
		assertEquals("Please load images first, use menu button!", ShadowToast.getTextOfLatestToast());

		shadowOf(a).receiveResult(select(a, Menu.FIRST), Activity.RESULT_OK, new Intent().setData(uri));
		// Twitter is not installed here, so nothing starts and the install prompt appears.
		assertNull(select(a, 2 + ShareOption.Twitter.ordinal()));
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Twitter is not installed. Install it now?", shadowOf(d).getMessage().toString());
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Yes opens Twitter's store page by package name.
		assertEquals("market://details?id=com.twitter.android", shadowOf(a).getNextStartedActivity().getDataString());
	}
}
