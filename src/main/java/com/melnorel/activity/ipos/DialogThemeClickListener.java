/*
 * Click listener that moves Banklist_DialogTheme_Activity to tab index 1 by calling switchTab(1).
 */
package com.melnorel.activity.ipos;

import android.view.View;

final class DialogThemeClickListener implements View.OnClickListener
{

    DialogThemeClickListener(final Banklist_DialogTheme_Activity abegin)
    {
        activity = abegin;
    }

    @Override
    public final void onClick(final View view)
    {
        activity.switchTab(1);
    }

    final Banklist_DialogTheme_Activity activity;
}
