package com.melnorel.activity.serviceapp;

import android.view.View;

import com.talrolor.pay.ui.DialogUtil;

final class PayClickListener implements View.OnClickListener {
	final ChargeTalkAc activity;

	PayClickListener(ChargeTalkAc activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// isConfirming blocks repeat taps; it is cleared here when an empty amount is rejected,
		// else by submitCharge.
		if (!activity.appConfig.isConfirming()) {
			activity.appConfig.setConfirming(true);
			activity.phoneNumber = activity.phoneInput.getText().toString();
			// An amount of "0" means the user must type an amount.
			if(activity.amount.equals("0")){
				if(activity.chargeInput.getText().toString().length()==0){
					activity.appConfig.setConfirming(false);
	    	   		DialogUtil.showErrorBeepAlert(activity, "温馨提示", "缴费金额不能为空，请重新输入");
				}else{
					activity.submitCharge();  
				}
			}else{
				activity.submitCharge();
			}
		}
	}
}
