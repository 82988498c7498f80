/*
 * Opens ChargeMadeAc on top of the ChargeBackAc activity it was built with, without finishing that
 * activity.
 */
package com.melnorel.activity.serviceapp;

import android.content.Intent;
import android.view.View;

final class ChargeMadeClickListener implements android.view.View.OnClickListener {

    final ChargeBackAc activity;

    ChargeMadeClickListener(ChargeBackAc paramMyCardReturnActivity) {
        activity = paramMyCardReturnActivity;
    }

    public final void onClick(View paramView) {
        Intent localIntent = new Intent(activity, ChargeMadeAc.class);
        activity.startActivity(localIntent);
    }
}
