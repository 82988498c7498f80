/*
 * Formats bank card digits in the watched EditText into groups of four separated by spaces as the
 * user types or deletes. beforeTextChanged saves the text before each edit, and onTextChanged
 * compares it with the new text. A longer text has its spaces stripped and is rewritten with a
 * space after every fourth digit. A shorter text whose previous version ended in the separator
 * loses one more character. selfChanging is raised around each edit the watcher makes itself, so
 * the callbacks that edit fires neither overwrite previousText nor reformat again.
 */
package com.melnorel.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

final class BankCardTextWatcher implements TextWatcher {

	// 显示的帐号
	private EditText editText = null;
	// 默认分割线
	private String separator = " ";

	private boolean selfChanging = false;

	/**
	 * Holds the text before the current edit; onTextChanged compares its length with the new text
	 * to tell typing from deleting.
	 */
	private String previousText = null;

	// 构造器
	BankCardTextWatcher(BankCardEidtText editText) {
		this.editText = editText;
	}

	@Override
	public final void afterTextChanged(Editable s) {
		
	}
	
	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

		// 正在进行格式化时不记录
        if (!selfChanging) {
        	previousText = s.toString();
        }	
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
		String postText = s.toString();
		// 正在进行格式化时不处理
        if (!selfChanging) {
        	if (postText.length() > previousText.length()) {
        		if (postText.indexOf(separator) > 0) {
            		postText = postText.replace(separator, "");
            	}
            	StringBuffer newStr = new StringBuffer();
            	// Regroups only at multiples of 4. For example, "12345678" becomes "1234 5678 ",
            	// and the cursor goes to 10, after the trailing space.
            	if (postText.length() % 4 == 0) {
            		StringBuffer temp = new StringBuffer();
            		for (int i = 0; i < postText.length(); i++) {
            			temp.append(postText.substring(i, i + 1));
            			// 每隔四位加一个空格
            			if (temp.toString().length() == 4) {
            				newStr.append(temp.toString() + separator);
            				temp.replace(0, temp.toString().length(), "");
            			}
            		}
            		// 注意！这里setText会再次触发onTextChanged,所以设置一个标志变量，免得死循环 
            		selfChanging = true;		    		
	    			
	    			int index = editText.getSelectionStart();
	    			editText.setText(newStr.toString());
	    			editText.setSelection(newStr.toString().length());
	    			
	    			selfChanging = false;
            		editText.invalidate();
            	}	
        	}else {
        		// Deleting the trailing space also removes the character before it, e.g. "1234 "
        		// becomes "1234" and then "123".
        		if (previousText.length() > 0
        				&& previousText.subSequence(previousText.length()-1, previousText.length()).equals(separator)) {        			
        			selfChanging = true;
        			editText.getEditableText().delete(postText.length() - 1, postText.length());
        			selfChanging = false;
        		}
        	}	
        }	
	}
}
