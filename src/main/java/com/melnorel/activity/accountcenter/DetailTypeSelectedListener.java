/*
 * When a time range is chosen on the detail screen, this recolors the selected spinner text and
 * stores the range from AccountDetailActivity.getDateRange. It then resets paging and records and
 * reloads page 1 for the current direction.
 */
package com.melnorel.activity.accountcenter;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.melnorel.R;

/**
 * 类型选择监听
 */
final class DetailTypeSelectedListener implements AdapterView.OnItemSelectedListener {
    final AccountDetailActivity activity;

    DetailTypeSelectedListener(AccountDetailActivity accountDetailActivity) {
        this.activity = accountDetailActivity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        // view may be null, so the colour is set only when it is present.
        TextView textView = (TextView) view;
        if (textView != null) {
            textView.setTextColor(this.activity.getResources().getColor(R.color.spinner_back));
        }
        // The range is stored before the -1 check, so even position -1 updates dateRange.
        this.activity.dateRange = AccountDetailActivity.getDateRange(i);
        if (i == -1) {
            return;
        }

        this.activity.nextPage = 1;
        this.activity.pendingPageCount = 0;
        this.activity.totalPages = 0;
        this.activity.loadedCount = 0;
        this.activity.recordList.clear();
        // Direction 1 queries 'D' and 2 queries 'C'. This passes true where AccountDetailHandler2
        // passes false when paging, and hides the progress bar afterwards; any other direction
        // resets but queries nothing.
        if (this.activity.directionType == 1) {
            this.activity.queryTransactions("D", this.activity.nextPage, true);
            this.activity.progressBarLayout.setVisibility(View.GONE);
        } else if (this.activity.directionType == 2) {
            this.activity.queryTransactions("C", this.activity.nextPage, true);
            this.activity.progressBarLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}
