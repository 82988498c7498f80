/*
 * Click handler that opens ShortcutContractActivity to add a bank card. It sets
 * "addBankCardwithManage" to "addBank" and keeps the management screen open, unlike the other
 * navigation listeners here.
 */
package com.melnorel.activity.accountcenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
* * 跳转到添加银行页面。
*/
final class AddBankClickListener implements View.OnClickListener {
	final ShortcutPaymentManageActivity activity;

	AddBankClickListener(ShortcutPaymentManageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent();
		Bundle bundle = new Bundle();
		bundle.putString("addBankCardwithManage", "addBank");
		// 上层判断从那个界面过来的值
		if (activity.getIntent().getStringExtra("topSpeedShortcutContract") != null) {
			// Only the presence of the incoming extra is checked; whatever its value, the next
			// screen receives "yes".
			bundle.putString("topSpeedShortcutContract", "yes");
		}
		i.putExtras(bundle);
		i.setClass(activity, ShortcutContractActivity.class);
		activity.startActivity(i);
	}
}
