/*
 * On a click, validates the amount and launches CaptureActivity for a result with request code 0.
 * The in-progress flag is set before the launch, so later clicks do nothing while it stays set.
 */
package com.melnorel.activity.serviceapp;

import android.content.Intent;
import android.view.View;

import com.talrolor.pay.ui.DialogUtil;
import com.zxing.activity.CaptureActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class ScanButtonClickListener implements View.OnClickListener {
	
	final QrCodeGatheringActivity activity;
	
	ScanButtonClickListener(QrCodeGatheringActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// 判断当前充值金额的正确性
		Pattern p = Pattern.compile("^(([1-9]{1}\\d*)|([0]{1}))(\\.(\\d){1,2})?$");
		Matcher m = p.matcher(activity.moneyInput
				.getText().toString().trim());
		if (!m.matches()) {
			DialogUtil.showAlert(activity,
					"温馨提示", "金额不能低于0.01元、不超过两位小数的金额！");
		} else {
			if (!activity.appConfig.isInProgress()){
				activity.appConfig.setInProgress(true);
				Intent intent = new Intent(activity, CaptureActivity.class); 
				activity.startActivityForResult(intent, 0);
			}
		}
	}
}
