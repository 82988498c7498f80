/*
 * Validates the recharge amount in AccRecharge2Activity's pswEditText after each edit. It writes a
 * tip into tipView and enables nextButton only when every check passes. Checks run in a fixed
 * order: empty, literal "0", a leading zero not followed by a point, then the status from
 * UiHelper.checkAmount with a 10000000 limit.
 */
package com.melnorel.activity.accountcenter;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

import com.talrolor.pay.util.UiHelper;

final class RechargeAmountTextWatcher implements TextWatcher {
	final AccRecharge2Activity activity;


	// 充值金额输入框的键盘监听
	RechargeAmountTextWatcher(AccRecharge2Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void afterTextChanged(final Editable s) {
		String money = activity.pswEditText.getText().toString().trim();
		if (money.equals("")) {
			activity.nextButton.setEnabled(false);
			activity.tipView.setText("");
		} else {
			// 金额校验，是否为数字、是否过大和数字格式是否正确,小数点
			int status = UiHelper.checkAmount(activity.pswEditText.getText()
					.toString(), 10000000F);

			// These text checks come before the status, so "0" or "012" gets its own message
			// whatever checkAmount returned.
			if (money.equals("0")) {
				activity.tipView.setText("充值金额不能为0，请重新输入。");
				activity.nextButton.setEnabled(false);
			} else if (money.length() > 1 && money.startsWith("0")
					&& !money.startsWith("0.")) {
				activity.tipView.setText("所输金额含有不合法字符，请重新输入。");
				activity.nextButton.setEnabled(false);
			} else if (status == 0) {
				// Status 0 only shows a long toast; nextButton and tipView keep their previous
				// state, unlike the other rejections.
				UiHelper.showToastWithDuration(activity, "请输入正确的充值金额。",
						Toast.LENGTH_LONG);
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
				activity.tipView.setText("所输金额含有不合法字符，请重新输入。");
				activity.tipView.setTextColor(Color.RED);
				activity.nextButton.setEnabled(false);
			} else {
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
			final int count) {
	}

}
