/*
 * Caches a history row's text and delete-icon views in the row's tag so recycled rows skip
 * findViewById.
 */
package com.melnorel.activity.serviceapp;

import android.widget.ImageView;
import android.widget.TextView;

final class PayingInfoViewHolder
{

    PayingInfoViewHolder(PayingInfoHistoryAdapter payinginfohistoryadapter)
    {
        adapter = payinginfohistoryadapter;
    }

    final PayingInfoHistoryAdapter adapter;
    ImageView deleteIcon;
    TextView infoText;
}
