/*
 * Click handler that asks the search activity to show dialog id 1, the start-date picker's
 * counterpart to the end-date click handler's id 2.
 */
package com.melnorel.activity.tradingrecord;

import android.view.View;

final class StartDateClickListener implements View.OnClickListener {
    /**
     * 按钮监听器-选择开始日期
     */
    @Override
    public final void onClick(View v) {
        // Activity.showDialog builds the dialog through onCreateDialog on first use and reuses it
        // on later clicks.
        activity.showDialog(1);
    }

    /**
     * 按钮监听器-构造
     */
    StartDateClickListener(RecordAdvancedSearchActivity searchactivity) {
        activity = searchactivity;
    }

    /**
     * Search activity that receives the request; set once in the constructor.
     */
    final RecordAdvancedSearchActivity activity;
}
