/*
 * Validates one payee row's amount text after each edit and keeps the activity's chargeValues
 * entry for that row index in step with it. Each rejected form removes the entry, calls disableAdd
 * and shows a red message. Accepted forms keep the entry, show the two-decimal hint and call
 * updateAddButton. Text with more than two decimals is cut by deleting from the Editable, which
 * runs this watcher again on the shorter text.
 */
package com.melnorel.activity.serviceapp;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.melnorel.R;

final class AmountTextWatcher4 implements TextWatcher {
	final ChargeMadefkAc activity;
	private TextView errorView;
	private int payeeIndex;

	public AmountTextWatcher4(ChargeMadefkAc baseActivity,
			TextView paramTextView, int paramInt) {
		this.activity = baseActivity;
		this.errorView = paramTextView;
		this.payeeIndex = paramInt;
	}

	public void beforeTextChanged(CharSequence paramCharSequence,
			int paramInt1, int paramInt2, int paramInt3) {
	}

	public void onTextChanged(CharSequence paramCharSequence, int paramInt1,
			int paramInt2, int paramInt3) {
	}

	public void afterTextChanged(Editable paramEditable) {
		String str1 = paramEditable.toString();
		// The raw text is stored first, and the rejecting branches below remove it again, so only
		// accepted or still-trimming text stays in the map.
		activity.chargeValues.put(Integer.valueOf(this.payeeIndex), str1);
		// Only empty text reaches this branch; it clears the entry and asks for an amount.
		if ((str1.equals("")) || (str1.length() <= 0)) {
			if (str1.equals("")) {
				activity.chargeValues.remove(this.payeeIndex);
				ChargeMadefkAc.disableAdd(activity);
				this.errorView.setText("请输入付款金额");
				this.errorView.setTextColor(Color.RED);
			}
		} else if ((str1.equals("0.0")) || (str1.equals("0.00"))
				|| (str1.startsWith("-")) || (str1.equals("0."))) {
			activity.chargeValues.remove(this.payeeIndex);
			ChargeMadefkAc.disableAdd(activity);
			this.errorView.setText("付款金额不能为0，请重新输入");
			this.errorView.setTextColor(Color.RED);
		} else if (str1.startsWith("0")) {
			// A leading zero is accepted only directly before the point, as in 0.5. In 00.5 the
			// point sits at index 2, so it is a format error.
			if ((str1.indexOf(".") >= 0) && (str1.indexOf(".") != 1)) {
				activity.chargeValues.remove(this.payeeIndex);
				ChargeMadefkAc.disableAdd(activity);
				this.errorView.setText("付款金额格式错误，请重新输入");
				this.errorView.setTextColor(Color.RED);
			} else if (str1.indexOf(".") == -1) {
				activity.chargeValues.remove(this.payeeIndex);
				ChargeMadefkAc.disableAdd(activity);
				if (str1.equals("0")) {
					this.errorView.setText("付款金额不能为0，请重新输入");
				} else {
					this.errorView.setText("付款金额格式错误，请重新输入");
				}
				this.errorView.setTextColor(Color.RED);
			} else {
				int stopIndex = str1.indexOf(".");
				String str = str1.substring(stopIndex + 1, str1.length());
				// Example: for 0.123 the point is at 1 and the decimals are 123, so delete(4, 5)
				// drops the 3 and leaves 0.12. That deletion re-enters this method with the
				// trimmed text.
				if (str.length() > 2) {
					int startIndex;
					int endIndex;
					// drop the third decimal digit
					int offset = paramEditable.toString().indexOf(".");
					if ((offset > 0) && (str1.length() - offset - 1 > 2)) {
						startIndex = offset + 3;
						endIndex = offset + 4;
						paramEditable.delete(startIndex, endIndex);
					}
				} else {
					this.errorView.setText("支持小数点后两位");
					this.errorView.setTextColor(activity.getResources().getColor(R.color.error_info));
					ChargeMadefkAc.updateAddButton(activity);
				}
			}
		} else if ((str1.startsWith(".")) || (str1.endsWith("."))) {
			activity.chargeValues.remove(Integer.valueOf(this.payeeIndex));
			this.errorView.setText("付款金额格式错误，请重新输入");
			this.errorView.setTextColor(Color.RED);
			ChargeMadefkAc.disableAdd(activity);
		} else if (str1.indexOf(".") > 0) {
			int startIndex1 = str1.indexOf(".");
			String str2 = str1.substring(startIndex1 + 1, str1.length());
			if (str2.length() > 2) {
				int startIndex2;
				int endIndex2;
				int offset = paramEditable.toString().indexOf(".");
				if ((offset > 0) && (str1.length() - offset - 1 > 2)) {
					startIndex2 = offset + 3;
					endIndex2 = offset + 4;
					paramEditable.delete(startIndex2, endIndex2);
				}
			} else {
				this.errorView.setText("支持小数点后两位");
				this.errorView.setTextColor(activity.getResources().getColor(R.color.error_info));
				ChargeMadefkAc.updateAddButton(activity);
			}
		} else {
			this.errorView.setText("支持小数点后两位");
			this.errorView.setTextColor(activity.getResources().getColor(R.color.error_info));
			ChargeMadefkAc.updateAddButton(activity);
		}
	}
}
