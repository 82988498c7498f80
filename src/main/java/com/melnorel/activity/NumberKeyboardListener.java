/*
 * Feeds key presses from a custom KeyboardView into one EditText, editing at the cursor. Delete
 * removes the character before the cursor, codes 57419 and 57421 move it left or right, and code
 * 10 hides the keyboard. Any other code is inserted as a character. Only onKey does work; the
 * remaining callbacks are empty.
 */
package com.melnorel.activity;

import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

public final class NumberKeyboardListener implements KeyboardView.OnKeyboardActionListener{
	final BaseActivity activity;
	private EditText editText;
	private KeyboardView keyboardView;

	public NumberKeyboardListener(BaseActivity activity,EditText edit,KeyboardView keyboardView){
		this.activity = activity;
		this.editText = edit;
		this.keyboardView = keyboardView;
	}

	@Override
	public void onKey(int primaryCode, int[] keyCodes) {
		System.out.println("tx###############"+editText.toString());
		Editable editable = editText.getText();
		// Only the selection start is used, so with a selected range, input and deletion act at
		// its start instead of replacing the range.
		int start = editText.getSelectionStart();
		if(primaryCode == Keyboard.KEYCODE_DELETE){// 回退

			if(start == 0){}
			else{
				if(editable != null && editable.length() > 0){
					// Removes the single character before the cursor; for example, "12.5" with the
					// cursor at 3 becomes "125".
					editable.delete(start - 1, start);
				}
			}

		}else if (primaryCode == 57419) { // go left
			if (start > 0) {
				editText.setSelection(start - 1);
			}
		}else if (primaryCode == 57421) { // go right
			if (start < editable.length()) {
				editText.setSelection(start + 1);
			}
		}else if (primaryCode == 10) {
			if(keyboardView.getVisibility() == View.VISIBLE){
				keyboardView.setVisibility(View.INVISIBLE);
			}
		}else{
			// A second decimal point is rejected wherever the cursor is: with "12.5" present,
			// pressing "." does nothing, while digits still insert.
			if (".".equals(Character.toString((char) primaryCode)) && editable.toString().indexOf(".") != -1){
				return;
			}else{
				editable.insert(start, Character.toString((char) primaryCode));
			}
		}
	}

	@Override
	public void onPress(int primaryCode) {}
	@Override
	public void onRelease(int primaryCode) {}
	@Override
	public void swipeDown() {}
	@Override
	public void swipeLeft() {}
	@Override
	public void swipeRight() {}
	@Override
	public void swipeUp() {}
	@Override
	public void onText(CharSequence text) {}
}
