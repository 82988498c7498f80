/*
 * Opens the MyVoucherActivity screen from the account detail item activity when its view is
 * clicked, using an explicit intent with no extras and no result expected.
 */
package com.melnorel.activity.accountcenter;

import android.content.Intent;
import android.view.View;

import com.melnorel.activity.serviceapp.MyVoucherActivity;

final class AccountDetailItemVoucherClickListener implements
			View.OnClickListener {
    final AccountDetailItemActivity activity;
		AccountDetailItemVoucherClickListener(AccountDetailItemActivity activity2) {
        this.activity = activity2;
    }

    @Override
		public final void onClick(View v) {
			Intent intent = new Intent();
			intent.setClass(this.activity,
					MyVoucherActivity.class);
			this.activity.startActivity(intent);
		}
	}
