package com.melnorel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 银行卡号输入框：输入时每四位自动加一个空格（BankCardTextWatcher）。
 */
public class BankCardEidtText extends EditText {

	public BankCardEidtText(Context context) {
		super(context);
		addTextChangedListener(new BankCardTextWatcher(this));
	}

	public BankCardEidtText(Context context, AttributeSet attrs) {
		super(context, attrs);
		addTextChangedListener(new BankCardTextWatcher(this));
	}
}
