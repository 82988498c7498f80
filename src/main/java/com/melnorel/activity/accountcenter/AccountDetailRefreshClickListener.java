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
			if (this.activity.queryType != 1
					&& this.activity.loadingView.getVisibility() != 0) {
				// Clear the list and every paging counter before querying, so the first reply
				// starts a fresh list. requestCount restarts at 1.
				this.activity.allRecords.clear();
				this.activity.queryType = 1;
				this.activity.pageIndex = 0;
				this.activity.requestCount = 1;
				this.activity.recordNum = 0;
				this.activity.pageCount = 0;
				this.activity.totalRecords = 0;
				this.activity.updateTab(1);
				this.activity.queryRecords(1);
			}
		}
	}
