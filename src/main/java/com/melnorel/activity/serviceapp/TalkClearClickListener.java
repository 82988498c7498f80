/*
 * Click handler that, only while the activity's amountValid flag is set, calls invalidateAmount
 * and then empties the amount field.
 */
package com.melnorel.activity.serviceapp;

import android.view.View;

final class TalkClearClickListener implements View.OnClickListener {

	final TalkQfAc activity;
	
	TalkClearClickListener(TalkQfAc talkqfac) {
		activity = talkqfac;
	}
	
	@Override
	public final void onClick(View v) {
		if (activity.amountValid)
        {
			TalkQfAc.invalidateAmount(activity);
			activity.amountEdit.setText("");	
        }
	}

}
