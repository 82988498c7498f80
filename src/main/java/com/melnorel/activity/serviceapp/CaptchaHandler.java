/*
 * Receives an image-code result and updates ElectronicDetailAc. It stores the session id from the
 * bundle, then either shows the decoded image and hides the progress bar, or, when no bytes came,
 * keeps the progress bar visible and asks the user to fetch the code again.
 */
package com.melnorel.activity.serviceapp;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

/**
 * 验证码处理器
 */
final class CaptchaHandler extends Handler {
    final ElectronicDetailAc activity;

    CaptchaHandler(ElectronicDetailAc ac) {
        this.activity = ac;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        
        Bundle bundle = msg.getData();
        // jsessionId is overwritten on every message, even one that has no image bytes.
        this.activity.jsessionId = bundle.getString("jsessionidStr");
        byte[] imageData = bundle.getByteArray("codearray");
        
        if (imageData != null) {
            // 显示验证码图片
            Bitmap bitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.length);
            this.activity.codeImage.setImageBitmap(bitmap);
            this.activity.codeImage.setVisibility(View.VISIBLE);
            this.activity.loadProgress.setVisibility(View.GONE);
        } else {
            // 显示加载进度条
            this.activity.codeImage.setVisibility(View.GONE);
            this.activity.loadProgress.setVisibility(View.VISIBLE);
            Toast.makeText(this.activity, "获取验证码失败，请重新获取", Toast.LENGTH_LONG).show();
        }
    }
}
