/*
 * Dismiss handler that passes control back to the search activity's static adjustDateRange with
 * code 2, the same number the end-date click handler shows.
 */
package com.melnorel.activity.tradingrecord;

import android.content.DialogInterface;

final class EndDateDismissListener implements DialogInterface.OnDismissListener {
    /**
     * @see DialogInterface.OnDismissListener#onDismiss(DialogInterface)
     */
    @Override
    public final void onDismiss(DialogInterface dialog) {
        // Dismiss listeners fire on every dismissal, whether or not a date was set, so
        // adjustDateRange must cope with unchanged dates.
        RecordAdvancedSearchActivity.adjustDateRange(activity, 2);
    }

    /**
     * 选择结束日期消失监听器-构造
     */
    EndDateDismissListener(RecordAdvancedSearchActivity searchactivity) {
        activity = searchactivity;
    }

    final RecordAdvancedSearchActivity activity;
}
