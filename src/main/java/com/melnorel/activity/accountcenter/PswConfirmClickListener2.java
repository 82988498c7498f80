package com.melnorel.activity.accountcenter;

import android.view.View;

import com.talrolor.pay.ui.DialogUtil;

/**
 * 提交修改支付密码点击事件
 */
final class PswConfirmClickListener2 implements View.OnClickListener {
	final ChangePayPswActivity activity;
	PswConfirmClickListener2(ChangePayPswActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(View v) {
		// The processing flag stays set until PswResponseHandler clears it.
		if (!activity.appConfig.isProcessing()) {
			activity.appConfig.setProcessing(true);
			String newPsw = activity.newPswEdit.getText().toString();
			String confirmPsw = activity.newPswConfirmEdit.getText().toString();
			if (!newPsw.equals(confirmPsw)) {
				activity.appConfig.setProcessing(false);
				DialogUtil.showAlert(activity, "温馨提示", "两次新支付密码输入不一致。");
				return;
			}
			ChangePayPswActivity.submitChangePsw(activity,
					activity.nowPswEdit.getText().toString().trim(), newPsw);
		}
	}
}
