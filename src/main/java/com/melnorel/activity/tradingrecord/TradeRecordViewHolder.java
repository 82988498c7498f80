/*
 * Holds the four TextViews of one list row so that TradeRecordAdapter can refill a recycled row
 * without looking its views up again. The adapter sets all four once when it inflates a row and
 * reads them each time it binds data.
 */
package com.melnorel.activity.tradingrecord;

import android.widget.TextView;

/* listview内容 */
public final class TradeRecordViewHolder {
    /**
     * 交易类型/交易对方
     */
    private TextView title1;

    /**
     * 交易状态
     */
    private TextView title2;

    /**
     * 交易时间
     */
    private TextView title3;

    /**
     * 交易金额
     */
    private TextView title4;

    public final TextView getTitle1() {
        return title1;
    }

    public final void setTitle1(TextView title1) {
        this.title1 = title1;
    }

    public final TextView getTitle2() {
        return title2;
    }

    public final void setTitle2(TextView title2) {
        this.title2 = title2;
    }

    public final TextView getTitle3() {
        return title3;
    }

    public final void setTitle3(TextView title3) {
        this.title3 = title3;
    }

    public final TextView getTitle4() {
        return title4;
    }

    public final void setTitle4(TextView title4) {
        this.title4 = title4;
    }

    /**
     * Created once per newly inflated row, with the adapter's activity.
     */
    public TradeRecordViewHolder(
            RecordActivity recordactivity
    ) {
        activity = recordactivity;
    }

    final RecordActivity activity;
}
