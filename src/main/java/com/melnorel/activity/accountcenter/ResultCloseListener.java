/*
 * Closes the whole shortcut-contract flow from the result screen. It finishes each
 * still-registered flow activity through its static instance, optionally reopens
 * ShortcutPaymentManageActivity, and finally finishes the result screen.
 */
package com.melnorel.activity.accountcenter;

import android.content.Intent;
import android.view.View;

final class ResultCloseListener implements View.OnClickListener {
	final ShortcutContractResultActivity activity;

	ResultCloseListener(ShortcutContractResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// Each instance is finished only when non-null, so screens outside the current path are
		// skipped.
		if(ShortcutPaymentManageActivity.instance != null){
			ShortcutPaymentManageActivity.instance.finish();
		}
		if(RealNameCertiActivity.instance != null){
			RealNameCertiActivity.instance.finish();
		}
		if(ShortcutContractActivity.instance != null){
			ShortcutContractActivity.instance.finish();
		}
		if(ShortcutContractSubmitActivity.instance != null){
			ShortcutContractSubmitActivity.instance.finish();
		}
		
		// Either entry marker reopens payment management; only the top-speed marker is forwarded
		// to it.
		if(activity.contractBundle.getString("addBankCardwithManage") != null
				|| activity.contractBundle.getString("topSpeedShortcutContract") != null){
			Intent intent = new Intent();
			if(activity.contractBundle.getString("topSpeedShortcutContract") != null) {
				intent.putExtra("topSpeedShortcutContract", "yes");
			}
			intent.setClass(activity, ShortcutPaymentManageActivity.class);
			activity.startActivity(intent);
		}
		activity.self.finish();
	}
}
