/*
 * Swaps the image-code view for the progress bar and asks ElectronicDetailAc for a new image;
 * CaptchaHandler swaps them back once bytes arrive.
 */
package com.melnorel.activity.serviceapp;

import android.view.View;

/**
 * 验证码刷新点击监听器
 */
final class CaptchaRefreshListener implements View.OnClickListener {
    final ElectronicDetailAc activity;

    CaptchaRefreshListener(ElectronicDetailAc ac) {
        this.activity = ac;
    }

    @Override
    public final void onClick(View v) {
        // 显示进度条，隐藏图片
        this.activity.codeImage.setVisibility(View.GONE);
        this.activity.loadProgress.setVisibility(View.VISIBLE);
        // 重新获取图片验证码
        this.activity.requestImageCode();
    }
}
