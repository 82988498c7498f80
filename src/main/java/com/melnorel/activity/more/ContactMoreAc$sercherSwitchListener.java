/*
 * Runs a search after every change to the search text, unless the delete bar is visible, in which
 * case it empties the box instead. Non-empty text queries the active source's cache (payment
 * contacts when paylocalfalg is set, otherwise phone contacts) into cursorSerch, and runSaveDb
 * binds it on the UI handler. Empty text binds the full sorted list again, or fetches the source
 * anew when its cache helper does not exist.
 */
package com.melnorel.activity.more;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * 点击搜索，键盘出现执行， 动态改变list的adp
 */
class ContactMoreAc$sercherSwitchListener implements TextWatcher {

	final ContactMoreAc activity;

	 ContactMoreAc$sercherSwitchListener(ContactMoreAc contactmoreac) {
		activity = contactmoreac;
	}

	@Override
	public void afterTextChanged(Editable arg0) {
		if (activity.dellayout.getVisibility() == View.GONE) {
			boolean temp = activity.switchflag;
			activity.switchflag = true;
			if (arg0.toString().length() > 0) {

				if (activity.list != null) {
					if (activity.paylocalfalg) {
						if (activity.db_payperson != null) {
							// The same text is passed as name, sort key, search key and number, so
							// a match in any of those columns returns the row.
							activity.cursorSerch = activity.db_payperson.select(arg0
									.toString(), arg0.toString(), arg0
									.toString(), arg0.toString());
						}
					} else {
						if (activity.db_localperson != null) {
							activity.cursorSerch = activity.db_localperson.select(arg0
									.toString(), arg0.toString(), arg0
									.toString(), arg0.toString());
						}

					}
					activity.runSaveDb();
				}

			} else {
				if (activity.list != null) {
					if (activity.paylocalfalg) {
						if (activity.db_payperson != null) {
							activity.cursorSerch = activity.db_payperson.selectIndex();
							activity.runSaveDb();
						} else {
							activity.getPayPerson();
						}

					} else {
						if (activity.db_localperson != null) {
							activity.cursorSerch = activity.db_localperson.selectIndex();

							activity.runSaveDb();
						} else {
							activity.getPhoneContact();
						}
					}

				}
			}
		} else {
			arg0.delete(0, arg0.length());
		}

	}

	@Override
	public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
			int arg3) {

	}

	@Override
	public void onTextChanged(CharSequence arg0, int arg1, int arg2,
			int arg3) {

	}
}
