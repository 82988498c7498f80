/*
 * Dismisses the activity's dialog and opens ReLoginActivity, without finishing ElectronicDetailAc.
 */
package com.melnorel.activity.serviceapp;

import android.content.DialogInterface;
import android.content.Intent;

import com.melnorel.activity.login.ReLoginActivity;

/**
 * 重新登录点击监听器
 */
final class ReLoginClickListener implements DialogInterface.OnClickListener {
    final ElectronicDetailAc activity;

    ReLoginClickListener(ElectronicDetailAc ac) {
        this.activity = ac;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // 关闭对话框
        this.activity.dialog.dismiss();
        
        // 启动重新登录活动
        Intent intent = new Intent();
        // The intent is built with activity.context, while startActivity is called on the activity
        // itself.
        intent.setClass(this.activity.context, ReLoginActivity.class);
        this.activity.startActivity(intent);
    }
}
