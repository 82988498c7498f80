package com.melnorel.activity.accountcenter;

import android.widget.CompoundButton;

import com.talrolor.pay.util.UiHelper;

/**
 * 显示支付密码选中事件
 */
final class PswVisibleCheckListener implements CompoundButton.OnCheckedChangeListener {
	final ChangePayPswActivity activity;
	PswVisibleCheckListener(ChangePayPswActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// 144: visible password text, 129: hidden password text
		if (isChecked) {
			activity.nowPswEdit.setInputType(144);
			activity.newPswEdit.setInputType(144);
			activity.newPswConfirmEdit.setInputType(144);
		} else {
			activity.nowPswEdit.setInputType(129);
			activity.newPswEdit.setInputType(129);
			activity.newPswConfirmEdit.setInputType(129);
		}
		UiHelper.moveCursorToEnd(activity.nowPswEdit,
				activity.newPswConfirmEdit, activity.newPswEdit);
	}
}
