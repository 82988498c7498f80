/*
 * Listens to the transfer-day dialog. It turns the clicked row into a day count stored on the
 * activity, saves that count with the current rate and type, and closes the dialog.
 */
package com.melnorel.activity.serviceapp;

import android.content.DialogInterface;

/**
 * 时间选择监听器
 */
final class TimeChoiceListener implements DialogInterface.OnClickListener {
    final ElectronicAutoSetAc activity;
    private int selectedIndex;

    public TimeChoiceListener(ElectronicAutoSetAc ac, int defaultIndex) {
        this.activity = ac;
        // On the first open, TimeChoiceClickListener uses this default unchanged as the row
        // position.
        this.selectedIndex = defaultIndex;
    }

    public final int getSelectedIndex() {
        return this.selectedIndex;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.selectedIndex = which;
        // Row 0 becomes day "1", and row 2 becomes day "3".
        this.selectedIndex++; // 调整索引值
        this.activity.transferDay = "" + this.selectedIndex;
        
        System.out.println("###" + this.activity.transferDay + 
                "########" + this.activity.discountRate + 
                "########" + this.activity.transType);
        
        ElectronicAutoSetAc.sendAutoTransfer(this.activity, 
                this.activity.transferDay, 
                this.activity.discountRate, 
                this.activity.transType);
        
        dialog.dismiss();
    }
}
