/*
 * Keeps a name or address field of AddDeliAddressActivity limited to accepted characters by
 * rolling back any edit that fails validation. After each change the whole text is checked, with
 * UiHelper.isValidChars for mode 1 and UiHelper.isSafeText for mode 2. Valid text is saved in the
 * activity's lastNameValue or lastAddressValue. Invalid text is replaced with that saved value.
 * Any other mode value leaves the text alone.
 */
package com.melnorel.activity.serviceapp;

import android.text.Editable;
import android.text.TextWatcher;

import com.talrolor.pay.util.UiHelper;

final class AmountTextWatcher6 implements TextWatcher {

	final AddDeliAddressActivity activity;
	private int mode;

	/**
	 * 输入有效性检查,输入无效字符时恢复上次的有效内容
	 * 
	 * @param i
	 *            mode 输入模式,1-姓名，2-地址
	 */
	public AmountTextWatcher6(AddDeliAddressActivity addelivaddrActivity, int i) {
		activity = addelivaddrActivity;
		mode = i;
	}

	public void afterTextChanged(Editable editable) {
		if (mode == 1) {
			if (!UiHelper.isValidChars(editable.toString(), 1)) {
				// Example: the saved text is abc and the user types # so the field holds ab#c with
				// the cursor at 3; the restored text has length 3, so the cursor moves to 3 - (4 -
				// 3) = 2. A cursor at 0 is left where setText puts it, so the offset can never go
				// negative.
				int i = activity.nameEdit.getSelectionStart();
				activity.nameEdit.setText(activity.lastNameValue);
				if (i != 0) {
					// 按被去掉的字符数回退光标位置
					activity.nameEdit.setSelection(i - (editable.toString().length() - activity.nameEdit.getText().toString().length()), i - (editable.toString().length() - activity.nameEdit.getText().toString().length()));
				}
			} else {
				activity.lastNameValue = editable.toString();
			}
		} else if (mode == 2) {
			if (!UiHelper.isSafeText(editable.toString())) {
				int i = activity.addressEdit.getSelectionStart();
				activity.addressEdit.setText(activity.lastAddressValue);
				if (i != 0) {
					// 按被去掉的字符数回退光标位置
					activity.addressEdit.setSelection(i - (editable.toString().length() - activity.addressEdit.getText().toString().length()), i - (editable.toString().length() - activity.addressEdit.getText().toString().length()));
				}
			} else {
				activity.lastAddressValue = editable.toString();
			}
		}
	}

	public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
	}

	public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
	}

}
