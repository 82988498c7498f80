/*
 * Opens the screen for the payment method tapped in the login activity's otherPayments list,
 * passing along all of the activity's extras.
 */
package com.melnorel.activity.ipos;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class PayMethodItemClickListener implements AdapterView.OnItemClickListener {
    final IposCashierDeskLoginActivity activity;

    PayMethodItemClickListener(IposCashierDeskLoginActivity ac) {
        this.activity = ac;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i, long l) {
        Intent intent = new Intent();
        intent.putExtras(this.activity.extras);
        // The position i indexes otherPayments directly. "手机银行" (mobile banking) opens
        // IposMobileBankWapPaymentActivity, and "语音支付" (voice payment) opens IposNoLoginYYpayAc.
        if (((String) this.activity.otherPayments.get(i)).equals("手机银行")) {
            intent.setClass(this.activity.self, IposMobileBankWapPaymentActivity.class);
        } else if (((String) this.activity.otherPayments.get(i)).equals("语音支付")) {
            intent.setClass(this.activity.self, IposNoLoginYYpayAc.class);
        }
        this.activity.startActivity(intent);
    }
}
