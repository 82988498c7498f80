package com.talrolor.pay.ui;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Makes the search key of a contact name: the upper-case initial of each character's pinyin,
 * e.g. "张三" gives "ZS"; other characters are kept, upper-cased.
 */
public final class PinyinIndexer {

	private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

	public PinyinIndexer() {
		format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
	}

	public String toSearchKey(String name) {
		StringBuilder key = new StringBuilder();
		for (char c : name.toCharArray()) {
			String[] pinyins = null;
			try {
				pinyins = c > 128 ? PinyinHelper.toHanyuPinyinStringArray(c, format) : null;
			} catch (BadHanyuPinyinOutputFormatCombination e) {
				e.printStackTrace();
			}
			key.append(pinyins == null ? Character.toUpperCase(c) : pinyins[0].charAt(0));
		}
		return key.toString();
	}
}
