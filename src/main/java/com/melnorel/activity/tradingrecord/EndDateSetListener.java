/*
 * Copies the date picked in the dialog into the activity's endYear, endMonth and endDay, writes it
 * to the end-date input as zero-padded year-month-day text, and then copies that text into
 * endDate.
 */
package com.melnorel.activity.tradingrecord;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

final class EndDateSetListener implements DatePickerDialog.OnDateSetListener {
    /**
     * 选择结束日期监听器
     */
    @Override
    public final void onDateSet(DatePicker view, int year, int monthOfYear,
                                int dayOfMonth) {
        // DatePicker months are zero-based, so endMonth keeps the raw index and is shifted by one
        // only for display.
        activity.endYear = year;
        activity.endMonth = monthOfYear;
        activity.endDay = dayOfMonth;

        // 设置日期的显示
        String new_monthOfYear = "";
        String new_dayOfMonth = "";
        String c_monthOfYear = Integer.toString(activity.endMonth + 1);
        String c_dayOfMonth = Integer.toString(activity.endDay);
        // One-digit values get a leading zero. For example, month index 2 becomes "3" and then
        // "03", while day 15 stays "15".
        if (c_monthOfYear.length() < 2) {
            new_monthOfYear = "0" + (activity.endMonth + 1);
        } else {
            new_monthOfYear = c_monthOfYear;
        }
        if (c_dayOfMonth.length() < 2) {
            new_dayOfMonth = "0" + activity.endDay;
        } else {
            new_dayOfMonth = Integer.toString(activity.endDay);
        }

        activity.endDateInput.setText(new StringBuilder().append(activity.endYear).append("-")
                .append((new_monthOfYear)).append("-")
                .append((new_dayOfMonth)).toString());

        // endDate is read back from the input, so it always matches the displayed text exactly.
        activity.endDate = activity.endDateInput.getText().toString();
    }

    /**
     * 选择结束日期监听器-构造
     */
    EndDateSetListener(RecordAdvancedSearchActivity searchactivity) {
        activity = searchactivity;
    }

    final RecordAdvancedSearchActivity activity;
}
