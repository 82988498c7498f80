/*
 * Focus handler that pairs an edit field with the app's KeyboardView: gaining focus hides the
 * system soft input and shows the custom keyboard if it is hidden, and losing focus makes it
 * INVISIBLE.
 */
package com.melnorel.activity;

import android.inputmethodservice.KeyboardView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

final class KeyboardFocusListener implements View.OnFocusChangeListener {

	final BaseActivity activity;
	
	private final KeyboardView keyboard;
	
	private final EditText editText;
	
	private final InputMethodManager inputManager;

	KeyboardFocusListener(BaseActivity activity, KeyboardView keyboard, 
			EditText editText, InputMethodManager inputManager) {
		this.activity = activity;
		this.keyboard = keyboard;
		this.editText = editText;
		this.inputManager = inputManager;
	}

	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			if (this.keyboard.getVisibility() == View.GONE
					|| this.keyboard.getVisibility() == View.INVISIBLE) {
				System.out.println("edit focus#####################" + this.editText.toString());
				this.inputManager.hideSoftInputFromWindow(this.editText.getWindowToken(), 0);
				this.keyboard.setVisibility(View.VISIBLE);
			}
		} else {
			// INVISIBLE rather than GONE keeps the keyboard's layout space; both states pass the
			// check above, so the next focus or click shows it again.
			this.keyboard.setVisibility(View.INVISIBLE);
		}
	}

}
