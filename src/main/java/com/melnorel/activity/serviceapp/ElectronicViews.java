/*
 * Pairs an ElectronicAc with five TextView fields, which the constructor leaves null for package
 * code to assign.
 */
package com.melnorel.activity.serviceapp;

import android.widget.TextView;

/**
 * 电子券视图汇总
 */
public final class ElectronicViews {
    final ElectronicAc activity;
    TextView amountView;
    TextView expiryView;
    TextView rateView;
    TextView statusView;
    TextView titleView;

    public ElectronicViews(ElectronicAc ac) {
        this.activity = ac;
    }
}
