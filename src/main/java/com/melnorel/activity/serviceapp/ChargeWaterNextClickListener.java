/*
 * Starts the bill query when the next button is tapped, and uses the config's requesting flag to
 * block repeat taps.
 */
package com.melnorel.activity.serviceapp;

import android.view.View;

import com.talrolor.pay.ui.DialogUtil;

final class ChargeWaterNextClickListener implements android.view.View.OnClickListener {
    final ChargeWaterActivity activity;
    ChargeWaterNextClickListener(ChargeWaterActivity chargewateractivity) {
        activity = chargewateractivity;
    }

    public final void onClick(View view) {
        // Returning while a request is in flight keeps a double tap from sending two queries.
        if(activity.config.isRequesting())
            return;
        activity.config.setRequesting(true);
        // An account longer than 28 characters shows an alert and clears the flag; on the query
        // path the flag stays set until ChargeWaterQueryHandler clears it on the reply.
        if(activity.accountEdit.getText().toString().length() > 28)
        {
            DialogUtil.showAlert(activity, "\u6E29\u99A8\u63D0\u793A", "\u7528\u6237\u53F7\u957F\u5EA6\u5E94\u4E3A1-28\u4F4D\u3002");
            activity.config.setRequesting(false);
            return;
        } else
        {
            activity.queryBill();
            return;
        }
    }
}
