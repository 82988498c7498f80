/*
 * Opens the options dialog for the long-pressed address row, using the position captured when the
 * row was bound.
 */
package com.melnorel.activity.serviceapp;

import android.view.View;

final class AddressLongClickListener implements android.view.View.OnLongClickListener {
	final AddressListAdapter adapter;
    private final int position;

    AddressLongClickListener(AddressListAdapter addressListAdapter, int index) {
        super();
    	adapter = addressListAdapter;
        position = index;
    }

    public final boolean onLongClick(View v) {
        adapter.activity.showOptionsDialog(position);
        // Returning false reports the long press as not consumed.
        return false;
    }
}
