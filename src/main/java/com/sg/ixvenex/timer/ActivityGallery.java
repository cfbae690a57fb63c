/*
 * Browses the images in the app's output folder. onCreate lists files passing ImageNameFilter,
 * feeds them to a Gallery strip and shows the first one in an ImageSwitcher. filePathName holds
 * the current image: a strip tap changes it and redraws, and tapping the large image opens
 * ActivityShare for it. With no folder or no images, a yes/no dialog offers the camera instead,
 * and either answer closes this screen.
 */
package com.sg.ixvenex.timer;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.android.library.adapters.FileImageAdapter;
import com.android.library.dialog.YesNoDialog;
import com.android.library.graphics.BitmapReader;
import com.android.library.media.ImageNameFilter;
import com.android.library.media.MediaUtil;

import java.io.File;

public class ActivityGallery extends Activity implements ViewSwitcher.ViewFactory, View.OnClickListener,
		AdapterView.OnItemClickListener, DialogInterface.OnClickListener {

	private FileImageAdapter adapter;
	private ImageSwitcher mSwitcher;
	private String filePathName;

	/**
	 * Assumes adapter items are File objects; it is usable only after onCreate has set the
	 * adapter.
	 */
	private String getPath(int position) {
		return ((File) adapter.getItem(position)).getAbsolutePath();
	}

	@Override
	public View makeView() {
		ImageView iView = new ImageView(this);
		iView.setBackgroundColor(Color.TRANSPARENT);
		iView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		iView.setLayoutParams(new FrameLayout.LayoutParams(
												FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		return iView;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == DialogInterface.BUTTON_POSITIVE)
			startActivity(new Intent(this, ActivityCamera.class));
		// Finishes on both answers, so declining also closes the gallery.
		finish();
	}

	@Override
	public void onClick(View v) {
		if (filePathName != null) {
			Intent intent = new Intent(this, ActivityShare.class);
			// The path goes out both as a string extra and as a file Uri in the intent data.
			intent.putExtra(MediaStore.EXTRA_OUTPUT, filePathName);
			intent.setData(Uri.fromFile(new File(filePathName)));
			startActivity(intent);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		File file = MediaUtil.getOutputFolderName(getString(R.string.app_name));

		if (file == null)
			Toast.makeText(this, "Error accessing SD Card, please insert.", Toast.LENGTH_LONG).show();

		// File.listFiles guarantees no order, so the first image shown is whatever the listing
		// returns first.
		File[] files = file == null ? null : file.listFiles(new ImageNameFilter());

		if (files != null && files.length > 0) {
			setContentView(R.layout.activity_gallery);
			mSwitcher = findViewById(R.id.gallery_switcher);
			mSwitcher.setFactory(this);
			mSwitcher.setInAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_in));
			mSwitcher.setOutAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_out));
			mSwitcher.setOnClickListener(this);
			Gallery gallery = findViewById(R.id.gallery_list);
			gallery.setAdapter(adapter = new FileImageAdapter(this, files));
			gallery.setOnItemClickListener(this);
			filePathName = getPath(0);
			updateImage();
		} else {
			YesNoDialog dlg = new YesNoDialog(this, this, R.string.app_name,
					"No pictures found, take new pictures?");
			dlg.show();
		}
	}
	
	private void updateImage()
	{
		System.gc();
		// The bitmap is wrapped with this activity's resources so display density applies when it
		// is drawn.
		Bitmap bitmap = BitmapReader.decodeSampledBitmapFromFile(this, filePathName);
		BitmapDrawable dw = new BitmapDrawable(getResources(), bitmap);
		mSwitcher.setImageDrawable(dw);
	}

	@Override
	protected void onResume() {
		System.gc();
		super.onResume();
		Toast.makeText(getApplicationContext(), "Tap on image to share!!", Toast.LENGTH_LONG).show();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		// Updates the shared path first so a later tap on the large image shares this same file.
		filePathName = getPath(position);
		updateImage();
	}
}
