/*
 * On click, either shows a short toast asking for the password when the field is blank, or opens
 * AccTakeCashSucActivity with suc_info set to the online-banking recharge text. The text is
 * trimmed first, so a field holding only spaces counts as blank.
 */
package com.melnorel.activity.accountcenter;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

final class PasswordConfirmClickListener implements View.OnClickListener {

	final AccNetBankRecharge2Activity activity;

	/**
	 * The constructor of <Code>PasswordConfirmClickListener</Code>.
	 * 
	 * @param activity
	 */
	PasswordConfirmClickListener(AccNetBankRecharge2Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.pswEditText.getText().toString().trim().equals("")) {
			Toast.makeText(activity, "请输入密码", Toast.LENGTH_SHORT).show();
		} else {
			Intent intent = new Intent();
			intent.putExtra("suc_info", "网银充值");
			intent.setClass(activity, AccTakeCashSucActivity.class);
			activity.startActivity(intent);
		}

	}

}
