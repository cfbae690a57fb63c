/*
 * Builds a list dialog whose item taps go to the given listener. The back key and outside touches
 * cannot cancel it, and it is returned unshown.
 */
package com.android.library.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class DialogUtil {

	public static AlertDialog getSimpleListDialog(Context ctx, CharSequence[] items,
			DialogInterface.OnClickListener listener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
		builder.setItems(items, listener);
		AlertDialog alert = builder.create();
		alert.setCancelable(false);
		alert.setCanceledOnTouchOutside(false);
		return alert;
	}

}
