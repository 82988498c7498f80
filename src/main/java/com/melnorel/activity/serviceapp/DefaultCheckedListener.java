/*
 * Keeps a single check box in the address list marked as the default address.
 */
package com.melnorel.activity.serviceapp;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import java.util.HashMap;

final class DefaultCheckedListener implements android.widget.CompoundButton.OnCheckedChangeListener {
	final AddressListAdapter adapter;

	DefaultCheckedListener(AddressListAdapter addressListAdapter) {
		super();
		adapter = addressListAdapter;
	}

	/**
	 * Only checked events do anything; unchecked events are ignored.
	 */
	public final void onCheckedChanged(CompoundButton compoundButton, boolean flag) {
    	if(flag){
    		CheckBox cb;
    		if(adapter.activity.defaultIndex!=-1){
    			// findViewById by position works only because getView sets each box's id to its
    			// row position. It returns null when that row's view is not attached.
    			cb = (CheckBox)adapter.activity.addressListView.findViewById(adapter.activity.defaultIndex);
    			if (cb != null) {
    				// The old box is unchecked only when its row is flagged "1".
    				if(((String)((HashMap)adapter.activity.addressList.get(adapter.activity.defaultIndex)).get("ADDRFLG")).equals("1"))
    					cb.setChecked(false);
				}
    		}
    		// The new default index is the box id, which is the row position.
    		adapter.activity.defaultIndex = compoundButton.getId();
    		cb = (CheckBox)adapter.activity.addressListView.findViewById(adapter.activity.defaultIndex);
    		if (cb != null && !cb.isChecked() && ((String)((HashMap)adapter.activity.addressList.get(adapter.activity.defaultIndex)).get("ADDRFLG")).equals("0")) {
    			cb.setChecked(true);
    		}
    	}
	}
}
