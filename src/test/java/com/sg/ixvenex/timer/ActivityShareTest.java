/*
 * A Robolectric test for ActivityShare, run with native graphics. It installs a stub package that
 * accepts image sends and registers the app's FileProvider. It then checks the preview's content
 * Uri, the media-scan broadcast for the file, the stub app's icon on its button, a share sent to
 * that package, the install prompt for a button whose app is missing, and an unbound share from
 * the other button.
 */
package com.sg.ixvenex.timer;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

/** The share screen for a saved picture. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ActivityShareTest {

	@Test
	public void previewScanIconsAndShares() throws Exception {
		File picture = Device.picture(Device.storage(), "IMG_20261216_100000.jpg");
		ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		PackageInfo whatsapp = new PackageInfo();
		whatsapp.packageName = "com.whatsapp";
		pm.installPackage(whatsapp);
		ColorDrawable icon = new ColorDrawable(Color.GREEN);
		pm.setApplicationIcon("com.whatsapp", icon);
		ComponentName receiver = new ComponentName("com.whatsapp", "com.whatsapp.Send");
		pm.addActivityIfNotPresent(receiver);
		pm.addIntentFilterForActivity(receiver, new IntentFilter(Intent.ACTION_SEND, "image/*"));

		// FileProvider must be created from the app's declared provider info, meta-data included,
		// or the activity could not turn the file into a content Uri.
		Robolectric.buildContentProvider(FileProvider.class).create(RuntimeEnvironment.getApplication().getPackageManager()
				.resolveContentProvider("com.sg.ixvenex.timer.file.provider", PackageManager.GET_META_DATA));
		Intent intent = new Intent().putExtra("output", picture.getAbsolutePath());
		ActivityShare share = Robolectric.buildActivity(ActivityShare.class, intent).setup().get();
		// The file's path is mapped to the provider's "pictures" path, with the space in the album
		// name encoded.
		Uri uri = Uri.parse("content://com.sg.ixvenex.timer.file.provider/pictures/Timer%20Camera/IMG_20261216_100000.jpg");
		// ImageView keeps the Uri passed to setImageURI in its private mUri field, which is read
		// here by reflection.
		assertEquals(uri, ReflectionHelpers.getField(share.findViewById(R.id.share_iv_preview), "mUri"));
		// The first broadcast asks the media scanner to scan the saved file.
		Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
		assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
		assertEquals(Uri.fromFile(picture), scan.getData());

		View whatsappButton = share.findViewById(R.id.whatsapp), twitterButton = share.findViewById(R.id.twitter);
		// The installed package's icon becomes its button background, while the button for the
		// missing app keeps its own.
		assertSame(icon, whatsappButton.getBackground());
		assertNotSame(icon, twitterButton.getBackground());
		whatsappButton.performClick();
		Intent sent = shadowOf(share).getNextStartedActivity();
		assertEquals("com.whatsapp", sent.getPackage());
		assertEquals(uri, sent.getParcelableExtra(Intent.EXTRA_STREAM));

		twitterButton.performClick();
		// Nothing is started for the missing app; an install prompt is shown instead.
		assertNull(shadowOf(share).getNextStartedActivity());
		assertEquals("Twitter is not installed. Install it now?",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

		share.findViewById(R.id.other).performClick();
		// The other-apps button sends without a package, so the share is not bound to one app.
		assertNull(shadowOf(share).getNextStartedActivity().getPackage());
	}
}
