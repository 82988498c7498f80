/*
 * Opens the single-choice dialog of transfer days with the row held by dayAdapter preselected, and
 * keeps the dialog and its list view on the activity.
 */
package com.melnorel.activity.serviceapp;

import android.app.AlertDialog;
import android.view.View;

/**
 * 时间选择点击监听器
 */
final class TimeChoiceClickListener implements View.OnClickListener {
    final ElectronicAutoSetAc activity;

    TimeChoiceClickListener(ElectronicAutoSetAc ac) {
        this.activity = ac;
    }

    @Override
    public final void onClick(View v) {
        // 获取当前选中位置
        int selectedPosition = this.activity.dayAdapter.getSelectedIndex();
        
        // 非首次加载时位置减一
        if (!this.activity.firstLoad) {
            // TimeChoiceListener stores the clicked row plus one, so after the first pick the
            // value is moved back: picking row 2 stores 3, which reopens the dialog at row 2.
            // firstLoad is read before clearFirstLoad runs.
            selectedPosition--;
        }
        
        ElectronicAutoSetAc.clearFirstLoad(this.activity);
        
        // 创建时间选择对话框
        this.activity.dialog = new AlertDialog.Builder(this.activity)
                .setTitle("自动转让时间设置")
                .setSingleChoiceItems(this.activity.dayLabels, selectedPosition, this.activity.dayAdapter)
                .create();
        
        // 显示对话框
        this.activity.listView = this.activity.dialog.getListView();
        this.activity.dialog.show();
    }
}
