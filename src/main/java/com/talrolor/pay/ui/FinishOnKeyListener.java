/*
 * Dialog key listener that finishes the owning activity when back or search is pressed and returns
 * false, so the dialog still handles the key normally. The context must be an Activity for the
 * cast to succeed.
 */
package com.talrolor.pay.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;

final class FinishOnKeyListener implements DialogInterface.OnKeyListener
{
    private final Context context;

    FinishOnKeyListener(Context context)
    {
        this.context = context;
    }
    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_SEARCH)
        {
           ((Activity) context).finish();
        }
        return false;
    }
}
