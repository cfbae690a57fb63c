/*
 * Dialog asking whether to use this app's default-camera activity: the checkbox starts from the
 * stored prompt flag. OK enables the component and the flag, Cancel disables both, and either
 * button saves the checkbox as the prompt flag.
 */
package com.sg.ixvenex.timer.internal;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

import com.sg.ixvenex.timer.R;

public class DialogCamera extends AlertDialog implements DialogInterface.OnClickListener {

	private CheckBox checkBox;
	private CameraPreference preference;
	private Context context;

	public DialogCamera(Context context) {
		super(context);
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.dialog_camera, null);
		setView(layout);
		checkBox = layout.findViewById(R.id.dialog_check);

		String ok = context.getString(android.R.string.ok);
		String cancel = context.getString(android.R.string.cancel);
		setButton(DialogInterface.BUTTON_POSITIVE, ok, this);
		setButton(DialogInterface.BUTTON_NEGATIVE, cancel, this);
		preference = new CameraPreference(context);
		// read() must come before the checkbox is set, or it would show the unloaded default of
		// false.
		preference.read();
		checkBox.setChecked(preference.enablePrompt);
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		preference.enableCamera = true;
		if (which == DialogInterface.BUTTON_POSITIVE) {
			preference.enableCamera = true;
			new ComponentCamera(context, true);
		} else if (which == DialogInterface.BUTTON_NEGATIVE) {
			preference.enableCamera = false;
			new ComponentCamera(context, false);
		}
		// The checkbox is saved for both buttons, so unticking it makes shouldPrompt() return
		// false afterwards either way.
		preference.enablePrompt = checkBox.isChecked();
		preference.save();
	}
}
