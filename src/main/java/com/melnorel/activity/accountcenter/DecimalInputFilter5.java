/*
 * Passes most amount edits through unchanged and only trims inserted text once the existing value
 * already has two digits after its decimal point.
 */
package com.melnorel.activity.accountcenter;

import android.text.InputFilter;
import android.text.Spanned;

final class DecimalInputFilter5 implements InputFilter {

	final AccRecharge2Activity activity;

	/**
	 * The constructor of <Code>DecimalInputFilter5</Code>.
	 * 
	 * @param activity
	 */
	DecimalInputFilter5(AccRecharge2Activity activity) {
		this.activity = activity;
	}

	@Override
	public CharSequence filter(CharSequence source, int start, int end,
			Spanned dest, int dstart, int dend) {
		if ("".equals(source.toString()) || source.toString().startsWith(".")) {
			return null;
		} else {
			String dValue = dest.toString();
			String[] splitArray = dValue.split("\\.");
			if (splitArray.length > 1) {
				String dotValue = splitArray[1];
				// diff is the fraction length minus one: "12.34" gives 1, so a digit typed after
				// the point is cut to nothing, while "12.3" gives 0 and is accepted.
				int diff = dotValue.length() + 1 - 2;
				if (diff > 0 && diff < 2) {
					if (splitArray[0].length() == dstart
							|| (dstart >= 0 && dstart < splitArray[0].length())) {
						return source;
					} else {
						return source.subSequence(start, end - diff);
					}
				}
			}
		}
		return null;
	}
}
