/*
 * Starts MyelePresentedAc with the voucher's detail map as the detailmap extra. If the detail
 * marks the voucher as split, it shows an alert instead and starts nothing.
 */
package com.melnorel.activity.serviceapp;

import android.content.Intent;
import android.view.View;

import com.talrolor.pay.ui.DialogUtil;

/** <p><b>类描述</b>：点击 电子券赠送  的监听事件 */
final class SplitPresentClickListener implements View.OnClickListener {
    final Myelectronicnouse activity;

    SplitPresentClickListener(Myelectronicnouse myelectronicnouse){
        activity = myelectronicnouse;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent();
        // The extra is attached before the check, but the intent is used only in the else branch.
        intent.putExtra("detailmap", activity.detail);

        // Only the exact string yes blocks gifting; null or any other value lets it proceed.
        if (activity.detail.get("isMoneyChanged") != null
                && ((String)activity.detail.get("isMoneyChanged")).equals("yes")) {

            // 电子劵已拆分  不能赠送
            DialogUtil.showAlert(activity, "温馨提示", "该电子券已拆分，不可赠送！");
        } else {
            intent.setClass(activity, MyelePresentedAc.class);
            activity.startActivity(intent);
        }

    }
}
