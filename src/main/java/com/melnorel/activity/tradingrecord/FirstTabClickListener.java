/*
 * Click handler that asks the owning RecordActivity to switch to tab 1 on any click.
 */
package com.melnorel.activity.tradingrecord;

import android.view.View;

final class FirstTabClickListener implements View.OnClickListener{
	final RecordActivity activity;
	FirstTabClickListener(RecordActivity activity){
		this.activity = activity;
	}
	public final void onClick(View v) {
		this.activity.selectTab(1);
	}
}
