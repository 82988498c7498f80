package com.melnorel.activity.accountcenter;

import android.view.View;
import android.widget.AdapterView;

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
        if (i >= this.activity.recordList.size()) {
        }
    }
}
