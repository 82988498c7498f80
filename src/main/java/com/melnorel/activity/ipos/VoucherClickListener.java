/*
 * Opens ChangeVoucherActivity for a result, passing activity.b as its extras. The result comes
 * back to the activity under request code 7.
 */
package com.melnorel.activity.ipos;

import android.content.Intent;
import android.view.View;

final class VoucherClickListener implements View.OnClickListener {
    final IposCashierDeskAllPaymentActivity activity;

    VoucherClickListener(IposCashierDeskAllPaymentActivity ac) {
        this.activity = ac;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.activity.context, ChangeVoucherActivity.class);
        intent.putExtras(this.activity.b);
        this.activity.startActivityForResult(intent, 7);
    }
}
