/*
 * Validates the amount in AccNetBankRecharge1Activity's amountEditText after each edit and enables
 * nextButton only for an accepted amount. Any rejection reason goes into tipView. Its own
 * leading-zero test runs before UiHelper.checkAmount's status, which uses a 10000000 limit.
 */
package com.melnorel.activity.accountcenter;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

import com.talrolor.pay.util.UiHelper;

final class RechargeAmountWatcher2 implements TextWatcher {
	final AccNetBankRecharge1Activity activity;


	// 充值金额输入框的键盘监听
	RechargeAmountWatcher2(AccNetBankRecharge1Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void afterTextChanged(Editable s) {
		String money = activity.amountEditText.getText().toString().trim();
		if (money.equals("")) {
			// An empty field only disables the button; tipView keeps the last message it showed.
			activity.nextButton.setEnabled(false);
		} else {
			// 金额校验，是否为数字、是否过大和数字格式是否正确,小数点
			int status = UiHelper.checkAmount(activity.amountEditText.getText()
					.toString(), 10000000F);

			// "0" gets the zero message and "007" the format message, while "0.5" falls through to
			// the status checks.
			if (money.startsWith("0") && !money.startsWith("0.")) {
				if (money.equals("0")) {
					activity.tipView.setText("充值金额不能为0，请重新输入。");
				} else {
					activity.tipView.setText("所输金额格式不正确，请重新输入。");
				}
				activity.nextButton.setEnabled(false);
			} else if (status == 0) {
				activity.tipView.setText("请输入正确的充值金额。");
				activity.tipView.setTextColor(Color.RED);
				activity.nextButton.setEnabled(false);
			}
			// 小数点后位数
			else if (status == 2) {
				activity.tipView.setText("所输金额小数点位数超限，仅支持小数点后两位，请重新输入。");
				activity.tipView.setTextColor(Color.RED);
				activity.nextButton.setEnabled(false);
			}
			// 金额
			else if (status == 3) {
				activity.tipView.setText("所输金额超过最大限额。");
				activity.tipView.setTextColor(Color.RED);
				activity.nextButton.setEnabled(false);
			}
			// 金额格式
			else if (status == 4) {
				activity.tipView.setText("所输金额格式不正确，请重新输入。");
				activity.tipView.setTextColor(Color.RED);
				activity.nextButton.setEnabled(false);
			} else {
				// Reached for any status other than 0, 2, 3 and 4.
				activity.tipView.setText("");
				activity.nextButton.setEnabled(true);
			}
		}

	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
	}

}
