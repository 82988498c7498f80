/*
 * When a payee row's field gains focus and config does not yet mark NFC as started, it records the
 * row index and sets that flag. It then opens PayingInfoActivity with the phone numbers, charge
 * values, the title "我要付款" and the row position, and finishes the current activity.
 */
package com.melnorel.activity.serviceapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * 选择付款的手机号码
 */
final class PayingFocusListener implements View.OnFocusChangeListener {

    private final int payingIndex;
    final PayeeAdapter activity;

    PayingFocusListener(PayeeAdapter activity, int payingIndex) {
	this.activity = activity;
	this.payingIndex = payingIndex;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

	// The NFC-started flag is set before launching, so later focus events do not open the screen
	// again while it stays set.
	if (hasFocus && !activity.activity.config.isNfcStarted()) {
	    activity.activity.currentIndex = payingIndex;

	    // 是否启动了NFC
	    activity.activity.config.setNfcStarted(true);
	    System.out.println("收付款 NFC ############");
	    Intent intent = new Intent();
	    Bundle bundle = new Bundle();

	    intent.putExtra("phoneNum", activity.activity.phoneNumbers);
	    intent.putExtra("chargeValue", activity.activity.chargeValues);
	    bundle.putString("titlename", "我要付款");
	    bundle.putInt("position", payingIndex);
	    intent.putExtras(bundle);
	    activity.activity.startActivity(intent.setClass(activity.activity,
		    PayingInfoActivity.class));

	    // The current activity is closed right after the launch.
	    activity.activity.finish();
	}

    }

}
