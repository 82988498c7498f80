/*
 * Click handler that asks the owning RecordActivity to switch to tab 2 on any click.
 */
package com.melnorel.activity.tradingrecord;

import android.view.View;

final class SecondTabClickListener implements View.OnClickListener{
	final RecordActivity activity;
	SecondTabClickListener(RecordActivity activity){
		this.activity = activity;
	}
	public final void onClick(View v) {
		this.activity.selectTab(2);

	}
}
