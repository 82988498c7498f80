/*
 * Asks for confirmation before a pending payment is refused. A click builds an alert whose message
 * includes the activity's payPhoneNum. Its confirm button runs the refusal and its cancel button
 * only dismisses the alert. Both button listeners receive this listener and the dialog, and they
 * reach the activity through this listener's field.
 */
package com.melnorel.activity.serviceapp;

import android.app.AlertDialog;
import android.view.View;

import com.melnorel.R;

final class ChargeItemRefuseClickListener
    implements View.OnClickListener
{

    ChargeItemRefuseClickListener(ChargeItemInfoAc chargeiteminfoac)
    {
        activity = chargeiteminfoac;
    }

    public final void onClick(View view)
    {
        AlertDialog alertdialog = (new android.app.AlertDialog.Builder(activity)).create();
        alertdialog.setTitle("\u6E29\u99A8\u63D0\u793A");
        alertdialog.setIcon(R.drawable.tooltip_beep_on_error);
        alertdialog.setMessage((new StringBuilder("\u60A8\u786E\u5B9A\u62D2\u7EDD\u6536")).append(activity.payPhoneNum).append("\u7684\u4ED8\u6B3E\uFF1F").toString());
        alertdialog.setButton("\u786E \u5B9A", new RefuseConfirmListener(this, alertdialog));
        alertdialog.setButton2("\u53D6 \u6D88", new RefuseCancelListener(this, alertdialog));
        alertdialog.show();
    }

    final ChargeItemInfoAc activity;
}
