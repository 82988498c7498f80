/*
 * Opens AccNetBankRecharge1Activity for a result on click, passing recharge_type "1".
 */
package com.melnorel.activity.tradingrecord;

import android.content.Intent;
import android.view.View;

import com.melnorel.activity.accountcenter.AccNetBankRecharge1Activity;

/**
 * 充值.onClick()
 */
final class RechargeClickListener implements View.OnClickListener {
    final AdvanedSearchRetActivity activity;

    /**
     * 充值.onClick()
     */
    RechargeClickListener(AdvanedSearchRetActivity paramAdvanedSearchRetActivity) {
        activity = paramAdvanedSearchRetActivity;
    }

    public final void onClick(View paramView) {
		Intent localIntent = new Intent();
		localIntent.putExtra("recharge_type", "1");
		localIntent.setClass(activity, AccNetBankRecharge1Activity.class);
		// Request code 0x0001, which is 1, is what the activity's onActivityResult receives when
		// that screen returns.
		activity.startActivityForResult(localIntent, 0x0001);
    }
}
