/*
 * Robolectric tests that point MediaUtil at a temporary folder, then check the folders and names
 * it builds, the intents it sends, BitmapWriter's return codes, BitmapReader's power-of-two
 * sampling and the tags ExifInfo writes.
 */
package com.android.library.media;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.media.ExifInterface;
import android.net.Uri;

import com.android.library.graphics.BitmapReader;
import com.android.library.graphics.BitmapWriter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;

/** MediaUtil folders and intents, BitmapWriter/BitmapReader files and ExifInfo. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class MediaTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void foldersFilesAndIntents() throws Exception {
		// The public storage directory becomes the temp root, so the album is expected at
		// root/Pictures/Al.
		ShadowEnvironment.setExternalStoragePublicDirectory(tmp.getRoot().toPath());
		File album = MediaUtil.getOutputFolderName("Al");
		assertEquals(new File(tmp.getRoot(), "Pictures/Al"), album);
		File img = MediaUtil.getOutputMediaFile(MediaUtil.MEDIA_TYPE_IMAGE, "Al");
		// Media type 3 yields no Uri.
		assertNull(MediaUtil.getOutputMediaFileUri(3, "Al"));
		// The file name is IMG_, eight digits, an underscore, six digits and .jpg, inside the
		// album.
		assertTrue(img.getPath(), img.getPath().matches(album + "/IMG_\\d{8}_\\d{6}\\.jpg"));
		File hidden = MediaUtil.getHiddenFolder("Al");
		assertEquals(new File(album, ".tmp"), hidden);
		// Getting the hidden folder also creates a .nomedia file inside it.
		assertTrue(new File(hidden, ".nomedia").isFile());
		// The album is gone afterwards even though it held .tmp and .nomedia, so delete removes
		// folders with their contents.
		MediaUtil.delete(album);
		assertFalse(album.exists());

		Application app = RuntimeEnvironment.getApplication();
		MediaUtil.runMediaScan(app, img);
		// The scan is a broadcast carrying the file Uri as its data.
		Intent scan = shadowOf(app).getBroadcastIntents().get(0);
		assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE + Uri.fromFile(img), scan.getAction() + scan.getData());
		MediaUtil.openImage(app, img);
		Intent view = shadowOf(app).getNextStartedActivity();
		// Action, data and type are joined so a single assertion checks all three.
		assertEquals(Intent.ACTION_VIEW + Uri.fromFile(img) + "image/*", view.getAction() + view.getData() + view.getType());
	}

	@Test
	public void writeReadAndExif() throws Exception {
		Bitmap bm = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
		String png = tmp.getRoot() + "/new/a.png";
		// The folder new does not exist yet, so the writer creates it before returning 0.
		assertEquals(0, BitmapWriter.saveBitmapToFile(bm, png, CompressFormat.PNG, 100));
		// -1 for null bytes; -2 when the path treats the file a.png as a folder.
		assertEquals(-1, BitmapWriter.saveBitmapToFile((byte[]) null, png));
		assertEquals(-2, BitmapWriter.saveBitmapToFile(new byte[] {1}, png + "/x"));
		// 400x300 asked for 100x70: step 2 gives 200x150 and 4 gives 100x75, both at least the
		// request; 8 gives 50x37, too small, so 4.
		assertEquals("100 x 75", BitmapReader.toString(BitmapReader.decodeSampledBitmapFromFile(png, 100, 70)));
		// Asked for 50x80: step 4 leaves height 75, below 80, so the step stays 2 and gives
		// 200x150.
		assertEquals("200 x 150", BitmapReader.toString(BitmapReader.decodeSampledBitmapFromFile(png, 50, 80)));

		ContentResolver cr = RuntimeEnvironment.getApplication().getContentResolver();
		Uri u = Uri.parse("content://x/1");
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// The shadow resolver hands this stream to whoever opens u, so the written bytes can be
		// compared.
		shadowOf(cr).registerOutputStream(u, out);
		assertEquals(0, BitmapWriter.saveBitmapToUri(cr, u, new byte[] {5, 6}));
		assertArrayEquals(new byte[] {5, 6}, out.toByteArray());
		// -3 for null bytes; -1 for a Uri with no stream registered.
		assertEquals(-3, BitmapWriter.saveBitmapToUri(cr, u, (byte[]) null));
		assertEquals(-1, BitmapWriter.saveBitmapToUri(cr, Uri.parse("content://x/2"), new byte[] {5}));

		String jpg = tmp.getRoot() + "/b.jpg";
		assertEquals(0, BitmapWriter.saveBitmapToFile(bm, jpg));
		// The Make tag gets the second argument and 90 degrees becomes ORIENTATION_ROTATE_90.
		assertTrue(ExifInfo.saveExifInfo(jpg, "me", "M1", 400, 300, true, 90));
		ExifInterface exif = new ExifInterface(jpg);
		assertEquals("me" + ExifInterface.ORIENTATION_ROTATE_90, exif.getAttribute(ExifInterface.TAG_MAKE) + exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0));
		// DATETIME has the EXIF layout of four-digit year, colons, a space and a colon-separated
		// time.
		assertTrue(exif.getAttribute(ExifInterface.TAG_DATETIME).matches("\\d{4}:\\d\\d:\\d\\d \\d\\d:\\d\\d:\\d\\d"));
		assertFalse(ExifInfo.saveExifInfo(tmp.getRoot() + "/none.jpg", "me", "M1", 0, 0, false, 0));
	}
}
