/*
 * Receives download-progress broadcasts and copies their extras onto the update dialog that
 * baseShowDialog built on the owning BaseActivity. When the percentage text ends with "100" it
 * closes that dialog and unregisters the activity's stored receiver.
 */
package com.melnorel.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 自定义一个动态的广播接收器
 */

public class BaseActivity$UpdateReceiver extends BroadcastReceiver {
	
	final BaseActivity activity;

	public BaseActivity$UpdateReceiver(BaseActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
	
		String percentage = intent.getStringExtra("percentage");
		
		String nowSchedule = intent.getStringExtra("nowSchedule");
		
		// parseInt throws NumberFormatException when the percentage extra is missing or not an
		// integer.
		activity.loadProgressBarByDialogByUpdate.setProgress(Integer
				.parseInt(percentage));
		
		activity.percentage.setText(percentage + "%");
		
		activity.nowSchedule.setText(nowSchedule);

		// 判断是否下载完成
		if (percentage.endsWith("100")) {
			
			activity.builderByUpdate.dismiss();

			activity.unregisterReceiver(activity.receiver);

		}
		
	}
	
}
