/*
 * Click listener that, on any click, tells the bank list dialog activity to switch to its tab 2.
 */
package com.melnorel.activity.ipos;

import android.view.View;

final class BanklistItemClickListener implements View.OnClickListener{ 
 
	BanklistItemClickListener(Banklist_DialogTheme_Activity varActivity) {
		this.activity=varActivity;
	}

	final Banklist_DialogTheme_Activity activity;
 
	@Override
	public final void onClick(View v) {
 
		activity.switchTab(2); //跳转到选项卡2
	}
}
