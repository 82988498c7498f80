/*
 * If no request is pending, it marks one in flight and sets newPswValid before checkConfirmEnabled
 * so that check sees it, then calls requestMsgCode.
 */
package com.melnorel.activity.accountcenter;

import android.view.View;

/**
 * 提交新密码事件
 */
final class SubmitPswClickListener implements View.OnClickListener {
	final ChangePayPswActivity activity;
	SubmitPswClickListener(ChangePayPswActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(View v) {
		if (!activity.appConfig.isRequesting()) {
			activity.appConfig.setRequesting(true);
			activity.newPswValid = true;
			ChangePayPswActivity.checkConfirmEnabled(activity);
			ChangePayPswActivity.requestMsgCode(activity);
		}
	}
}
