/*
 * Opens ShortcutRechargeActivity on click from the recharge activity with an empty intent, so that
 * screen finds no accountRecharge extra.
 */
package com.melnorel.activity.accountcenter;

import android.content.Intent;
import android.view.View;

final class AccRechargeShortcutListener implements View.OnClickListener{
	
	final AccRechargeActivity recharge;

	AccRechargeShortcutListener(AccRechargeActivity activity) {
		super();
		recharge = activity;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent();
		intent.setClass(recharge, ShortcutRechargeActivity.class);
		recharge.startActivity(intent);
	}
}
