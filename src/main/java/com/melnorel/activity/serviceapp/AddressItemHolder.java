/*
 * Holds the check box and text view of one inflated address row, so AddressListAdapter can reuse
 * them through the row's tag without looking them up again. Both stay null until their setters
 * run.
 */
package com.melnorel.activity.serviceapp;

import android.widget.CheckBox;
import android.widget.TextView;

public final class AddressItemHolder {
    private CheckBox checkBox;
    private TextView textView;
    final ManageDeliAddressActivity activity;

    public AddressItemHolder(ManageDeliAddressActivity manageDeliAddressActivity) {
        super();
        activity = manageDeliAddressActivity;
    }

    public final TextView getTextView() {
        return textView;
    }

    public final void setCheckBox(CheckBox checkBox) {
        this.checkBox = checkBox;
    }

    public final void setTextView(TextView textView) {
        this.textView = textView;
    }

    public final CheckBox getCheckBox() {
        return checkBox;
    }
}
