/*
 * Opens AccNetBankRecharge1Activity with recharge_type "1". Its result returns to the account
 * detail activity's onActivityResult under request code 1.
 */
package com.melnorel.activity.accountcenter;

import android.content.Intent;
import android.view.View;

final class AccountDetailRechargeClickListener implements
			View.OnClickListener {
    final AccountDetailActivity activity;
		AccountDetailRechargeClickListener(AccountDetailActivity activity2) {
        this.activity = activity2;
    }

    @Override
		public final void onClick(View v) {
			Intent intent = new Intent();
            intent.putExtra("recharge_type", "1");
			intent.setClass(this.activity, AccNetBankRecharge1Activity.class);
			this.activity.startActivityForResult(intent, 1);
		}
	}
