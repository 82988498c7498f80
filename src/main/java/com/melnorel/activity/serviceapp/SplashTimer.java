package com.melnorel.activity.serviceapp;

import android.os.CountDownTimer;

import com.melnorel.config.ApplicationConfig;

/**
 * A single three-second countdown. It ticks every second, but onTick does nothing.
 */
final class SplashTimer extends CountDownTimer {

	final NFC_ServiceappActivity activity;

	public SplashTimer(NFC_ServiceappActivity activity) {
		super(3000L, 1000L);
		this.activity = activity;
	}

	@Override
	public final void onFinish() {
		NFC_ServiceappActivity.enableTimeDrawerFlag(this.activity);
		// The drawer closes by itself only while ApplicationConfig.retryCount is 0.
		if(ApplicationConfig.retryCount==0){
		this.activity.slidingDrawer.animateClose();
		}
		NFC_ServiceappActivity.attachHandleTouchListener(this.activity);
		// The drawer is unlocked only after the handle listener is attached.
		this.activity.slidingDrawer.unlock();

	}

	@Override
	public final void onTick(long l) {

	}
}
