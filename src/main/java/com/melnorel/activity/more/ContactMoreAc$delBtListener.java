/*
 * Chooses the delete confirmation. If any selected row's smsflag is "1", the password dialog
 * okhasSmsDel opens; otherwise the plain confirmation nosmsdle opens. Selected positions are
 * indexes into numlist, the rows the adapter currently shows.
 */
package com.melnorel.activity.more;

import android.content.ContentValues;
import android.view.View;

class ContactMoreAc$delBtListener implements View.OnClickListener {

	final ContactMoreAc activity;
	
	ContactMoreAc$delBtListener(ContactMoreAc tactmoreac) {
		activity=tactmoreac;
	}

	@Override
	public void onClick(View v) {

		int flag = 0;
		// 判断所选的联系人中是否有已开通短信的
		for (int i = 0; i < activity.selposition.size(); i++) {

			String temp = ((ContentValues) (activity.numlist.get((Integer) activity.selposition
					.get(i)))).getAsString("smsflag");
			if (temp.equals("1")) {
				flag = 1;
				break;
			}
		}

		if (flag != 0) {
			activity.okhasSmsDel();
		} else {
			activity.nosmsdle();
		}

	}

}
