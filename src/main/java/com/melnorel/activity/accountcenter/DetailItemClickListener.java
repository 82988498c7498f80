/*
 * Opens AccountDetailItemActivity for a tapped transaction row, passing the row's order number,
 * trade type and order date from its map.
 */
package com.melnorel.activity.accountcenter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

/**
 * 每项点击事件监听
 */
final class DetailItemClickListener implements AdapterView.OnItemClickListener {
    final AccountDetailActivity activity;

    DetailItemClickListener(AccountDetailActivity accountDetailActivity) {
        this.activity = accountDetailActivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // Positions at or beyond recordList's size are ignored, so any list row outside the
        // records does nothing.
        if (i >= this.activity.recordList.size()) {
            return;
        }
        // A row's trade_type names its detail query; rows of types that have none open nothing.
        Map row = (Map) this.activity.recordList.get(i);
        if (row.get("trade_type") == null) {
            return;
        }
        Intent intent = new Intent();
        // Each value is cast to String, so each of the three keys must hold a String or be absent;
        // an absent key gives a null extra.
        intent.putExtra("ord_no", (String) row.get("ord_no"));
        intent.putExtra("trade_type", (String) row.get("trade_type"));
        intent.putExtra("ord_date", (String) row.get("ord_date"));
        intent.setClass(this.activity, AccountDetailItemActivity.class);
        this.activity.startActivity(intent);
    }
}
