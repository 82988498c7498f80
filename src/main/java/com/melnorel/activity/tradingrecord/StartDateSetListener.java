/*
 * Copies the date picked in the dialog into the activity's startYear, startMonth and startDay,
 * writes it to the start-date input as zero-padded year-month-day text, and then copies that text
 * into startDate.
 */
package com.melnorel.activity.tradingrecord;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

final class StartDateSetListener implements DatePickerDialog.OnDateSetListener {
    /**
     * 选择起始日期监听器
     */
    @Override
    public final void onDateSet(DatePicker view, int year, int monthOfYear,
                                int dayOfMonth) {
        // DatePicker months are zero-based, so startMonth keeps the raw index and is shifted by
        // one only for display.
        activity.startYear = year;
        activity.startMonth = monthOfYear;
        activity.startDay = dayOfMonth;

        // 设置日期的显示
        String new_monthOfYear = "";
        String new_dayOfMonth = "";
        String c_monthOfYear = Integer.toString(activity.startMonth + 1);
        String c_dayOfMonth = Integer.toString(activity.startDay);

        // One-digit values get a leading zero. For example, month index 8 becomes "9" and then
        // "09", while day 21 stays "21".
        if (c_monthOfYear.length() < 2) {
            new_monthOfYear = "0" + (activity.startMonth + 1);
        } else {
            new_monthOfYear = c_monthOfYear;
        }
        if (c_dayOfMonth.length() < 2) {
            new_dayOfMonth = "0" + activity.startDay;
        } else {
            new_dayOfMonth = Integer.toString(activity.startDay);
        }

        activity.startDateInput.setText(new StringBuilder().append(activity.startYear).append("-")
                .append((new_monthOfYear)).append("-")
                .append((new_dayOfMonth)).toString());

        // startDate is read back from the input, so it always matches the displayed text exactly.
        activity.startDate = activity.startDateInput.getText().toString();
    }

    /**
     * 选择起始日期监听器-构造
     */
    StartDateSetListener(RecordAdvancedSearchActivity searchactivity) {
        activity = searchactivity;
    }

    final RecordAdvancedSearchActivity activity;
}
