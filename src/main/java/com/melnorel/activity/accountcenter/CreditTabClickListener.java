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
        // Ignored when already on tab 2 or while the load-more row is visible.
        if (this.activity.detailType == 2 || this.activity.loadMoreView.getVisibility() == 0) {
            return;
        }
        // Paging state is reset before the tab is selected, so loading restarts at page 1 with an
        // empty list.
        this.activity.records.clear();
        this.activity.detailType = 2;
        this.activity.pageSize = 1;
        this.activity.pageNumber = 1;
        this.activity.offset = 0;
        this.activity.totalPages = 0;
        this.activity.loadedCount = 0;
        this.activity.updateTabStyle(2);
        this.activity.selectTab(2);
    }
}
