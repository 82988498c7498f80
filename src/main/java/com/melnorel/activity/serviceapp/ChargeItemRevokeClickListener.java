/*
 * Asks for confirmation before a collection is revoked. A click builds an alert whose message
 * includes the activity's payPhoneNum. Its confirm button runs the revoke and its cancel button
 * only dismisses the alert. Both button listeners receive this listener and the dialog, and they
 * reach the activity through this listener's field.
 */
package com.melnorel.activity.serviceapp;

import android.app.AlertDialog;
import android.view.View;

import com.melnorel.R;

final class ChargeItemRevokeClickListener
    implements View.OnClickListener
{

    ChargeItemRevokeClickListener(ChargeItemInfoAc chargeiteminfoac)
    {
        activity = chargeiteminfoac;
    }

    public final void onClick(View view)
    {
        AlertDialog alertdialog = (new android.app.AlertDialog.Builder(activity)).create();
        alertdialog.setTitle("\u6E29\u99A8\u63D0\u793A");
        alertdialog.setIcon(R.drawable.tooltip_beep_on_error);
        alertdialog.setMessage((new StringBuilder("\u60A8\u786E\u5B9A\u64A4\u9500\u5BF9")).append(activity.payPhoneNum).append("\u7684\u6536\u6B3E\uFF1F").toString());
        alertdialog.setButton("\u786E \u5B9A", new RevokeConfirmListener(this, alertdialog));
        alertdialog.setButton2("\u53D6 \u6D88", new RevokeCancelListener(this, alertdialog));
        alertdialog.show();
    }

    final ChargeItemInfoAc activity;
}
