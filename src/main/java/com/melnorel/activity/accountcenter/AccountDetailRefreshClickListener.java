/*
 * Switches the account detail list back to direction type 1 and reloads it from scratch.
 */
package com.melnorel.activity.accountcenter;

import android.view.View;

final class AccountDetailRefreshClickListener implements
			View.OnClickListener {
		 final AccountDetailActivity activity;
		AccountDetailRefreshClickListener(AccountDetailActivity activity2) {
		this.activity = activity2;
	}

    @Override
		public final void onClick(View v) {
			// Reload from the first page unless already on this type or still loading
			if (this.activity.directionType != 1
					&& this.activity.progressBarLayout.getVisibility() != 0) {
				// Every paging counter is reset along with the list, so the new load starts at
				// page 1 instead of continuing the previous type's pages.
				this.activity.recordList.clear();
				this.activity.directionType = 1;
				this.activity.currentPage = 0;
				this.activity.nextPage = 1;
				this.activity.pendingPageCount = 0;
				this.activity.totalPages = 0;
				this.activity.loadedCount = 0;
				this.activity.switchTabs(1);
				this.activity.setupTimeSpinner(1);
			}
		}
	}
