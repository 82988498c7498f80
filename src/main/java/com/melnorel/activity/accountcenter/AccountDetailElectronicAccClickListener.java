/*
 * Opens the MyElectronicAc screen from the account detail activity when its view is clicked, using
 * an explicit intent with no extras and no result expected.
 */
package com.melnorel.activity.accountcenter;

import android.content.Intent;
import android.view.View;

import com.melnorel.activity.serviceapp.MyElectronicAc;

final class AccountDetailElectronicAccClickListener implements
			View.OnClickListener {
		 final AccountDetailActivity activity;
		AccountDetailElectronicAccClickListener(AccountDetailActivity activity2) {
		this.activity = activity2;
	}

    @Override
		public final void onClick(View v) {
			Intent intent = new Intent();
			intent.setClass(this.activity,
					MyElectronicAc.class);
			this.activity.startActivity(intent);
		}
	}
