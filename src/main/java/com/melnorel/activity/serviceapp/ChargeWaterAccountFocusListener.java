/*
 * Redirects focus on accountEdit to ChargeWaterCityListActivity. The activity's extras, holding
 * the typed account and a business name, are passed on, and the current screen then closes.
 */
package com.melnorel.activity.serviceapp;

import android.content.Intent;
import android.view.View;

final class ChargeWaterAccountFocusListener implements android.view.View.OnFocusChangeListener {
    final ChargeWaterActivity activity;

    ChargeWaterAccountFocusListener(ChargeWaterActivity chargewateractivity) {
        activity = chargewateractivity;
    }

    public final void onFocusChange(View view, boolean flag) {
        if(flag)
        {
            Intent intent = new Intent();
            String s = activity.accountEdit.getText().toString().trim();
            // A blank account leaves any chargeWaterAccount value already in extras unchanged.
            if(s.length() > 0)
                activity.extras.putString("chargeWaterAccount", s);
            activity.extras.putString("bussnessName", "\u7F34\u6C34\u8D39");
            intent.putExtras(activity.extras);
            intent.setClass(activity, ChargeWaterCityListActivity.class);
            activity.startActivity(intent);
            // Because finish follows startActivity, this instance is removed rather than kept
            // under the city list.
            activity.finish();
        }
    }
}
