/*
 * Input filter for the recharge amount that limits typing after the decimal point to two digits.
 * Returning null accepts the input unchanged, as the InputFilter contract defines.
 */
package com.melnorel.activity.accountcenter;

import android.text.InputFilter;
import android.text.Spanned;

final class DecimalInputFilter4 implements InputFilter {
	final ShortcutRechargeActivity activity;

	DecimalInputFilter4(ShortcutRechargeActivity activity) {
		this.activity = activity;
	}

	// source是新输入的内容，start、end是其中要使用的范围

	// dest是输入框中原有的内容

	// dstart、dend是dest中将被替换的范围

	public CharSequence filter(CharSequence source, int start, int end,
			Spanned dest, int dstart, int dend) {

		// 如果不输入即为删除，那么不处理

		if ("".equals(source.toString())) {

			return null;

		}

		// 不处理开头的"."

		if (source.toString().startsWith(".")) {

			return null;

		}

		String sourceText1 = dest.toString();

		// 按小数点截取数字

		String sourceText[] = sourceText1.split("\\.");

		// 已有小数部分时

		if (sourceText.length > 1) {

			// 再输入一位后超出两位小数的位数

			int cc = sourceText[1].length() + 1 - 2;

			// cc is the current fraction length minus one, so this branch runs only with exactly
			// two decimals. Example: in "12.34", typing "5" at dstart 5, past integer length 2,
			// returns subSequence(0, 0), an empty string, and the key is dropped.
			if (cc > 0 && cc < 2) {

				// 光标在小数点之后时，截去超出的位数
				if (dstart != sourceText[0].length()
						&& (dstart < 0 || dstart >= sourceText[0].length())) {

					return source.subSequence(start, end - cc);

				}

				// Cursor at or before the point, for example dstart 1 in "12.34", so the digit is
				// accepted.
				return source;

			}

		}

		// No fraction part (both "12" and "12." split into one piece), or a fraction length other
		// than two, leaves the input unfiltered.
		return null;

	}

}
