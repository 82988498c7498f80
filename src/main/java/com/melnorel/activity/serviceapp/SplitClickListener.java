/*
 * Opens MyElectronicSplit for the voucher shown in Myelectronicnouse, passing its name, id,
 * remaining split count and splittable balance as string extras.
 */
package com.melnorel.activity.serviceapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/** <p><b>类描述</b>：点击本金拆分 的监听事件 */
final class SplitClickListener implements View.OnClickListener {
    final Myelectronicnouse activity;

    SplitClickListener(Myelectronicnouse myelectronicnouse){
        activity = myelectronicnouse;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // Each toString call needs its key present in activity.detail; a missing bonnm, bonid or
        // curacbal throws before the new activity starts.
        bundle.putString("electronicName", activity.detail.get("bonnm").toString());// 电子劵类型(名称)
        bundle.putString("electronicNumber", activity.detail.get("bonid").toString());// 电子劵单号
        // selectionStatus is set from BODY/RESTSPLITCNT by SplitMerchantHandler, so it holds
        // whatever that reply last stored.
        bundle.putString("splitOfTimes", activity.selectionStatus);// 可拆分次数
        bundle.putString("splitBalance", activity.detail.get("curacbal").toString());// 电子券可拆分金额
        intent.putExtras(bundle);
        intent.setClass(activity, MyElectronicSplit.class);
        activity.startActivity(intent);

    }
}
