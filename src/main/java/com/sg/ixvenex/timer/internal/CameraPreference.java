/*
 * Persists two camera flags in a private preferences file named after this class: read() loads
 * them into the public fields, callers edit the fields, and save() writes both back.
 */
package com.sg.ixvenex.timer.internal;

import android.content.Context;
import android.content.SharedPreferences;

public class CameraPreference {

	private SharedPreferences sharedPref;
	private final static String PREF_NAME = CameraPreference.class.getName();
	private final static String KEY_CAMERA = "DefaultCamera";
	private final static String KEY_PROMPT = "Prompt";

	public boolean enablePrompt;
	public boolean enableCamera;

	public CameraPreference(Context context) {
		sharedPref = context.getSharedPreferences(PREF_NAME,
				Context.MODE_PRIVATE);
	}

	public void read() {
		// Defaults on first use are prompt on and camera off, so shouldPrompt() starts true.
		enablePrompt = sharedPref.getBoolean(KEY_PROMPT, true);
		enableCamera = sharedPref.getBoolean(KEY_CAMERA, false);
	}

	public boolean shouldPrompt() {
		return !enableCamera && enablePrompt;
	}

	public void save() {
		SharedPreferences.Editor editor = sharedPref.edit();
		editor.putBoolean(KEY_PROMPT, enablePrompt);
		editor.putBoolean(KEY_CAMERA, enableCamera);
		editor.commit();
	}
}
