/*
 * Switches AccountDetailActivity to the type-2 ('C') list. Taps are ignored while that tab is
 * already shown or while the progress bar is visible. Otherwise it clears the records and every
 * paging counter, then switches tabs and rebuilds the time spinner.
 */
package com.melnorel.activity.accountcenter;

import android.view.View;

/**
 * 切换到类型2（C）明细的标签点击监听
 */
final class CreditTabClickListener implements View.OnClickListener {
    final AccountDetailActivity activity;

    CreditTabClickListener(AccountDetailActivity accountDetailActivity) {
        this.activity = accountDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        // Returning while the progress bar is visible leaves the state of a page load in progress
        // untouched.
        if (this.activity.directionType == 2 || this.activity.progressBarLayout.getVisibility() == View.VISIBLE) {
            return;
        }
        this.activity.recordList.clear();
        this.activity.directionType = 2;
        // The counters go back to page 1 with zero totals, so the next query starts from the first
        // page.
        this.activity.currentPage = 1;
        this.activity.nextPage = 1;
        this.activity.pendingPageCount = 0;
        this.activity.totalPages = 0;
        this.activity.loadedCount = 0;
        this.activity.switchTabs(2);
        this.activity.setupTimeSpinner(2);
    }
}
