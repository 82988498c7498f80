/*
 * Re-checks the trimmed payment password after every edit and enables nextButton only at six or
 * more characters. Below six it shows the six-digit hint in pswErrorView, and when the field is
 * empty it clears the hint. The text is read from passwordInput, not from the Editable passed in,
 * so it only fits that field.
 */
package com.melnorel.activity.accountcenter;

import android.text.Editable;
import android.text.TextWatcher;

final class PayPswTextWatcher implements TextWatcher {

	PayPswTextWatcher(AccTakeCash2Activity acctakecash2activity) {
		activity = acctakecash2activity;
	}

	@Override
	public final void afterTextChanged(Editable s) {
		String str = activity.passwordInput.getText().toString().trim();
		if (str.equals("")) {
			activity.nextButton.setEnabled(false);
			activity.pswErrorView.setText("");
		} else if (str.length() < 6) {

			activity.pswErrorView.setText("请输入正确的6位支付密码");

			activity.nextButton.setEnabled(false);

		} else {

			activity.pswErrorView.setText("");

			activity.nextButton.setEnabled(true);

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
