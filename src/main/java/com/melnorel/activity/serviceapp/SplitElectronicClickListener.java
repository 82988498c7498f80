/*
 * Click handler for Myelectronicnouse that opens MyElectronicAc with an empty intent; no data from
 * the current voucher is passed along.
 */
package com.melnorel.activity.serviceapp;

import android.content.Intent;
import android.view.View;

/** <p><b>类描述</b>：点击 常用的 电子代金券   的监听事件 */
final class SplitElectronicClickListener implements View.OnClickListener {
    final Myelectronicnouse activity;

    SplitElectronicClickListener(Myelectronicnouse myelectronicnouse){
        activity = myelectronicnouse;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, MyElectronicAc.class);
        activity.startActivity(intent);

    }

}
