/*
 * Cancel button for the close confirmation dialog: it only dismisses the dialog passed in at
 * construction, so password-free payment stays as it is and no request is made here.
 */
package com.melnorel.activity.accountcenter;

import android.app.AlertDialog;
import android.content.DialogInterface;

//取消关闭免密支付对话框
final class CloseCancelListener implements DialogInterface.OnClickListener
{

    final AvoidPasswordCloseClickListener clickListener;
    private final AlertDialog dialog;

    CloseCancelListener(AvoidPasswordCloseClickListener avoidpasswordclosecancellistener, AlertDialog alertdialog)
    {
        clickListener = avoidpasswordclosecancellistener;
        dialog = alertdialog;
    }

    public final void onClick(DialogInterface dialoginterface, int i)
    {
        dialog.dismiss();
    }
}
