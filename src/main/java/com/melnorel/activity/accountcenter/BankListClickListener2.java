/*
 * Opens AccBankListActivity with the activity's card names and numbers when its view is tapped,
 * but only when more than one card is bound.
 */
package com.melnorel.activity.accountcenter;

import android.content.Intent;
import android.view.View;

final class BankListClickListener2 implements View.OnClickListener {
	final AccRecharge2Activity activity;

	/**
	 * The constructor of <Code>BankListClickListener2</Code>.
	 * 
	 * @param activity
	 */
	BankListClickListener2(AccRecharge2Activity activity) {
		this.activity = activity;
	}

	// 如果绑定的只有一张银行卡则选择无效，若绑定多张则显示银行列表供选择
	@Override
	public final void onClick(final View v) {
		// bankCount comes from the server's record count, so with zero or one bound card the tap
		// does nothing.
		if (activity.bankCount.intValue() > 1) {
			Intent intent = new Intent();
			intent.putExtra("bank_name_arr", activity.bankNames);
			intent.putExtra("bank_number_arr", activity.bankNumbers);
			intent.setClass(activity, AccBankListActivity.class);
			activity.startActivity(intent);
		}
	}
}
