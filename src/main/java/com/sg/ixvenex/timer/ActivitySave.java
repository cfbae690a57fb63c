/*
 * Reviews pictures kept in the app's hidden folder and lets the user delete one or move it to the
 * public media folder, which then opens the share screen. reload lists the hidden folder into a
 * Gallery strip, selects the first file and draws it in the ImageSwitcher. It runs at start, after
 * a delete and after a move, and finishes the activity once the folder holds no images.
 * filePathName holds the picture on screen, and both the delete dialog and the save button act on
 * it. Back does not leave directly; it opens a choice to go to the camera, the gallery or nowhere.
 */
package com.sg.ixvenex.timer;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

import com.android.library.adapters.FileImageAdapter;
import com.android.library.dialog.YesNoDialog;
import com.android.library.graphics.BitmapReader;
import com.android.library.media.ImageNameFilter;
import com.android.library.media.MediaUtil;

import java.io.File;

public class ActivitySave extends Activity
		implements ViewSwitcher.ViewFactory, View.OnClickListener, AdapterView.OnItemClickListener,
		DialogInterface.OnClickListener {

	private FileImageAdapter adapter;
	private YesNoDialog deleteDialog;
	private AlertDialog dialogGo;
	/**
	 * Absolute path of the picture shown, set by reload and onItemClick just before updateImage
	 * draws it.
	 */
	private String filePathName;
	/**
	 * The activity title, used as the public folder name for moved pictures and as the progress
	 * dialog title.
	 */
	private String folderName;
	private ImageSwitcher mSwitcher;
	private ProgressDialog progressDialog;
	private File saveFolder;

	/**
	 * position indexes the adapter built from the listFiles array in reload, whose items are File
	 * objects.
	 */
	private String getPath(int position) {
		return ((File) this.adapter.getItem(position)).getAbsolutePath();
	}

	public View makeView() {
		ImageView imageView = new ImageView(this);
		imageView.setBackgroundColor(Color.TRANSPARENT);
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		// Each image fills the switcher while FIT_CENTER keeps its aspect ratio.
		imageView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT));
		return imageView;
	}

	public void onClick(DialogInterface dialogInterface, int which) {
		// Only the confirming button deletes. The reload afterwards shows the first remaining
		// picture, or closes the screen if none remain.
		if (dialogInterface == this.deleteDialog && which == DialogInterface.BUTTON_POSITIVE) {
			new File(this.filePathName).delete();
			reload();
		} else if (dialogInterface == this.dialogGo) {
			// which is the item chosen from R.array.save_options: 0 opens the camera and 1 the
			// gallery. Any other item only closes this screen.
			if (which == 0) {
				startActivity(new Intent(this, ActivityCamera.class));
			} else if (which == 1) {
				startActivity(new Intent(this, ActivityGallery.class));
			}
			finish();
		}
	}

	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.save_iv_delete:
			this.deleteDialog.show();
			return;

		case R.id.save_iv_ok:
			if (this.progressDialog == null) {
				// The progress dialog is created once and shown again on later saves. It is
				// indeterminate and not cancelable, so only dismiss or onPause hides it.
				this.progressDialog = ProgressDialog.show(this, this.folderName, "Please wait . . .", true, false);
			} else {
				this.progressDialog.show();
			}
			// Move the picture out of the hidden folder into the public media folder
			File outputMediaFile = MediaUtil.getOutputMediaFile(MediaUtil.MEDIA_TYPE_IMAGE, this.folderName);
			// With no public folder, or when renameTo fails, the picture stays in the hidden folder,
			// no share screen opens and the progress dialog is dismissed.
			if (outputMediaFile != null && new File(this.filePathName).renameTo(outputMediaFile)) {
				// reload runs before the share screen opens, so the moved file drops out of the
				// strip; if it was the last one, the activity finishes.
				reload();
				if (CameraTimerApp.instance != null) {
					// The share screen starts from the callback passed to showInterstitial, with
					// the new path both as the output extra and as the intent data. The progress
					// dialog stays up here until onPause dismisses it.
					CameraTimerApp.instance.showInterstitial(() -> {
						Intent intent = new Intent(this, ActivityShare.class);
						intent.putExtra("output", outputMediaFile.getAbsolutePath());
						intent.setData(Uri.fromFile(outputMediaFile));
						startActivity(intent);
					});
					return;
				}
			}
			this.progressDialog.dismiss();
			return;
		default:
			return;
		}
	}

	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		this.folderName = (String) getTitle();
		setContentView(R.layout.activity_save);
		this.mSwitcher = findViewById(R.id.save_switcher);
		this.mSwitcher.setFactory(this);
		this.mSwitcher.setInAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_in));
		this.mSwitcher.setOutAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_out));
		this.mSwitcher.setOnClickListener(this);
		// reload reads saveFolder, so saveFolder must be set first. reload may finish the activity
		// on an empty folder, but onCreate still goes on to build the dialogs.
		this.saveFolder = MediaUtil.getHiddenFolder(getString(R.string.app_name));
		reload();
		// This activity listens to both dialogs, and onClick(DialogInterface, int) tells them
		// apart by comparing the dialog instance.
		this.deleteDialog = new YesNoDialog(this, this, "Delete File", "Are you sure?");
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.go).setItems(R.array.save_options, this);
		this.dialogGo = builder.create();
		// Neither a touch outside nor back can dismiss the go dialog, so the user must pick an
		// item, and every item ends in finish.
		this.dialogGo.setCanceledOnTouchOutside(false);
		this.dialogGo.setCancelable(false);
		findViewById(R.id.save_iv_delete).setOnClickListener(this);
		findViewById(R.id.save_iv_ok).setOnClickListener(this);
	}

	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		this.filePathName = getPath(position);
		updateImage();
	}

	public void onBackPressed() {
		this.dialogGo.show();
	}

	protected void onPause() {
		super.onPause();
		// progressDialog stays null until the first save, hence the check.
		if (this.progressDialog != null) {
			this.progressDialog.dismiss();
		}
	}

	protected void onResume() {
		System.gc();
		super.onResume();
	}

	private void reload() {
		// ImageNameFilter limits the listing. listFiles returns null if the folder is missing or
		// unreadable, and that case is treated like an empty folder.
		File[] listFiles = this.saveFolder.listFiles(new ImageNameFilter());
		if (listFiles == null || listFiles.length <= 0) {
			finish();
			return;
		}
		Gallery gallery = findViewById(R.id.save_list);
		// A fresh adapter is built on each call, so the strip matches the folder after a delete or
		// move.
		this.adapter = new FileImageAdapter(this, listFiles);
		gallery.setAdapter(this.adapter);
		gallery.setOnItemClickListener(this);
		this.filePathName = getPath(0);
		updateImage();
	}

	private void updateImage() {
		System.gc();
		this.mSwitcher.setImageDrawable(
				new BitmapDrawable(getResources(), BitmapReader.decodeSampledBitmapFromFile(this, this.filePathName)));
	}
}
