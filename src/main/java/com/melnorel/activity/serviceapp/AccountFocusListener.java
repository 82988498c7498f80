/*
 * Reacts to the account field gaining focus by closing the electricity screen and opening
 * ChargeWaterCityListActivity. It passes along the activity's own extras bundle with the business
 * name and, when non-blank, the typed account.
 */
package com.melnorel.activity.serviceapp;

import android.content.Intent;
import android.view.View;

final class AccountFocusListener
  implements android.view.View.OnFocusChangeListener
{

    ChargeElectricityActivity activity;

    AccountFocusListener(ChargeElectricityActivity activity)
    {
        this.activity = activity;
    }

    public final void onFocusChange(View view, boolean flag)
    {
        if(flag)
        {
            // finish() only schedules the teardown, so the account field and extras can still be
            // read below.
            activity.finish();
            Intent intent = new Intent();
            String s = activity.accountEdit.getText().toString().trim();
            // A blank account leaves any earlier "chargeWaterAccount" value in the shared bundle
            // unchanged.
            if(s.length() > 0)
                activity.extras.putString("chargeWaterAccount", s);
            activity.extras.putString("bussnessName", "缴电费");
            intent.putExtras(activity.extras);
            intent.setClass(activity, ChargeWaterCityListActivity.class);
            activity.startActivity(intent);
        }
    }
}
