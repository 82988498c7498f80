/*
 * Checks the new and confirmed payment passwords when confirm is tapped. If they match and pass
 * all five StringValidator checks, it asks the activity to reset the password with a reset type.
 * The appConfig processing flag blocks repeated taps. Every rejecting path clears the flag again,
 * while the success path leaves it set until ResetPayPswDirectHandler clears it on the response.
 */
package com.melnorel.activity.accountcenter;

import android.view.View;

import com.talrolor.pay.ui.DialogUtil;
import com.talrolor.pay.util.StringValidator;

/**
 * Click listener for the reset payment password confirm button
 */
final class ResetPayPswDirectClickListener implements View.OnClickListener {

	final ResetPayPswDirectActivity activity;

	ResetPayPswDirectClickListener(ResetPayPswDirectActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (activity.appConfig.isProcessing()) {
			return;
		}
		activity.appConfig.setProcessing(true);

		String newPassword = activity.newPasswordInput.getText().toString();
		String confirmPassword = activity.confirmPasswordInput.getText().toString();
		// A length mismatch is reported with the same message as a content mismatch.
		if (newPassword.length() != confirmPassword.length()) {
			activity.appConfig.setProcessing(false);
			DialogUtil.showAlert(activity, "温馨提示", "两次支付密码输入不一致。");
		} else {
			if (newPassword.equals(confirmPassword)) {
				// One failing check is enough to show the rule dialog; the activity's phone number
				// is passed to the last two checks.
				if ((!StringValidator.isNotIncreasingSequence(newPassword))
						|| (!StringValidator.isNotDecreasingSequence(newPassword))
						|| (!StringValidator.hasNoRepeatingPattern(newPassword))
						|| (!StringValidator.notContainsReversed(newPassword, activity.phoneNumber))
						|| (!StringValidator.notContains(newPassword, activity.phoneNumber))) {
					DialogUtil
							.showAlert(
									activity,
									"温馨提示",
									"支付密码不能为连续、倒连续、重复数字；数字不能简单重复，如123123；不能与手机号码的任意6位连续数字相同。");
					activity.appConfig.setProcessing(false);
				} else {
					// Without extras the reset type defaults to "0"; otherwise the extras'
					// reset_type string is passed as is, which is null if that key is absent.
					if (activity.extras == null) {
						activity.resetPayPassword("0");
					} else {
						activity.resetPayPassword(activity.extras.getString("reset_type"));
					}
				}
			} else {
				activity.appConfig.setProcessing(false);
				DialogUtil.showAlert(activity, "温馨提示", "两次支付密码输入不一致。");
			}
		}
	}
}
