/*
 * Starts MyelectronicTrans with the voucher's detail map. If detail marks the voucher as split,
 * with isMoneyChanged equal to yes, it only shows an alert.
 */
package com.melnorel.activity.serviceapp;

import android.content.Intent;
import android.view.View;

import com.talrolor.pay.ui.DialogUtil;

/** <p><b>类描述</b>：点击 电子券转让   的监听事件 */
final class SplitTransferClickListener implements View.OnClickListener {
    final Myelectronicnouse activity;

    SplitTransferClickListener(Myelectronicnouse myelectronicnouse){
        activity = myelectronicnouse;
    }

    @Override
    public final void onClick(View v) {
        activity.detail.get("isMoneyChanged");

        // Null or any value other than the exact string yes lets the transfer proceed.
        if (activity.detail.get("isMoneyChanged") != null
                && ((String)activity.detail.get("isMoneyChanged")).equals("yes")) {

            // 电子劵已拆分  不能转让
            DialogUtil.showAlert(activity, "温馨提示", "该电子券已拆分，不可转让！");
        } else {
            Intent intent = new Intent();
            // detailmap carries the whole detail map, so the transfer screen gets the same voucher
            // fields shown here.
            intent.putExtra("detailmap", activity.detail);
            intent.setClass(activity, MyelectronicTrans.class);
            activity.startActivity(intent);
        }
    }
}
