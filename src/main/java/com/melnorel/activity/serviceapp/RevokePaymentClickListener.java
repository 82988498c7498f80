package com.melnorel.activity.serviceapp;

import android.app.AlertDialog;
import android.view.View;

import com.melnorel.R;

/**
 * Asks the user to confirm revoking the payment.
 */
final class RevokePaymentClickListener implements View.OnClickListener {

    final ChargeItemInfofkAc activity;


    /**
     * Instantiates a new revoke payment click listener.
     *
     * @param activity2 the activity2
     */
    RevokePaymentClickListener(ChargeItemInfofkAc activity2) {
        this.activity = activity2;
    }

    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public final void onClick(final View v) {
        final AlertDialog dialog = new AlertDialog.Builder(activity).create();
        dialog.setTitle("温馨提示");
        dialog.setIcon(R.drawable.tooltip_beep_on_error);
        dialog.setMessage("您确定撤销给" + activity.payPhoneNum + "的付款？");
        dialog.setButton("确 定", new ConfirmRevokeListener(this, dialog));
        dialog.setButton2("取 消", new CancelRevokeListener(this, dialog));
        dialog.show();
    }
}
