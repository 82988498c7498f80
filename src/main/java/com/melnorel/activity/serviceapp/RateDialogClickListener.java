/*
 * Opens the discount dialog with a RateSelectCallback that saves the chosen rate, and positions
 * the dialog's seek bar from the activity's current discountRate.
 */
package com.melnorel.activity.serviceapp;

import android.view.View;

import com.talrolor.pay.ui.DiscountDialog;

/**
 * 折扣对话框点击监听器
 */
final class RateDialogClickListener implements View.OnClickListener {
    final ElectronicAutoSetAc activity;

    RateDialogClickListener(ElectronicAutoSetAc ac) {
        this.activity = ac;
    }

    @Override
    public final void onClick(View v) {
        DiscountDialog discountDialog = new DiscountDialog(this.activity, new RateSelectCallback(this.activity, (byte) 0));
        discountDialog.show();
        
        // 设置当前折扣率
        DiscountDialog.discountRate = this.activity.discountRate;
        System.out.println("bonrat  ------ >>>>" + this.activity.discountRate);
        
        // 根据当前折扣率设置滑块位置
        if (this.activity.discountRate.equals("6")) {
            discountDialog.seekBar.setProgress(0);
        } else if (this.activity.discountRate.equals("7")) {
            discountDialog.seekBar.setProgress(25);
        } else if (this.activity.discountRate.equals("8")) {
            discountDialog.seekBar.setProgress(50);
        } else if (this.activity.discountRate.equals("9")) {
            discountDialog.seekBar.setProgress(75);
        } else if (this.activity.discountRate.equals("9.5")) {
            discountDialog.seekBar.setProgress(100);
        }
    }
}
