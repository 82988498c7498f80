/*
 * Reacts to the auto-transfer switch being toggled. It records the new type on the activity ("2"
 * for on, "1" for off), sends a save with the current transferDay and discountRate through
 * sendAutoTransfer, and enables the day and rate rows only when the switch is on.
 */
package com.melnorel.activity.serviceapp;

import android.widget.CompoundButton;

/**
 * 自动转让开关监听器
 */
final class AutoTransferCheckListener implements CompoundButton.OnCheckedChangeListener {
    final ElectronicAutoSetAc activity;

    AutoTransferCheckListener(ElectronicAutoSetAc ac) {
        this.activity = ac;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        System.out.println("#############开关###########");
        // 更新开关状态
        this.activity.autoSwitch.setChecked(isChecked);
        this.activity.effectiveLayout.setFocusable(true);
        this.activity.discountLayout.setFocusable(true);
        
        // 默认禁用UI
        this.activity.effectiveLayout.setEnabled(false);
        this.activity.discountLayout.setEnabled(false);
        
        if (this.activity.autoSwitch.isChecked()) {
            // 开启自动转让
            this.activity.transType = "2";
            System.out.println("###" + this.activity.transferDay + 
                    "########" + this.activity.discountRate + 
                    "########" + this.activity.transType);
            ElectronicAutoSetAc.sendAutoTransfer(this.activity, 
                    this.activity.transferDay, 
                    this.activity.discountRate, 
                    "2");
            // 启用UI
            this.activity.effectiveLayout.setEnabled(true);
            this.activity.discountLayout.setEnabled(true);
        } else {
            // 关闭自动转让
            this.activity.transType = "1";
            System.out.println("###" + this.activity.transferDay + 
                    "########" + this.activity.discountRate + 
                    "########" + this.activity.transType);
            ElectronicAutoSetAc.sendAutoTransfer(this.activity, 
                    this.activity.transferDay, 
                    this.activity.discountRate, 
                    "1");
            // 禁用UI
            this.activity.effectiveLayout.setEnabled(false);
            this.activity.discountLayout.setEnabled(false);
        }
    }
}
