/*
 * Starts the net-bank recharge screen with recharge_type set to "1".
 */
package com.melnorel.activity.serviceapp;

import android.content.Intent;
import android.view.View;

import com.melnorel.activity.accountcenter.AccNetBankRecharge1Activity;

final class NetBankRechargeClickListener implements android.view.View.OnClickListener {

    final ElectronicAc electronic;

    NetBankRechargeClickListener(ElectronicAc electronic1)
    {
        super();
        electronic = electronic1;
    }

    public final void onClick(View view)
    {
        Intent intent = new Intent();
        intent.putExtra("recharge_type", "1");
        intent.setClass(electronic, AccNetBankRecharge1Activity.class);
        // Request code 1 means the result of this screen comes back to ElectronicAc's
        // onActivityResult with requestCode 1.
        electronic.startActivityForResult(intent, 1);
    }
}
