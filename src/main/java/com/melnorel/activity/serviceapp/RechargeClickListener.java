/*
 * Opens AccNetBankRecharge1Activity with recharge_type "1" and request code 1. The result
 * therefore comes back to MyElectronicAc's onActivityResult under code 1.
 */
package com.melnorel.activity.serviceapp;

import android.content.Intent;
import android.view.View;

import com.melnorel.activity.accountcenter.AccNetBankRecharge1Activity;

final class RechargeClickListener implements android.view.View.OnClickListener {
	final MyElectronicAc activity;

    RechargeClickListener(MyElectronicAc myElectronicAc) {
        super();
    	activity = myElectronicAc;
    }

    public final void onClick(View v) {
        Intent i = new Intent();
		i.putExtra("recharge_type", "1");
		i.setClass(activity, AccNetBankRecharge1Activity.class);
		activity.startActivityForResult(i, 1);
    }
}
