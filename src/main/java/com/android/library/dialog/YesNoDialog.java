/*
 * Builds an alert dialog with the given title and message and two buttons, labelled with the
 * platform's No and Yes strings, that share one click listener.
 */
package com.android.library.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * This class is a Yes/No Dialog box.
 *
 */
public class YesNoDialog extends AlertDialog
{
    public YesNoDialog(Context context, DialogInterface.OnClickListener listener, CharSequence title, CharSequence message)
    {
        super(context);
        setTitle(title);
        initialize(context, listener, message);
    }

    public YesNoDialog(Context context, DialogInterface.OnClickListener listener, int titleId, CharSequence message)
    {
        super(context);
        setTitle(titleId);
        initialize(context, listener, message);
    }

    /**
     * The listener sees BUTTON_NEGATIVE for No and BUTTON_POSITIVE for Yes in its which argument;
     * no neutral button is added.
     */
    private void initialize(Context context, DialogInterface.OnClickListener listener, CharSequence message)
    {
        setMessage(message);
        String noMsg = context.getString(android.R.string.no);
        String yesMsg = context.getString(android.R.string.yes);
        setButton(DialogInterface.BUTTON_NEGATIVE, noMsg, listener);
        setButton(DialogInterface.BUTTON_POSITIVE, yesMsg, listener);
    }
}
