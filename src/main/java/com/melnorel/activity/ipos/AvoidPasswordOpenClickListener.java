/*
 * Handles the open button on the avoid-password screen. The config's auto-login flag works as a
 * busy marker: a click while it is set does nothing, and otherwise it is set before any action.
 * AvoidPasswordResponseHandler clears the flag on each message it handles. When bool is true (open
 * mode), the click calls openAvoidPassword; otherwise it forwards activity.extras to the
 * all-payment cashier and finishes.
 */
package com.melnorel.activity.ipos;

import android.content.Intent;
import android.view.View;

final class AvoidPasswordOpenClickListener implements View.OnClickListener {

    final OpenAvoidPasswordBusinessActivity activity;

    AvoidPasswordOpenClickListener(OpenAvoidPasswordBusinessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.config.isAutoLogin()) {
            activity.config.setAutoLogin(true);
            if (activity.bool) {
                activity.openAvoidPassword();
            } else {
                Intent intent = new Intent();
                intent.putExtras(activity.extras);
                intent.setClass(activity, IposCashierDeskAllPaymentActivity.class);
                activity.startActivity(intent);
                activity.finish();
            }
        }
    }
}
