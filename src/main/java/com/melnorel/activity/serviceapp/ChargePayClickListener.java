package com.melnorel.activity.serviceapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.melnorel.activity.ipos.IposCashierDeskAllPaymentActivity;
import com.melnorel.activity.ipos.SecurityAuthenticationActivity;

/**
 * Fills the payment extras and opens the security check or the cashier desk.
 */
final class ChargePayClickListener implements View.OnClickListener {

    final ChargeItemInfofkAc activity;

    /** The bundle. */
    private final Bundle bundle;


    /**
     * Instantiates a new charge pay click listener.
     *
     * @param activity2 the activity2
     * @param bundle the bundle
     */
    ChargePayClickListener(ChargeItemInfofkAc activity2, final Bundle bundle) {
        this.activity = activity2;
        this.bundle = bundle;
    }

    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public final void onClick(final View v) {
        final Intent intent = new Intent();
        bundle.putStringArray("phoneNum", new String[] { activity.payPhoneNum });
        bundle.putStringArray("chargeValue", new String[] { bundle.getString("paycharge") });
        bundle.putString("jf_balance", bundle.getString("paycharge"));
        bundle.putString("goods", "收付款");
        bundle.putString("paytype", "01");
        intent.putExtras(bundle);
        if (activity.appConfig.getIsBind().equals("0") && activity.appConfig.getMobileNo() != null && activity.appConfig.getLoginPassword() != null) {
            intent.setClass(activity, SecurityAuthenticationActivity.class);
        } else {
            intent.setClass(activity, IposCashierDeskAllPaymentActivity.class);
        }
        activity.startActivity(intent);
    }
}
