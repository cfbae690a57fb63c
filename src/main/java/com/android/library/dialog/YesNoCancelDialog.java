/*
 * Builds an alert dialog with the given title and message. It has three buttons, labelled with the
 * platform's own No, Cancel and Yes strings, and all three report to one listener.
 */
package com.android.library.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * This class is a Yes/No/Cancel Dialog box.
 *
 */
public class YesNoCancelDialog extends AlertDialog
{
    public YesNoCancelDialog(Context context, DialogInterface.OnClickListener listener, CharSequence title, CharSequence message)
    {
        super(context);
        setTitle(title);
        initialize(context, listener, message);
    }

    public YesNoCancelDialog(Context context, DialogInterface.OnClickListener listener, int titleId, CharSequence message)
    {
        super(context);
        setTitle(titleId);
        initialize(context, listener, message);
    }

    /**
     * Both constructors set the title first and then call this. The shared listener tells the
     * buttons apart by its which argument: BUTTON_NEGATIVE for No, BUTTON_NEUTRAL for Cancel and
     * BUTTON_POSITIVE for Yes.
     */
    private void initialize(Context context, DialogInterface.OnClickListener listener, CharSequence message)
    {
        setMessage(message);
        String noMsg = context.getString(android.R.string.no);
        String yesMsg = context.getString(android.R.string.yes);
        String cancelMsg = context.getString(android.R.string.cancel);
        setButton(DialogInterface.BUTTON_NEGATIVE, noMsg, listener);
        setButton(DialogInterface.BUTTON_NEUTRAL, cancelMsg, listener);
        setButton(DialogInterface.BUTTON_POSITIVE, yesMsg, listener);
    }
}
