package com.melnorel.activity.ipos;

import android.view.View;

public final class TabClickListener implements View.OnClickListener {
	final IposShortcutPaymentActivity activity;
	private int tabIndex;

	public TabClickListener(IposShortcutPaymentActivity iposShortcutPaymentActivity, int tabIndex) {
		this.tabIndex = 0;
		activity = iposShortcutPaymentActivity;
		// Each tab keeps the fixed page index that it hands to viewPager.setCurrentItem on every click.
		this.tabIndex = tabIndex;
	}

	public final void onClick(View view) {
		activity.viewPager.setCurrentItem(tabIndex);
	}
}
