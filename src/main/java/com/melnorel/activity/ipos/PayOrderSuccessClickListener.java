package com.melnorel.activity.ipos;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Forwards every click to onPayOrderClick, whichever view was clicked.
 */
final class PayOrderSuccessClickListener implements OnClickListener {
    final IposPayOrderSuccessAc activity;

    PayOrderSuccessClickListener(IposPayOrderSuccessAc ipospayordersuccessac) {
        activity = ipospayordersuccessac;
    }

    public final void onClick(View view) {
        activity.onPayOrderClick();
    }
}
