/*
 * Validates one payer row's amount after each edit and keeps the activity's chargeValues map in
 * step with it, keyed by the row index given at construction. Each edit first stores the raw text
 * under that index. Rejected forms remove the key again, show a red message in amountView and call
 * ChargeMadeAc.disableInput; accepted forms show the two-decimals hint and call
 * ChargeMadeAc.refreshInputState. Typing a third decimal deletes one character, which makes
 * afterTextChanged run again on the shortened text.
 */
package com.melnorel.activity.serviceapp;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.melnorel.R;

final class AmountTextWatcher3 implements TextWatcher {
	final ChargeMadeAc activity;
	private TextView amountView;
	
	/**
	 * Row position used as the key in chargeValues, matching the key PayerListAdapter uses when it
	 * restores the field.
	 */
	private int index;
	
	public AmountTextWatcher3(ChargeMadeAc activity, TextView amountView, int i) {
		this.activity = activity;
		this.amountView = amountView;
		
		this.index = i;
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start,

	int count,

	int after) {
		
	}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}
	
	@Override
	public void afterTextChanged(Editable s) {
		String amount = s.toString();
		
		// Stored before any check, so only the rejecting branches need to act; each of them
		// removes the key again.
		activity. chargeValues.put(index, amount);
		
		if (amount.equals("") || amount.length() <= 0) {
			// 没有收款金额
			if (amount.equals("")) {
				activity. chargeValues.remove(index);
				ChargeMadeAc.disableInput(activity);
				amountView.setText("请输入收款金额");
				amountView.setTextColor(Color.RED);
			}
		} else if (amount.equals("0.0") || amount.equals("0.00")
				|| amount.startsWith("-") || amount.equals("0.")) {
			activity. chargeValues.remove(index);
			ChargeMadeAc.disableInput(activity);
			amountView.setText("收款金额不能为0，请重新输入");
			amountView.setTextColor(Color.RED);
		} else if (amount.startsWith("0")) {
			// A leading zero passes only as "0." followed by digits, e.g. "0.5". "05" and "0" fail
			// here, and "01.5" has its dot at 2 and falls to the else below.
			if (amount.indexOf(".") < 0 || amount.indexOf(".") == 1) {
				if (amount.indexOf(".") == -1) {
					activity. chargeValues.remove(index);
					ChargeMadeAc.disableInput(activity);
					if (amount.equals("0")) {
						amountView.setText("收款金额不能为0，请重新输入");
					} else {
						amountView.setText("收款金额格式错误，请重新输入");
					}
					amountView.setTextColor(Color.RED);
				} else {
					int end = s.toString().indexOf(".");
					
					int num=amount.substring(amount.indexOf(".") + 1, amount.length()).length();
					// 超出后只保留2位
					if (num> 2) {
						// Example "0.123": end is 1 and 5-1-1 = 3 > 2, so delete(4, 5) drops the
						// "3" and leaves "0.12".
						if (end > 0 && amount.length() - end - 1 > 2) {
							s.delete(end + 3, end + 4);
						}
					} else {
						amountView.setText("支持小数点后两位");
						amountView.setTextColor(activity.getResources().getColor(R.color.error_info));
						ChargeMadeAc.refreshInputState(activity);
					}
				}
			} else {
				activity. chargeValues.remove(index);
				ChargeMadeAc.disableInput(activity);
				amountView.setText("收款金额格式错误，请重新输入");
				amountView.setTextColor(Color.RED);
			}
		} else if (amount.startsWith(".") || amount.endsWith(".")) {
			activity. chargeValues.remove(index);
			amountView.setText("收款金额格式错误，请重新输入");
			amountView.setTextColor(Color.RED);
			
			ChargeMadeAc.disableInput(activity);
		} else if (amount.indexOf(".") > 0) {
			int num=amount.substring(amount.indexOf(".") + 1, amount.length()).length();
			// 超出后只保留2位
			if (num > 2) {
				int end = s.toString().indexOf(".");

				if (end > 0 && amount.length() - end - 1 > 2) {
					// Example "12.345": end is 2 and 6-2-1 = 3, so delete(5, 6) leaves "12.34".
					s.delete(end + 3, end + 4);
				}
			} else {
				amountView.setText("收款小数点后两位");
				amountView.setTextColor(activity.getResources().getColor(R.color.error_info));
				ChargeMadeAc.refreshInputState(activity);
			}
		} else {
			amountView.setText("支持小数点后两位");
			amountView.setTextColor(activity.getResources().getColor(R.color.error_info));
			ChargeMadeAc.refreshInputState(activity);
		}
	}
}
