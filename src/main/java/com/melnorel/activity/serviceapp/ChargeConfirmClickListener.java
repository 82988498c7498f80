/*
 * On click, closes the charge confirmation page and the other pages of the charge flow, then
 * starts MainActivity. The static instances of ServiceappActivity and ChargeBackAc are finished
 * only when they are not null.
 */
package com.melnorel.activity.serviceapp;

import android.content.Intent;
import android.view.View;

import com.melnorel.activity.MainActivity;

/**
 * 关闭充值相关界面并回到主界面
 * 
 * @Title: ChargeConfirmClickListener
 */

final class ChargeConfirmClickListener implements View.OnClickListener
{
    /**
     * Constructor
     * @param activity ChargeConfimSucAc
     */
    ChargeConfirmClickListener(ChargeConfimSucAc activity)
    {
        this.activity = activity;
    }

    final ChargeConfimSucAc activity;

    @Override
    public final void onClick(View v)
    {
        // finish only marks the activity to close, so the steps below still run and MainActivity
        // is started from it.
        activity.finish();
        if (ServiceappActivity.instance != null)
        {
            ServiceappActivity.instance.finish();
        }
        activity.exitNFC_Ac();
        if (ChargeBackAc.instance != null)
        {
            ChargeBackAc.instance.finish();
        }
        // The charge flow pages are closed before MainActivity starts.
        ChargeConfimSucAc.finishChargePages();
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
    }

}
