/*
 * Checks the advanced search form and starts AdvanedSearchRetActivity with the chosen criteria. A
 * real-name gate comes first: unless appConfig's real-name flag is 01 or 02, spinner positions 2,
 * 3 and 5 go to the activity's realName prompt. Every other case checks the date pair and then
 * packs the type, the range text, digit-only dates and the spinner position into intent extras.
 */
package com.melnorel.activity.tradingrecord;

import android.content.Intent;
import android.view.View;

import com.talrolor.pay.ui.PayUtil;
import com.talrolor.pay.util.UiHelper;

/* 列表子项监听器 */
final class SearchClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View v) {
        /* 判断是否实名注册 */
        int tip = 0;
        // tip becomes 1 only when the flag is neither 01 nor 02 and spinnerPosition is 2, 3 or 5;
        // every other combination leaves it 0.
        if (!activity.appConfig.getRealNameFlag().equals("01") && !activity.appConfig.getRealNameFlag().equals("02")) {

            if (activity.spinnerPosition.equals("2")
                    || activity.spinnerPosition.equals("3")
                    || activity.spinnerPosition.equals("5")
            ) {
                tip = 1;
            }
        }

        switch (tip) {

            case 0:
                // Empty date fields are rejected only in queryMode 1; other modes continue with
                // blank fields.
                if ((activity.startDateInput.getText().toString().trim().equals("") || activity.endDateInput
                        .getText().toString().trim().equals(""))
                        && (activity.queryMode == 1)) {
                    UiHelper.showToast(activity, "请选择正确的查询时段").show();
                    return;
                } else {
                    /* 判断起始日期与结束日期比较是否正确 */
                    String time_start = activity.startDateInput.getText().toString();
                    String time_end = activity.endDateInput.getText().toString();
                    // Removing non-digits turns yyyy-MM-dd text into yyyyMMdd, so integer order
                    // matches date order; the comparison is skipped when either field is empty.
                    String time_start_value = time_start.replaceAll("\\D", "");
                    String time_end_value = time_end.replaceAll("\\D", "");

                    // Eight digits fit in an int. A start whose digit string forms a larger number
                    // than the end's is refused, and equal values pass, so a single-day range is
                    // accepted.
                    if (!time_start_value.equals("") && !time_end_value.equals("")
                            && Integer.valueOf(time_start_value).intValue() > Integer
                            .valueOf(time_end_value).intValue()) {
                        UiHelper.showToast(activity, "起始日期不能大于结束日期").show();
                        return;
                    }

                    Intent mIntent = new Intent();

                    /* 交易类型 */
                    mIntent.putExtra("search_item", activity.searchTypeSpinner
                            .getSelectedItem().toString());

                    PayUtil.getDateRange(activity.timeRangeSpinner
                            .getSelectedItemPosition(), activity.searchTypeSpinner.getSelectedItemPosition());

                    // Both branches add the same search_time, start_date and end_date values;
                    // isUtilityFee only switches life_pay between "no" and "yes".
                    if (!activity.isUtilityFee) {
                        mIntent.putExtra("search_time", activity.startDateInput.getText()
                                .toString()
                                + "到" + activity.endDateInput.getText());
                        mIntent.putExtra("start_date", PayUtil
                                .stripNonDigits(activity.startDateInput.getText().toString()));
                        mIntent.putExtra("end_date", PayUtil
                                .stripNonDigits(activity.endDateInput.getText().toString()));
                        mIntent.putExtra("life_pay", "no");
                    } else {
                        mIntent.putExtra("life_pay", "yes");
                        mIntent.putExtra("search_time", activity.startDateInput.getText()
                                .toString() + "到" + activity.endDateInput.getText());
                        mIntent.putExtra("start_date", PayUtil
                                .stripNonDigits(activity.startDateInput.getText().toString()));
                        mIntent.putExtra("end_date", PayUtil
                                .stripNonDigits(activity.endDateInput.getText().toString()));
                    }

                    // cp_flag is added only for spinner position 6, and carries the time-range
                    // spinner's index as a string.
                    if (activity.spinnerPosition.equals("6")) {
                        mIntent.putExtra("cp_flag", Integer
                                .toString(activity.timeRangeSpinner
                                        .getSelectedItemPosition()));
                    }
                    mIntent.putExtra("trade_type", (String) activity.searchTypeSpinner
                            .getSelectedItem());
                    mIntent.putExtra("spi_position", activity.spinnerPosition);
                    mIntent.setClass(activity,
                            AdvanedSearchRetActivity.class);
                    activity.startActivity(mIntent);

                }
                break;

            // 提示实名注册
            case 1:
                // The activity handles the real-name prompt, and no search is started.
                activity.realName(activity);
                break;

            default:
                break;
        }
    }

    /**
     * 列表子项监听器-构造
     */
    SearchClickListener(RecordAdvancedSearchActivity searchactivity) {
        activity = searchactivity;
    }

    /**
     * Search activity whose widgets, flags and config are read on every click.
     */
    final RecordAdvancedSearchActivity activity;
}
