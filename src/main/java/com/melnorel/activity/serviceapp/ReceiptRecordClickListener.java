package com.melnorel.activity.serviceapp;

import android.content.Intent;
import android.view.View;

import com.melnorel.activity.accountcenter.AccRecordActivity;

/**
 * "查看收款记录"的监听器。
 */
final class ReceiptRecordClickListener implements View.OnClickListener {
    final ChargeConfimSucAc activity;

    ReceiptRecordClickListener(ChargeConfimSucAc a) {
        activity = a;
    }

    /**
     * Finishes ChargeBackAc if it is still open, and also this screen, so the record list replaces
     * both. finishChargePages runs after finish() is requested.
     */
    public void onClick(View arg0) {
        if (ChargeBackAc.instance != null) {
            ChargeBackAc.instance.finish();
        }
        final Intent intent = new Intent();
        intent.putExtra("trade_type", "收款");
        intent.setClass(activity, AccRecordActivity.class);
        activity.startActivity(intent);
        activity.finish();
        ChargeConfimSucAc.finishChargePages();
    }

}
