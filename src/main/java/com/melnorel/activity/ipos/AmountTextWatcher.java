/*
 * Rejects edits to the activity's identity card field that UiHelper.isValidChars flags. An invalid
 * edit is undone by restoring the activity's pendingText. Each accepted edit becomes the new
 * pendingText, so the field falls back to its last accepted value.
 */
package com.melnorel.activity.ipos;

import android.text.Editable;
import android.text.TextWatcher;

import com.talrolor.pay.util.UiHelper;

/**
 * 身份证号码文本编辑框改变事件监听器
 * 
 *
 */
final class AmountTextWatcher implements TextWatcher {

	final IposNoLoginYYpayAc activity;
	//是否监听变化
	private int watching;

	public AmountTextWatcher(IposNoLoginYYpayAc activity) {
		this.activity = activity;
		watching = 1;
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
		
	}
	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}

	@Override
	public final void afterTextChanged(Editable s) {
		if (watching == 1) {
			String editString = s.toString();
			if (!UiHelper.isValidChars(editString,2)) {//身份证文本框含无效字符
				int selectionStart = activity.identityCardEdit.getSelectionStart();//光标初始位置
				//恢复为上一次的有效文本
				activity.identityCardEdit.setText(activity.pendingText);
				//计算被截去的字符数
				int cutout = editString.length()  - activity.identityCardEdit.getText().toString().length();
				if (selectionStart != 0) {
					// Moves the cursor back by the number of removed characters. For example, with
					// "1234" accepted, typing "x" at index 2 gives "12x34" with the cursor at 3;
					// cutout is 5-4=1, so the cursor ends at 2.
					activity.identityCardEdit.setSelection(selectionStart - cutout, selectionStart - cutout);
				}
			} else {
				activity.pendingText = s.toString();
			}
		}
	}
}
