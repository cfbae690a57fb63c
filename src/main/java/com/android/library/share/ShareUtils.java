package com.android.library.share;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

public class ShareUtils {
    public static final String CHOOSER_TEXT = "How do you want to share?";
	
    public static Intent getShareIntent(final String extraText, final String appTitle) {
        Intent i = new Intent();
        // Marks the launched share target to be cleared from the task when the user relaunches the
        // app from the launcher.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        i.setAction(Intent.ACTION_SEND);
        i.putExtra(Intent.EXTRA_TEXT, extraText);
        i.putExtra(Intent.EXTRA_SUBJECT, appTitle);
        i.setType("text/plain");
        return i;
    }
    
    public static Intent getShareIntent(final String filePath, final String extraText, final String appTitle) {
        Intent i = getShareIntent(extraText, appTitle);
        // filePath must be non-null, since new File with a null path throws NullPointerException.
        Uri uri = Uri.fromFile(new File(filePath));
        i.putExtra(Intent.EXTRA_STREAM, uri);
        i.setType("image/*");
        return i;
    }
    
    public static void shareText(final Context context, final String extraText, final String appTitle, final CharSequence chooser) {
        Intent i = getShareIntent(extraText, appTitle);
        try {
            context.startActivity(Intent.createChooser(i, chooser));
        }
        catch (ActivityNotFoundException ex) {

        }
    }
    
    public static void shareImage(final Context context, final String filePath, final String extraText, final String appTitle, final CharSequence chooser) {
        Intent i = getShareIntent(filePath, extraText, appTitle);
        try {
            context.startActivity(Intent.createChooser(i, chooser));
        }
        catch (ActivityNotFoundException ex) {

        }
    }
}
