/*
 * Deferred action handed to the activity's generalIntefaceMethod by AllPaymentRetryHandler. When
 * invoked, it reports payment success with the reply table it captured.
 */
package com.melnorel.activity.ipos;

import com.talrolor.pay.ui.GeneralCallback;

import java.util.Hashtable;

final class AllPaymentRetryCallback implements GeneralCallback {
    final AllPaymentRetryHandler outer;
    private final Hashtable params;

    AllPaymentRetryCallback(AllPaymentRetryHandler outer, Hashtable params) {
        this.outer = outer;
        this.params = params;
    }

    @Override
    public final void generalIntefaceMethod() {
        // The code "2201700" and the captured reply Hashtable are passed unchanged to the static
        // onPaymentSuccess.
        IposCashierDeskAllPaymentActivity.onPaymentSuccess(
                this.outer.activity, "2201700", this.params);
    }
}
