/*
 * Gives ShareManager fixed strings through an anonymous ShareInterface and checks the activities
 * it starts: store pages for the app and the publisher, then chooser-wrapped text and image sends.
 */
package com.android.library.share;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

/** ShareManager driven by a caller's ShareInterface. */
@RunWith(RobolectricTestRunner.class)
public class ShareManagerTest {

	@Test
	public void opensStoreAndSharesContent() {
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		ShareManager m = new ShareManager(new ShareInterface() {
			public Context getContext() { return a; }
			public String getPublisherTitle() { return "Pub"; }
			public String getPublisherMoto() { return "pm"; }
			public String getPackageName() { return "com.x"; }
			public String getApplicationTitle() { return "App"; }
			public String getApplicationMoto() { return "am"; }
			public String getUserMessage() { return "hi"; }
			public String getFilePathName() { return "/sdcard/b.jpg"; }
			public void setFilePathName(String p) { }
		});
		ShadowActivity s = shadowOf(a);
		// The app's store page uses the context's package name, not the interface's com.x.
		m.openGooglePlayForApp();
		Intent i = s.getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW + "market://details?id=" + a.getPackageName(), i.getAction() + i.getData());
		m.openGooglePlayForPublisher();
		// The publisher search is built from getPublisherTitle.
		assertEquals("market://search?q=pub:Pub", s.getNextStartedActivity().getDataString());

		m.reloadShareContent();
		// Expected text: the user message followed by the app caption and then the publisher
		// caption, each built from the interface's strings.
		String text = "hi" + PromotionUtil.getCaptionForApp("am", "App", "com.x") + PromotionUtil.getCaptionForPublisher("pm", "Pub");
		m.shareText();
		i = s.getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, i.getAction());
		// The chooser carries the actual send intent in EXTRA_INTENT.
		Intent send = i.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(text, send.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals("am", send.getStringExtra(Intent.EXTRA_SUBJECT));
		m.shareImage();
		send = s.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("image/*" + Uri.fromFile(new File("/sdcard/b.jpg")), send.getType() + send.getParcelableExtra(Intent.EXTRA_STREAM));
	}
}
