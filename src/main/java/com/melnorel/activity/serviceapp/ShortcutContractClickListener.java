/*
 * Moves on from TopSpeedResultActivity according to bankCount and finishes the result screen in
 * both cases: a positive count opens TopSpeedPaymentActivity, while zero or less opens
 * ShortcutContractActivity.
 */
package com.melnorel.activity.serviceapp;

import android.content.Intent;
import android.view.View;

final class ShortcutContractClickListener implements android.view.View.OnClickListener {
	final TopSpeedResultActivity resultActivity;

	ShortcutContractClickListener(TopSpeedResultActivity e) {
		resultActivity = e;
	}

	@Override
	public final void onClick(View view) {
		if (resultActivity.bankCount > 0) {
			Intent intent = new Intent();
			intent.setClass(resultActivity, com.melnorel.activity.serviceapp.TopSpeedPaymentActivity.class);
			resultActivity.startActivity(intent);
			resultActivity.finish();
			return;
		} else {
			Intent intent1 = new Intent();
			// Only this branch adds topSpeedShortcutContract with the value yes.
			intent1.putExtra("topSpeedShortcutContract", "yes");
			intent1.setClass(resultActivity, com.melnorel.activity.accountcenter.ShortcutContractActivity.class);
			resultActivity.startActivity(intent1);
			resultActivity.finish();
			return;
		}
	}
}
