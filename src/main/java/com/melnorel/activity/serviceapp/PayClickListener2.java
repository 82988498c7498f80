/*
 * Starts payment for the voucher purchase from ElectronicConfirmAc. It adds the goods name, a
 * balance taken from the bundle's ratamt and a payment flag to the activity's bundle. It then
 * sends that bundle as intent extras to either security authentication or the cashier desk, and
 * closes the confirm screen.
 */
package com.melnorel.activity.serviceapp;

import android.content.Intent;
import android.view.View;

import com.melnorel.activity.ipos.IposCashierDeskAllPaymentActivity;
import com.melnorel.activity.ipos.SecurityAuthenticationActivity;

/**
 * 支付点击监听器
 */
final class PayClickListener2 implements View.OnClickListener {
    final ElectronicConfirmAc activity;

    PayClickListener2(ElectronicConfirmAc ac) {
        this.activity = ac;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent();
        this.activity.bl.putString("goods", "购买电子券");
        this.activity.bl.putString("jf_balance", this.activity.bl.getString("ratamt"));
        this.activity.bl.putBoolean("elepayflag", true);
        // The bundle is filled before putExtras, so the intent carries these three entries.
        intent.putExtras(this.activity.bl);
        
        // Auth status "0" with both token and id present goes to security authentication; anything
        // else goes to the cashier desk. getIsBind must not be null.
        if (this.activity.config.getIsBind().equals("0") 
                && this.activity.config.getLoginPassword() != null 
                && this.activity.config.getMobileNo() != null) {
            intent.setClass(this.activity, SecurityAuthenticationActivity.class);
        } else {
            intent.setClass(this.activity, IposCashierDeskAllPaymentActivity.class);
        }
        
        this.activity.startActivity(intent);
        // finish removes the confirm screen, so Back from the next screen skips it.
        this.activity.finish();
    }
}
