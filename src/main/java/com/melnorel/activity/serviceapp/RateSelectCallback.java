/*
 * Receives the rate picked in DiscountDialog and saves it together with the activity's current day
 * and type.
 */
package com.melnorel.activity.serviceapp;

import com.talrolor.pay.ui.DiscountListener;

/**
 * 折扣选择回调
 */
final class RateSelectCallback implements DiscountListener {
    final ElectronicAutoSetAc activity;

    private RateSelectCallback(ElectronicAutoSetAc ac) {
        this.activity = ac;
    }

    RateSelectCallback(ElectronicAutoSetAc ac, byte b) {
        this(ac);
    }

    /** 折扣选择回调 */
    @Override
    public final void onDiscountSelected(String rate) {
        // The rate is stored first, so later day or switch saves send this rate too.
        this.activity.discountRate = rate;
        ElectronicAutoSetAc.sendAutoTransfer(this.activity, 
                this.activity.transferDay, 
                this.activity.discountRate, 
                this.activity.transType);
    }
}
