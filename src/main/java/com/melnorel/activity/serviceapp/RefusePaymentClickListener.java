package com.melnorel.activity.serviceapp;

import android.app.AlertDialog;
import android.view.View;

import com.melnorel.R;

/**
 * Asks the user to confirm refusing the payment.
 */
final class RefusePaymentClickListener implements View.OnClickListener {

    final ChargeItemInfofkAc activity;


    /**
     * Instantiates a new refuse payment click listener.
     *
     * @param activity2 the activity2
     */
    RefusePaymentClickListener(ChargeItemInfofkAc activity2) {
        this.activity = activity2;
    }

    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public final void onClick(final View v) {
        final AlertDialog dialog = new AlertDialog.Builder(activity).create();
        dialog.setIcon(R.drawable.tooltip_beep_on_error);
        dialog.setButton("确 定", new ConfirmRefuseListener(this, dialog));
        dialog.setButton2("取 消", new CancelRefuseListener(this, dialog));
        dialog.setTitle("温馨提示");
        dialog.setMessage("您确定拒绝给" + activity.payPhoneNum + "付款？");
        dialog.show();
    }
}
