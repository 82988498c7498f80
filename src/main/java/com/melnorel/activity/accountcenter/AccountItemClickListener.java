/*
 * Routes taps on the account menu by row position: 0 withdrawal, 1 AccountDetailActivity, 2
 * shortcut payment, 3 the in-place account list, 4 the password-free screens; any other position
 * does nothing.
 */
package com.melnorel.activity.accountcenter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class AccountItemClickListener implements AdapterView.OnItemClickListener {
	final AccountActivity activity;

	AccountItemClickListener(AccountActivity accountActivity) {
		this.activity = accountActivity;
	}

	@Override
	public final void onItemClick(AdapterView<?> adapterView, View view, int i,
			long j) {
		Intent intent;
		if (i == 0) {
			// Only real-name status '01' or '02' reaches AccTakeCashActivity, which is started for
			// a result with request code 1; any other status goes to activity.realName.
			if (this.activity.appConfig.getRealNameStatus().equals("01")
					|| this.activity.appConfig.getRealNameStatus().equals("02")) {
				intent = new Intent();
				intent.setClass(this.activity, AccTakeCashActivity.class);
				this.activity.startActivityForResult(intent, 1);
			} else {
				this.activity.realName(this.activity);
			}
		}else if (i == 2) {
			intent = new Intent();
			// A flag of 'N' after trimming opens ShortcutContractActivity; any other value opens
			// ShortcutPaymentManageActivity.
			if (activity.appConfig.getShortcutContractFlag().trim().equals("N")) {
				intent.setClass(this.activity, ShortcutContractActivity.class);
			} else {
				intent.setClass(this.activity,ShortcutPaymentManageActivity.class);
			}
			this.activity.startActivity(intent);
		} else {
			if (i == 1) {
				intent = new Intent();
				intent.setClass(this.activity, AccountDetailActivity.class);
			} else {
				if (i == 3) {
					// Position 3 starts no activity: it switches the activity to its account list
					// view and returns.
					this.activity.showingAccountList = true;
					this.activity.updateAccountView();
					return;
				} else if (i != 4) {
					return;
				}
				intent = new Intent();
				// These extras were filled by AccountResponseHandler. avoidPswFlag true picks
				// AvoidPasswordManageActivity, and false picks AvoidPasswordActivity.
				intent.putExtras(this.activity.extras);
				if (this.activity.avoidPswFlag) {
					intent.setClass(this.activity, AvoidPasswordManageActivity.class);
				} else {
					intent.setClass(this.activity, AvoidPasswordActivity.class);
				}
			}
			this.activity.startActivity(intent);
		}
	}
}
