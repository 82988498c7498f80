/*
 * Confirm button for the close confirmation dialog on the management screen.
 */
package com.melnorel.activity.accountcenter;

import android.app.AlertDialog;
import android.content.DialogInterface;

//确认关闭免密支付对话框
final class CloseConfirmListener implements DialogInterface.OnClickListener
{
    final AvoidPasswordCloseClickListener clickListener;
    private final AlertDialog dialog;

    CloseConfirmListener(AvoidPasswordCloseClickListener avoidpasswordclosecancellistener, AlertDialog alertdialog)
    {
        clickListener = avoidpasswordclosecancellistener;
        dialog = alertdialog;
    }

    public final void onClick(DialogInterface dialoginterface, int i)
    {
        // The dialog is dismissed first, and then control passes to closeAvoidPassword, which is
        // reached through the click listener's activity field.
        dialog.dismiss();
        clickListener.activity.closeAvoidPassword();
    }
}
