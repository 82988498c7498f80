/*
 * Checks the account input against the validation pattern of the current unit's first field, and
 * starts a bill query when the input matches. The autoLogin flag in appConfig acts as a guard: it
 * is set just before queryBill and cleared by the reply handlers, so clicks made in between are
 * ignored.
 */
package com.melnorel.activity.serviceapp;

import android.view.View;

import com.talrolor.pay.ui.DialogUtil;
import com.talrolor.pay.util.AppInfo;

import java.util.regex.Pattern;

final class SubmitClickListener implements View.OnClickListener {

	final ChargeTelevisionActivity activity;

	SubmitClickListener(final ChargeTelevisionActivity chargeTelevisionActivity) {
		activity = chargeTelevisionActivity;
	}

	public final void onClick(final View view) {
		if (!activity.appConfig.isAutoLogin()) {
			// tempUtilInfo must already have been set by ProvinceSelectedListener, and must hold
			// at least one entry.
			int fieldCount = ((AppInfo) activity.tempUtilInfo.get(0)).getAppCode();
			boolean flag = false;
			// Only the first input field is checked against its validation pattern.
			for (int i = 0; i < fieldCount; i++) {
				if (i == 0
						&& ((AppInfo) activity.tempUtilInfo.get(0))
								.getAppKey().equals("0"))
					flag = Pattern.compile(
							((AppInfo) activity.tempUtilInfo.get(0))
									.getAppVersion()).matcher(
							activity.accountEdit.getText().toString())
							.matches();
			}

			// A first field whose type is not "0", or a field count of zero, leaves flag false and
			// leads to the alert.
			if (flag) {
				activity.appConfig.setAutoLogin(true);
				ChargeTelevisionActivity.queryBill(activity);
				return;
			}
			activity.appConfig.setAutoLogin(false);
			DialogUtil.showAlert(activity, "温馨提示",
					"请输入正确的缴费信息");
		}
	}
}
