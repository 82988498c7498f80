/*
 * Click handler for Myelectronicnouse that opens MyVoucherActivity with an empty intent, passing
 * no data from the current voucher.
 */
package com.melnorel.activity.serviceapp;

import android.content.Intent;
import android.view.View;

/** <p><b>类描述</b>：点击 常用的 电子代金券   的监听事件 */
final class SplitVoucherClickListener implements View.OnClickListener {
    final Myelectronicnouse activity;

    SplitVoucherClickListener(Myelectronicnouse myelectronicnouse){
        activity = myelectronicnouse;
    }

    @Override
    public final void onClick(View arg0) {
        Intent intent = new Intent();
        intent.setClass(activity, MyVoucherActivity.class);
        activity.startActivity(intent);
    }
}
