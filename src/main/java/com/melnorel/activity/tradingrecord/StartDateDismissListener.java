/*
 * Dismiss handler that passes control back to the search activity's static adjustDateRange with
 * code 1, the same number the start-date click handler shows.
 */
package com.melnorel.activity.tradingrecord;

import android.content.DialogInterface;

final class StartDateDismissListener implements DialogInterface.OnDismissListener {
    /**
     * @see DialogInterface.OnDismissListener#onDismiss(DialogInterface)
     */
    @Override
    public final void onDismiss(DialogInterface dialog) {
        // Dismiss listeners fire on every dismissal, whether or not a date was set, so
        // adjustDateRange must cope with unchanged dates.
        RecordAdvancedSearchActivity.adjustDateRange(activity, 1);
    }

    /**
     * 选择起始日期消失监听器-构造
     */
    StartDateDismissListener(RecordAdvancedSearchActivity searchactivity) {
        activity = searchactivity;
    }

    final RecordAdvancedSearchActivity activity;
}
