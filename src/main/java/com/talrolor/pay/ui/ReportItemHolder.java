/*
 * Keeps a report row's three text views in the row's tag, so ReportListAdapter can refill a
 * recycled row without looking them up again.
 */
package com.talrolor.pay.ui;

import android.widget.TextView;

final class ReportItemHolder
{
    TextView infoView;
    TextView dateView;
    TextView moneyView;
    final ReportListAdapter adapter;

    ReportItemHolder(ReportListAdapter adapter)
    {
        this.adapter = adapter;
    }
}
