/*
 * Handles the confirm tap on the second withdrawal step. A -1 from UiHelper.checkPasswordLength
 * builds and shows an error dialog whose OK button does nothing and whose second button finishes
 * the activity. Any other result submits once through submitWithdraw, guarded by appConfig's
 * processing flag.
 */
package com.melnorel.activity.accountcenter;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.melnorel.R;
import com.talrolor.pay.util.UiHelper;

final class TakeCash2ClickListener implements View.OnClickListener {

	final AccTakeCash2Activity activity;

	TakeCash2ClickListener(AccTakeCash2Activity accountwithdrawal) {
		activity = accountwithdrawal;
	}

	@Override
	public final void onClick(View view) {

		final int result = UiHelper.checkPasswordLength(activity.passwordInput.getText().toString());
		
		if(result == -1)
		{
			
			 activity.dialog = new AlertDialog.Builder(activity.self).setMessage("请正确输入6位数字组合的数字密码,每天只有5次机会,忘记支付密码可拨打10086重置或24小时后自动解锁").
					 setIcon(R.drawable.tooltip_error).setPositiveButton("确    定",
			                    new DialogOkListener(this)).create();
			
		     // The second button is added after create(), wiring DialogCancelListener to the same
		     // dialog.
		     activity.dialog.setButton2("取消充值", new DialogCancelListener(this));
		    
			activity.dialog.setTitle("支付密码错误");
			
			activity.dialog.show();
			
		}else{
	
	// The flag stays set until TakeCash2Handler receives a message and clears it, so taps in
	// between are dropped.
	if(!activity.appConfig.isProcessing()){
    	activity.appConfig.setProcessing(true);
           activity.submitWithdraw();
        Intent intent = new Intent();
        intent.putExtra("suc_info", activity.titleText);
        intent.putExtra("money", activity.getIntent().getStringExtra("money"));
        new Bundle();
        intent.setClass(activity, AccTakeCashSucActivity.class);
        }
		}

	}
}
