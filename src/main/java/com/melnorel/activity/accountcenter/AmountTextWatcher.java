/*
 * Checks the amount again after every edit and, in mode 2, the payment password too. It writes
 * errors into limitInfoText for the amount and limitInfoText2 for the password, and any failure
 * disables confirm. Confirm is turned back on only at the end of the success path: both message
 * views must be empty, the amount non-empty and the trimmed password exactly six characters.
 */
package com.melnorel.activity.accountcenter;

import android.text.Editable;
import android.text.TextWatcher;

import com.talrolor.pay.util.UiHelper;

/**
 * 支付限额输入转换监听事件
 */
final class AmountTextWatcher implements TextWatcher {	
	/**
	 * mode==2时同时校验支付密码
	 */
	private int mode = 0;
	final ChangePayLimitActivity activity;
	public AmountTextWatcher(ChangePayLimitActivity activity, int mode) {
		this.activity = activity;
		this.mode = mode;
	}
	@Override
	public final void afterTextChanged(Editable s) {
		String amount = activity.payLimitEdit.getText().toString().trim();
		// A six-character password clears its message before any amount check runs, so a later
		// branch may write a new one.
		if (activity.newPswEdit.getText().toString().trim().length() == 6) {
			activity.limitInfoText2.setText("");
		}
		// Only the exact trimmed text "0" is caught here; input such as "0.00" goes on to
		// checkAmount.
		if (amount.equals("0")) {
			activity.limitInfoText.setText("支付限额不能为0，请重新输入。");
			activity.confirmButton.setEnabled(false);
		} else {
			int errorCode = UiHelper.checkAmount(amount, Float.valueOf("9999999.99"));
			if (amount.equals("")) {
				activity.limitInfoText.setText("请输入正确的金额。");
				activity.confirmButton.setEnabled(false);
			// 金额带有特殊字符
			} else if (errorCode == 4) {
				activity.limitInfoText.setText("所输金额含有不合法字符，请重新输入。");
				activity.confirmButton.setEnabled(false);
			// 输入金额格式有误，仅支持小数点后两位
			} else if (errorCode == 2) {
				activity.limitInfoText.setText("金额格式有误，仅支持小数点后两位，请重新输入。");
				activity.confirmButton.setEnabled(false);
			// 输金额超过最高上限
			} else if (errorCode == 3) {
				activity.limitInfoText.setText("所输金额超过最大限额，请重新输入。");
				activity.confirmButton.setEnabled(false);
			} else {
				activity.limitInfoText.setText("");
				if (activity.limitInfoText2.getText().toString().equals("")) {
					activity.limitInfoText2.setText("");
				}
				// An empty password, or one that is not six characters, gets a message here, and
				// that message stops the final enable test below from passing.
				if (mode == 2) {
					if (activity.newPswEdit.getText().toString().trim()
							.length() != 6
							&& activity.newPswEdit.getText().toString().trim()
									.length() != 0) {
						activity.limitInfoText2.setText("支付密码位数不足，请输入6位数字的任意组合。");
						activity.confirmButton.setEnabled(false);
					} else if (activity.newPswEdit.getText().toString().trim()
							.length() == 0) {
						activity.limitInfoText2.setText("支付密码不能为空。");
						activity.confirmButton.setEnabled(false);
					} else if (activity.limitInfoText.getText().toString()
							.equals("")) {
						activity.limitInfoText2.setText("");
					}
				}
				if (activity.limitInfoText.getText().equals("")
						&& activity.limitInfoText2.getText().equals("")
						&& !amount.equals("")
						&& activity.newPswEdit.getText().toString().trim()
								.length() == 6) {
					activity.confirmButton.setEnabled(true);
				}
			}
		}
	}
	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}
	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
