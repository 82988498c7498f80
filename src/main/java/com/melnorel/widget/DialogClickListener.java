/*
 * Carries out a CustomDialog button's action code when clicked. It dismisses the dialog unless its
 * Activity is finishing. Codes 1 to 3 start LoginActivity (with sso_type "3"),
 * NetBankWapShopingActiviy (with wap_url) or RegisterActivity. Code 4 starts nothing; it passes 2
 * if the checkbox is ticked, else 1, to a static drawer method.
 */
package com.melnorel.widget;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.melnorel.activity.accountcenter.NetBankWapShopingActiviy;
import com.melnorel.activity.login.LoginActivity;
import com.melnorel.activity.login.RegisterActivity;
import com.melnorel.activity.serviceapp.NFC_ServiceappActivity;
import com.melnorel.activity.serviceapp.ServiceappActivity;

final class DialogClickListener implements android.view.View.OnClickListener {

	final CustomDialog dialog;
	private int action;

	public DialogClickListener(CustomDialog dialog, int action) {
		this.dialog = dialog;
		this.action = action;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent();
		if (!((Activity) dialog.context).isFinishing()) {
			dialog.dismiss();
		}
		if (action == 1) {
			intent.setClass(dialog.context, LoginActivity.class);
			intent.putExtra("sso_type", "3");
		} else if (action == 2) 
		{
			// The net bank URL is read from getWapBuy on the application config.
			intent.putExtra("wap_url", dialog.appConfig.getWapBuy()); // 网银URL
			intent.setClass(dialog.context, NetBankWapShopingActiviy.class);
		} else if (action == 3) {
			intent.setClass(dialog.context, RegisterActivity.class);
		} else if (action == 4) {
			// SDK version 15 or higher selects NFC_ServiceappActivity; lower versions use
			// ServiceappActivity.
			if (dialog.appConfig.getSdkVersion() >= 15) {
				if (dialog.knowCheckBox.isChecked()) {
					NFC_ServiceappActivity.handleDrawerMessage(2);
				} else {
					NFC_ServiceappActivity.handleDrawerMessage(1);
				}
			} else {
				if (dialog.knowCheckBox.isChecked()) {
					ServiceappActivity.restoreDrawerState(2);
				} else {
					ServiceappActivity.restoreDrawerState(1);
				}
			}
			// Returning here skips startActivity, since no target class was set for this code.
			return;
		} 
		dialog.context.startActivity(intent);
	}
}
