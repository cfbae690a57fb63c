/*
 * Broadcast receiver whose onReceive ignores the context and intent and returns at once.
 */
package com.sg.ixvenex.timer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BootCompleteReceiver extends BroadcastReceiver {

	public void onReceive(Context context, Intent intent) {
	}
}
