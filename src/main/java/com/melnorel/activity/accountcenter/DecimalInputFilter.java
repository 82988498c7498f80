/*
 * Limits the amount field to two decimals: when the existing text already has exactly two digits
 * after its point, input past the integer part loses one character, and everything else passes
 * unchanged through the null return.
 */
package com.melnorel.activity.accountcenter;

import android.text.InputFilter;
import android.text.Spanned;

final class DecimalInputFilter implements InputFilter {

	final AccTakeCashActivity activity;

	DecimalInputFilter(AccTakeCashActivity acctakecashactivity) {
		activity = acctakecashactivity;
	}

	@Override
	public final CharSequence filter(CharSequence charSequence, int i,
			int j, Spanned spanned, int k, int l) {
		Object obj = null;
		
		if (!"".equals(charSequence.toString())
				&& !charSequence.toString().startsWith(".")) {
			String as[] = spanned.toString().split("\\.");
			// 判断有没有小数以及小数点最多两位
			if (as.length > 1) {
				// i1 is 1 only when the decimal part is two long. Example: dest "12.34" with "5"
				// typed at k=5 returns an empty slice, which rejects the keystroke; typed at k=1
				// it passes.
				int i1 = as[1].length() + 1 - 2;
				if (i1 > 0 && i1 < 2)// 已有两位小数时，判断输入位置
				{
					if (as[0].length() == k || k >= 0
							&& k < as[0].length()) {
						obj = charSequence;
					} else {
						obj = charSequence.subSequence(i, j - i1);
					}
				}
			}
		}

		return ((CharSequence) (obj));
	}
}
