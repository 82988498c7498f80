/*
 * Holds the views of one payee row for a ChargeMadefkAc; ClearInputClickListener reads cityInput
 * and cancelButton from it.
 */
package com.melnorel.activity.serviceapp;

import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

final class ChargeViewHolder {
    
final ChargeMadefkAc activity;
    

    TextView nameView;
    EditText numberInput;
    TextView titleView;
    Button cancelButton;
    TextView amountView;
    Button submitButton;
    TextView hintView;
    AutoCompleteTextView cityInput;
    Button okButton;

    ChargeViewHolder(ChargeMadefkAc activity) {
	this.activity = activity;
    }

}
