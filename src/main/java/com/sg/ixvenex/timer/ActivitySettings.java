/*
 * Edits capture settings: a JPEG or PNG format and a quality value stored in the app's
 * SharedPreferences, a default-camera flag held in CameraPreference, and a picture size chosen
 * from supportedPictureSizes. The size works differently from the other settings. A pick in the
 * size dialog writes the static pictureSize and pictureSizeSelected at once, so it applies even
 * after cancel and lasts as long as the process.
 */
package com.sg.ixvenex.timer;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.android.camera.util.CameraUtils;
import com.sg.ixvenex.timer.internal.CameraPreference;
import com.sg.ixvenex.timer.internal.ComponentCamera;

import java.util.List;

public class ActivitySettings extends Activity
		implements View.OnClickListener, DialogInterface.OnClickListener, CompoundButton.OnCheckedChangeListener {

	/**
	 * Stays false until the size dialog is first built. After that, a previous pick is offered as
	 * the checked item.
	 */
	public static boolean keepSelection = false;
	public static Camera.Size pictureSize = null;
	public static int pictureSizeSelected = -1;
	public static List<Camera.Size> supportedPictureSizes = null;
	private Bitmap.CompressFormat compressFormat;
	private String formatKey;
	private RadioButton jpgRadio;
	private RadioButton pngRadio;
	private String prefName;
	private CameraPreference preference;
	private String qualityKey;
	private SeekBar qualityBar;
	private SharedPreferences sharedPref;
	private AlertDialog sizeDialog;
	private TextView sizeTextView;

	/**
	 * Format, quality and the camera flag are written only when OK is pressed, and cancel drops
	 * them. supportedPictureSizes must be set before this screen opens, or the size row is hidden.
	 */
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_settings);
		this.prefName = getString(R.string.app_name);
		this.qualityKey = getString(R.string.quality);
		this.formatKey = getString(R.string.format);
		this.sharedPref = getSharedPreferences(this.prefName, MODE_PRIVATE);
		// Quality defaults to 100 and the format to JPEG when nothing was saved. The format is
		// stored by enum name, so valueOf restores it, and valueOf throws IllegalArgumentException
		// for any other string.
		int savedQuality = this.sharedPref.getInt(this.qualityKey, 100);
		this.compressFormat = Bitmap.CompressFormat
				.valueOf(this.sharedPref.getString(this.formatKey, Bitmap.CompressFormat.JPEG.name()));
		this.qualityBar = findViewById(R.id.quality);
		this.jpgRadio = findViewById(R.id.radio_jpg);
		this.pngRadio = findViewById(R.id.radio_png);
		this.qualityBar.setProgress(savedQuality);
		// A stored format other than JPEG or PNG leaves both radios unchecked while compressFormat
		// keeps that value.
		if (this.compressFormat == Bitmap.CompressFormat.JPEG) {
			this.jpgRadio.toggle();
		} else if (this.compressFormat == Bitmap.CompressFormat.PNG) {
			this.pngRadio.toggle();
		}
		this.jpgRadio.setOnClickListener(this);
		this.pngRadio.setOnClickListener(this);
		findViewById(R.id.cancel).setOnClickListener(this);
		findViewById(R.id.ok).setOnClickListener(this);
		CheckBox checkBox = findViewById(R.id.default_camera);
		this.preference = new CameraPreference(this);
		this.preference.read();
		checkBox.setChecked(this.preference.enableCamera);
		checkBox.setOnCheckedChangeListener(this);
		if (supportedPictureSizes == null) {
			// The size row is hidden when no size list was supplied.
			findViewById(R.id.size_wrapper).setVisibility(View.GONE);
		} else {
			findViewById(R.id.change_size).setOnClickListener(this);
			this.sizeTextView = findViewById(R.id.size);
			// displayPictureSize uses dialog positions as indexes into supportedPictureSizes, so
			// array must list the sizes in the same order as that list.
			CameraUtils.sort(supportedPictureSizes);
			String[] array = CameraUtils.toArray(supportedPictureSizes);
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, array);
			// Example: with five sizes and pictureSizeSelected 2, the dialog opens with the third
			// size checked and the label shows it. A stored 7 or -1 takes the else branch instead,
			// which clears the pick and builds a plain list.
			if (keepSelection && pictureSizeSelected >= 0 && pictureSizeSelected < array.length) {
				builder.setSingleChoiceItems(arrayAdapter, pictureSizeSelected, this);
				displayPictureSize(pictureSizeSelected);
			} else {
				keepSelection = true;
				pictureSizeSelected = -1;
				builder.setAdapter(arrayAdapter, this);
			}
			this.sizeDialog = builder.create();
		}
	}

	public void onClick(DialogInterface dialogInterface, int which) {
		if (dialogInterface == this.sizeDialog) {
			displayPictureSize(which);
		}
	}

	private void displayPictureSize(int position) {
		pictureSizeSelected = position;
		pictureSize = supportedPictureSizes.get(pictureSizeSelected);
		// sizeTextView exists only when supportedPictureSizes was non-null in onCreate, which is
		// also the only case in which the size dialog can call here.
		this.sizeTextView.setText(CameraUtils.toString(pictureSize));
		this.sizeTextView.invalidate();
	}

	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.cancel:
			finish();
			return;

		case R.id.ok:
			int progress = this.qualityBar.getProgress();
			SharedPreferences.Editor edit = this.sharedPref.edit();
			edit.putInt(this.qualityKey, progress);
			edit.putString(this.formatKey, this.compressFormat.name());
			// commit writes synchronously before the screen closes. The camera flag is saved
			// separately by CameraPreference and then passed to ComponentCamera.
			edit.commit();
			this.preference.save();
			new ComponentCamera(this, this.preference.enableCamera);
			finish();
			return;

		case R.id.change_size:
			this.sizeDialog.show();
			return;

		case R.id.radio_jpg:
			this.compressFormat = Bitmap.CompressFormat.JPEG;
			return;

		case R.id.radio_png:
			this.compressFormat = Bitmap.CompressFormat.PNG;
			return;
		}
	}

	/**
	 * The checkbox only changes the in-memory preference, which is saved when OK is pressed.
	 */
	public void onCheckedChanged(CompoundButton compoundButton, boolean enableCamera) {
		this.preference.enableCamera = enableCamera;
	}
}
