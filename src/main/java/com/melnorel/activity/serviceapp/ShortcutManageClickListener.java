/*
 * Mirrors ShortcutContractClickListener with the branches swapped: a positive bankCount opens
 * ShortcutPaymentManageActivity with topSpeedShortcutContract set to yes, while zero or less opens
 * TopSpeedPaymentActivity.
 */
package com.melnorel.activity.serviceapp;

import android.content.Intent;
import android.view.View;

final class ShortcutManageClickListener implements android.view.View.OnClickListener {
	final TopSpeedResultActivity resultActivity;

	ShortcutManageClickListener(TopSpeedResultActivity e) {
		resultActivity = e;
	}

	@Override
	public final void onClick(View view) {
		if (resultActivity.bankCount > 0) {
			Intent intent1 = new Intent();
			intent1.putExtra("topSpeedShortcutContract", "yes");
			intent1.setClass(resultActivity, com.melnorel.activity.accountcenter.ShortcutPaymentManageActivity.class);
			resultActivity.startActivity(intent1);
			// finish follows startActivity in both branches, so the result screen leaves the back
			// stack.
			resultActivity.finish();
			return;
		} else {
			Intent intent = new Intent();
			intent.setClass(resultActivity, com.melnorel.activity.serviceapp.TopSpeedPaymentActivity.class);
			resultActivity.startActivity(intent);
			resultActivity.finish();
			return;
		}
	}
}
