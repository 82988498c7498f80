/*
 * Copies update-progress broadcasts into the dialog views that showUpdateProgressDialog created,
 * then dismisses that dialog and unregisters itself once the percentage text ends in "100".
 */
package com.melnorel.activity.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class UpdateReceiver extends BroadcastReceiver{
	final NoLoginActivity activity;
	
	public UpdateReceiver(NoLoginActivity noLoginActivity){
		activity = noLoginActivity;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		String percentage = intent.getStringExtra("percentage");
		String nowSchedule = intent.getStringExtra("nowSchedule");
		// Integer.parseInt throws if the percentage extra is missing or not numeric.
		activity.progressBar.setProgress(Integer.parseInt(percentage));
		activity.percentageText.setText(percentage + "%");
		activity.scheduleText.setText(nowSchedule);
		
		if(percentage.endsWith("100")){
			// 更新完成，关闭进度框并解除广播接收者
			activity.progressDialog.dismiss();
			activity.unregisterReceiver(activity.recevie);
		}
	}

}
