/*
 * Tab click listener that passes its fixed index to switchBackStyle: 1 for the payment-contact tab
 * and 2 for the phone-contact tab, as set up in initSwitch.
 */
package com.melnorel.activity.more;

import android.view.View;

/*
 * 切换选项卡
 */
class ContactMoreAc$switchListener implements View.OnClickListener {
	private int switchindex;
	final ContactMoreAc activity;
	
	public ContactMoreAc$switchListener(ContactMoreAc tactmoreac, int i) {
		activity=tactmoreac;
		
		switchindex = i;
	}

	@Override
	public void onClick(View v) {
		activity.switchBackStyle(switchindex);

	}
}
