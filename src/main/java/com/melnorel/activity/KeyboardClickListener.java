/*
 * Click handler for an edit field that swaps the system soft keyboard for the app's own
 * KeyboardView: when the custom keyboard is hidden, it closes the soft input for the field's
 * window and then shows the custom one.
 */
package com.melnorel.activity;

import android.inputmethodservice.KeyboardView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

final class KeyboardClickListener implements View.OnClickListener {

	final BaseActivity activity;

	private final KeyboardView keyboard;
	
	private final EditText editText;
	
	private final InputMethodManager inputManager;

	KeyboardClickListener(BaseActivity activity, KeyboardView keyboard, 
	EditText editText, InputMethodManager inputManager) {
		this.activity = activity;
		this.keyboard = keyboard;
		this.editText = editText;
		this.inputManager = inputManager;
	}

	@Override
	public final void onClick(View v) {
		// Acts only when the custom keyboard is GONE or INVISIBLE; a click while it is visible
		// changes nothing.
		if (this.keyboard.getVisibility() == View.GONE
				|| this.keyboard.getVisibility() == View.INVISIBLE) {
			System.out.println("edit onclick ##########################" + this.editText.toString());
			this.inputManager.hideSoftInputFromWindow(this.editText.getWindowToken(), 0);
			this.keyboard.setVisibility(View.VISIBLE);
		}
	}

}
