/*
 * Text watcher that asks the channel screen to recompute its submit state on every text change.
 * The before and after callbacks do nothing, so only onTextChanged has an effect.
 */
package com.melnorel.activity.accountcenter;

import android.text.Editable;
import android.text.TextWatcher;

final class InputChangeWatcher implements TextWatcher {
	final ShortcutChannleAndCancellingActivity activity;
	 InputChangeWatcher(final ShortcutChannleAndCancellingActivity param1) {
		super();
		this.activity = param1;
	}
	public void afterTextChanged(Editable arg0) {
		
	}
	
	@Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
         
    }
	
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		 activity.updateSubmitState();
	}
}
