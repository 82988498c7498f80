/*
 * On click, asks the activity to run checkResetPayPsw for the current appConfig phone number,
 * passing true and a null last argument.
 */
package com.melnorel.activity.serviceapp;

import android.view.View;

final class PayPasswordResetClickListener implements View.OnClickListener
{
    final MyelePersentConfirmAc activity;

    PayPasswordResetClickListener(MyelePersentConfirmAc paramMyelePersentConfirmAc)
    {
      this.activity = paramMyelePersentConfirmAc;
    }

    public final void onClick(View paramView)
    {
      activity.checkResetPayPsw(this.activity, activity.appConfig.getPhoneNumber(), true, null);
    }
}
