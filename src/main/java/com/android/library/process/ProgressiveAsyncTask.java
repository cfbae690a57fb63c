/*
 * Adds a progress dialog to ObjectAsyncTask that the user cannot dismiss. The dialog is shown
 * before the background work starts and dismissed in onPostExecute, so subclasses overriding
 * either hook must call super.
 */
package com.android.library.process;

import android.app.ProgressDialog;
import android.content.Context;

abstract public class ProgressiveAsyncTask extends ObjectAsyncTask {
	protected ProgressDialog dialog;
	
	public ProgressiveAsyncTask(Context context, CharSequence title, CharSequence message) {
		dialog = new ProgressDialog(context);
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		setTitle(title);
		setMessage(message);
	}
	
	@Override
	protected void onPostExecute(Object result) {
		dialog.dismiss();
	}
	
	@Override
	protected void onPreExecute() {
		dialog.show();
	}
	
	public void setMessage(CharSequence message) { dialog.setMessage(message); }
	public void setTitle(CharSequence title) { dialog.setTitle(title); }
}
