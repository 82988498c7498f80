/*
 * Wires a click on the order-result screen to a new payment-status check.
 */
package com.melnorel.activity.ipos;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Forwards every click to queryPayResult, whichever view was clicked.
 */
final class PayOrderSuccessClickListener implements OnClickListener {
    final IposPayOrderSuccessAc activity;

    PayOrderSuccessClickListener(IposPayOrderSuccessAc ipospayordersuccessac) {
        activity = ipospayordersuccessac;
    }

    public final void onClick(View view) {
        // queryPayResult is static, so the activity is passed in explicitly.
        IposPayOrderSuccessAc.queryPayResult(activity);
    }
}
