/*
 * Keeps amount input to at most two decimal places; returning null lets Android accept the edit
 * unchanged.
 */
package com.melnorel.activity.accountcenter;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 输入框过滤器类，用于设置金额输入格式（小数点后最多2位）
 */
final class DecimalInputFilter2 implements InputFilter {
	final ChangePayLimitActivity activity;
	DecimalInputFilter2(ChangePayLimitActivity activity) {
		this.activity = activity;
	}
	@Override
	public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		// 输入内容为空时不做处理
		if ("".equals(source.toString())) {
			return null;
		}
		// 以小数点开头的输入不做处理
		if (!source.toString().startsWith(".")) {
			String dValue = dest.toString();
			String[] splitArray = dValue.split("\\.");
			// 如果已有小数点
			if (splitArray.length > 1) {
				String dpointValue = splitArray[1];
				// 小数点后已有2位小数时，diff为需要去掉的字符数
				int diff = (dpointValue.length() + 1) - 2;
				// Only a diff of 1 trims. Dest "12.34" gives diff 1, so a digit typed after the
				// point becomes subSequence(start, end - 1), which is empty for one character.
				// Dest "12.3" gives diff 0 and is accepted.
				if (diff > 0 && diff < 2) {
					// 输入位置在小数点左边时保留原输入
					if (splitArray[0].length() == dstart || dstart >= 0 && dstart < splitArray[0].length()) {
						return source;
					}
					// 输入位置在小数部分时去掉多出的字符
					return source.subSequence(start, end - diff);
				}
			}
		}
		return null;
	}
}
