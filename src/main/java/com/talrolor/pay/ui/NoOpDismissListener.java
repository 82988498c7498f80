/*
 * Dialog button click listener whose onClick is empty, so a click runs nothing.
 */
package com.talrolor.pay.ui;

import android.content.DialogInterface;

final class NoOpDismissListener implements DialogInterface.OnClickListener
{
    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
    }
}
