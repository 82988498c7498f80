/*
 * Holds the checkbox image and the three text views of one voucher row, so ElectronicListAdapter
 * can refill a recycled view without looking them up again.
 */
package com.melnorel.activity.ipos;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 列表条目显示的内容
 */
public final class ElectronicViewHolder {
    final IposElectronicListAc activity;

    public ElectronicViewHolder(IposElectronicListAc ec) {
        activity = ec;
    }

    /**复选框*/
    ImageView checkImage;
    /**标题*/
    TextView titleView;
    /**电子券金额*/
    TextView chargesView;
    /**数据*/
    TextView dataView;
}
