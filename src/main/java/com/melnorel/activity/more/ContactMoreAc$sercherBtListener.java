/*
 * Click listener for the search button, with an empty onClick. Searching happens as the text
 * changes, in sercherSwitchListener.
 */
package com.melnorel.activity.more;

import android.view.View;

class ContactMoreAc$sercherBtListener implements View.OnClickListener {
	final ContactMoreAc activity;
	
	ContactMoreAc$sercherBtListener(ContactMoreAc tactmoreac) {
		activity=tactmoreac;
	}

	@Override
	public void onClick(View arg0) {

	}

}
