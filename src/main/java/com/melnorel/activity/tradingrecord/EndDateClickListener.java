/*
 * Click handler that asks the search activity to show dialog id 2, the end-date picker's
 * counterpart to the start-date click handler's id 1.
 */
package com.melnorel.activity.tradingrecord;

import android.view.View;

final class EndDateClickListener implements View.OnClickListener {
    /**
     * 按钮监听器-选择结束日期
     */
    @Override
    public final void onClick(View v) {
        // Activity.showDialog builds the dialog through onCreateDialog on first use and reuses it
        // on later clicks.
        activity.showDialog(2);
    }

    /**
     * 按钮监听器-构造
     */
    EndDateClickListener(RecordAdvancedSearchActivity searchactivity) {
        activity = searchactivity;
    }

    /**
     * Search activity that receives the request; set once in the constructor.
     */
    final RecordAdvancedSearchActivity activity;
}
