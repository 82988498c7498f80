/*
 * Opens AccRecordActivity from the withdrawal success screen, passing the activity's successType
 * as the trade_type extra.
 */
package com.melnorel.activity.accountcenter;

import android.content.Intent;
import android.view.View;

/**
 * 查看交易记录
 */
final class OpenRecordListener implements View.OnClickListener {
    final AccTakeCashSucActivity activity;

    OpenRecordListener(AccTakeCashSucActivity accTakeCashSucActivity) {
        this.activity = accTakeCashSucActivity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent();
        // successType is read at click time, so the record list opens on whatever type the success
        // screen holds at that moment.
        intent.putExtra("trade_type", this.activity.successType);
        intent.setClass(this.activity, AccRecordActivity.class);
        this.activity.startActivity(intent);
    }
}
