/*
 * Loads the next page of account transactions for AccountDetailActivity when a message arrives,
 * unless appConfig reports busy; once every page is in, it hides the progress bar instead.
 */
package com.melnorel.activity.accountcenter;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class AccountDetailHandler2 extends Handler {
	final AccountDetailActivity activity;

	AccountDetailHandler2(AccountDetailActivity accountDetailActivity) {
		this.activity = accountDetailActivity;
	}

	@Override
	public final void handleMessage(Message message) {
		if (!this.activity.appConfig.isBusy()) {
			// nextPage - 1 is treated as the last page fetched. For example, totalPages 3 and
			// nextPage 4 means all pages are loaded.
			if (this.activity.nextPage - 1 == this.activity.totalPages
					.intValue()) {
				this.activity.progressBarLayout.setVisibility(View.GONE);
			} else {
				String str = null;
				// directionType 1 queries with 'D' and 2 with 'C'; any other value passes null.
				if (this.activity.directionType == 1) {
					str = "D";
				} else if (this.activity.directionType == 2) {
					str = "C";
				}
				this.activity.queryTransactions(str, this.activity.nextPage, false);
			}
		}
		super.handleMessage(message);
	}
}
