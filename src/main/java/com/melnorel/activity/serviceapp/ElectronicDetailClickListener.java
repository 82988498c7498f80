/*
 * Forwards a click on its view to ElectronicDetailAc.requestSmsCode, with no checks of its own.
 */
package com.melnorel.activity.serviceapp;

import android.view.View;

/**
 * 电子券详细信息点击监听器
 */
final class ElectronicDetailClickListener implements View.OnClickListener {
    final ElectronicDetailAc activity;

    ElectronicDetailClickListener(ElectronicDetailAc ac) {
        this.activity = ac;
    }

    @Override
    public final void onClick(View v) {
        this.activity.requestSmsCode();
    }
}
