package com.talrolor.pay.util;

import java.util.regex.Pattern;

public final class StringValidator {
	public static boolean isNotIncreasingSequence(final String digit) {
		boolean result = false;
		final char charArr[] = digit.toCharArray();
		for (int i = 0, n = charArr.length - 1; i < n; i++) {
			
			if (!(Integer.parseInt(String.valueOf(charArr[i])) + 1 == Integer
					.parseInt(String.valueOf(charArr[i + 1])))
					) {
				result = true;
				break;
			}
		}
		return result;
	}

	public static boolean notContains(final String descString,
			final String turnString) {
		final StringBuffer sb = new StringBuffer(turnString);
		final int index = sb.indexOf(descString);
		if (index != -1) {
			return false;
		}
		return true;
	}

	public static boolean isNotDecreasingSequence(final String digit) {
		boolean result = false;
		final char charArr[] = digit.toCharArray();
		for (int i = 0, n = charArr.length - 1; i < n; i++) {
			if (!(Integer.parseInt(String.valueOf(charArr[i])) - 1 == Integer
					.parseInt(String.valueOf(charArr[i + 1])))
					) {
				result = true;
				break;
			}
		}
		return result;
	}

	public static boolean notContainsReversed(final String descString,
			final String turnString) {
		final StringBuffer sb = new StringBuffer(turnString);
		sb.reverse();
		final int index = sb.indexOf(descString);
		if (index != -1) {
			return false;
		}
		return true;
	}

	public static boolean hasNoRepeatingPattern(final String digit) {
		if (digit.substring(0, 3).equals(digit.substring(3))
				|| (digit.substring(0, 2).equals(digit.substring(2, 4)) && digit
						.substring(0, 2).equals(digit.substring(4)))
				|| (digit.substring(0, 1).equals(digit.substring(1, 2))
						&& digit.substring(0, 1).equals(digit.substring(2, 3))
						&& digit.substring(3, 4).equals(digit.substring(4, 5)) && digit
						.substring(3, 4).equals(digit.substring(5, 6)))
				|| (digit.substring(0, 1).equals(digit.substring(1, 2))
						&& digit.substring(2, 3).equals(digit.substring(3, 4)) && digit
						.substring(4, 5).equals(digit.substring(5, 6)))) {
			return false;
		}
		return true;
	}

	public static boolean isDigits(String digit) {
		Pattern pattern = Pattern.compile("\\d+");
		return pattern.matcher(digit).matches();
	}

	public static boolean isLetters(String digit) {
		Pattern pattern = Pattern.compile("[a-zA-Z]+");
		return pattern.matcher(digit).matches();
	}
}
