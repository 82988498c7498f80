/*
 * Watches one payee number field in ChargeMadefkAc: after every edit it shows the given button,
 * and when the trimmed text is non-empty it asks the activity to refresh its add button.
 */
package com.melnorel.activity.serviceapp;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.TextView;

/**
 * 输入号码改变监听器
 */
final class ChargeTextWatcher implements TextWatcher {
    
	final ChargeMadefkAc activity;

    private TextView hintView;

    private Button confirmButton;

    private int index;

    private  AutoCompleteTextView inputView;

    /**
     * The button passed as cancleBtn is the one made visible on each edit.
     */
    public ChargeTextWatcher(ChargeMadefkAc activity,
	    AutoCompleteTextView changeInput,  TextView errorView, Button cancleBtn,
	    int changeIndex) {
    	this.activity = activity;
    	this.hintView = errorView;
    	this.confirmButton = cancleBtn;
    	this.index = changeIndex;
    	this.inputView = changeInput;
    }

    @Override
    public void afterTextChanged(Editable arg0) {
	// The button is shown even when the edit leaves the field empty.
	confirmButton.setVisibility(View.VISIBLE);
	String highlightString = arg0.toString().trim();
	// Whitespace-only text trims to length 0 and does not trigger updateAddButton.
	if (highlightString.length() > 0) {
	    ChargeMadefkAc.updateAddButton(activity);
	}
    }

    @Override
    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
	    int arg3) {
    }

    @Override
    public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
    }
}
