/*
 * Dialog button listener that finishes the activity it was built with; the context must be an
 * Activity, or the cast throws ClassCastException.
 */
package com.talrolor.pay.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

final class FinishOnClickListener implements DialogInterface.OnClickListener
{
    private final boolean finishEnabled = true;
    private final Context context;

    FinishOnClickListener(Context context)
    {
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        if (finishEnabled)
        {
            ((Activity) context).finish();
        }
    }
}
