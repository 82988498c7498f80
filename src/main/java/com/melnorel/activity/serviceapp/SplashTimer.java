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
		this.activity.stopRefresh();
		// User data is loaded only while ApplicationConfig.retryCount is 0.
		if(ApplicationConfig.retryCount==0){
		this.activity.loadUserData();
		}
		this.activity.showContent();
		// The idle timer starts only after the content is shown.
		this.activity.idleTimer.start();

	}

	@Override
	public final void onTick(long l) {

	}
}
