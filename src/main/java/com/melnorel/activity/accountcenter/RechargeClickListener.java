/*
 * Click handler for the recharge button that checks a bank was chosen and then routes to one of
 * two confirmation screens. It copies the typed amount into the activity's extras as
 * "recharge_money". A missing SMSTYP, or no child views in both card layouts, shows a toast
 * instead. BINDFLAG "0" leads to ShortcutRechargeConfirmActivity; any other value or none leads to
 * ShortcutAddBankConfirmActivity with bankNo added as "q_real_name_flag".
 */
package com.melnorel.activity.accountcenter;

import android.content.Intent;
import android.view.View;

import com.talrolor.pay.util.UiHelper;

final class RechargeClickListener implements View.OnClickListener {
	final ShortcutRechargeActivity activity;

	RechargeClickListener(ShortcutRechargeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		Intent intent = null;
		String type = activity.extras.getString("BINDFLAG");

		if (activity.extras.getString("SMSTYP") == null
				|| (activity.bindCardLayout.getChildCount() == 0 && activity.unbindCardLayout
						.getChildCount() == 0)) {
			UiHelper.showToast(activity.self, "请选择您要充值的银行").show();
		} else {
			if (type == null || !type.equals("0")) {

				intent = new Intent();
				activity.extras.putString("q_real_name_flag", activity.bankNo);
				activity.extras.putString("recharge_money", activity.recharge_edit
						.getText().toString());
				// activity.extras is modified in place, so the values put here stay in it for
				// later clicks.
				intent.putExtras(activity.extras);
				intent.setClass(activity.self,
						ShortcutAddBankConfirmActivity.class);
				activity.startActivity(intent);

			} else {
				intent = new Intent();
				activity.extras.putString("recharge_money", activity.recharge_edit
						.getText().toString());
				intent.putExtras(activity.extras);
				intent.setClass(activity.self,
						ShortcutRechargeConfirmActivity.class);
				activity.startActivity(intent);

			}
		}

	}

}
