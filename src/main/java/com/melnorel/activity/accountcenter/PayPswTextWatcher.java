package com.melnorel.activity.accountcenter;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Enables confirm only when the trimmed password has at least 6 characters. This check sets no
 * upper limit and does not require digits.
 */
final class PayPswTextWatcher implements TextWatcher {

	PayPswTextWatcher(AccTakeCash2Activity acctakecash2activity) {
		activity = acctakecash2activity;
	}

	@Override
	public final void afterTextChanged(Editable s) {
		// The text is trimmed, so input of only spaces counts as empty.
		String str = activity.payPswEdit.getText().toString().trim();
		if (str.equals("")) {
			activity.confirmButton.setEnabled(false);
			activity.pswTipView.setText("");
		} else if (str.length() < 6) {

			activity.pswTipView.setText("请输入正确的6位支付密码");

			activity.confirmButton.setEnabled(false);

		} else {

			activity.pswTipView.setText("");

			activity.confirmButton.setEnabled(true);

		}
	}

	@Override
	public final void beforeTextChanged(CharSequence charsequence,
			int start, int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence charsequence, int start,
			int before, int count) {
	}

	final AccTakeCash2Activity activity;

}
