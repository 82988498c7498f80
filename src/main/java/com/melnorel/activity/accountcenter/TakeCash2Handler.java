/*
 * Handles the reply to the second-step withdrawal submit. Every message first clears appConfig's
 * processing flag; what 0 then checks the CLI99990 code, the error text and session expiry. A
 * clean reply stores STLBAL as the settle balance and opens AccTakeCashSucActivity with the money
 * extra from the activity's own intent and a fixed suc_info label. what 4 shows the network-busy
 * alert.
 */
package com.melnorel.activity.accountcenter;

import android.content.Intent;
import android.os.Message;

import com.talrolor.pay.ui.DialogUtil;
import com.talrolor.pay.ui.PayMessageHandler;

import java.util.Hashtable;

final class TakeCash2Handler extends PayMessageHandler {

	final AccTakeCash2Activity activity;

	TakeCash2Handler(AccTakeCash2Activity accountwithdrawal) {

		activity = accountwithdrawal;
	}

	@Override
	public final void handleMessage(Message msg) {
	    super.handleMessage(msg);
		Hashtable hashtable = (Hashtable) msg.obj;
		// Clearing the flag ahead of every branch, including the early CLI99990 return, lets the
		// next submit through whatever the outcome.
		activity.appConfig.setProcessing(false);
		if (msg.what == 0) {
			String s = (String) hashtable.get("BODY/ERRORINFO");
			String RSPCD = (String) hashtable.get("HEAD/RSPCD");
            if("CLI99990".equals(RSPCD)) {
                activity.showDialogVerification(activity);
                return;
            }
			
			if (s == null || "".equals(s)) {

				System.out.println("net_bank 2222----->"
						+ activity.getIntent().getStringExtra("net_bank"));
				activity.getIntent().getStringExtra("net_bank");
				
				// ACTAMT and DRWTOTBAL are only printed; STLBAL is the one reply value kept.
				String actamt1 = (String) hashtable.get("BODY/ACTAMT");

				String drwtotbal1 = (String) hashtable.get("BODY/DRWTOTBAL");

				String stlbal1 = (String) hashtable.get("BODY/STLBAL");

				System.out.println("实际充值金额---->" + actamt1);
				System.out.println("现金账户-可用余额---->" + drwtotbal1);
				System.out.println("可提现余额---->" + stlbal1);
				
				activity.appConfig.setSettleBalance(stlbal1);
			
					Intent intent = new Intent();
					
					// The amount on the success screen comes from the money extra of the intent
					// that opened this activity, not from the reply.
					intent.putExtra("money", activity.getIntent().getStringExtra("money"));
					intent.putExtra("suc_info", "充值");
					intent.setClass(activity, AccTakeCashSucActivity.class);
					activity.startActivity(intent);
				
			} else 
			{
				hashtable.get("HEAD/RSPCD");
				// 会话过期
				if (s.indexOf("重新登录") != -1)
				{
					activity.doSessionOutTime(activity);
				} else
				{
					DialogUtil.showAlert(activity, "温馨提示", s);
				}
			}
		} else if (msg.what == 4)
		{
			// 网络错误
			DialogUtil.showAlert(activity, "温馨提示", "网络忙，请稍后再试...");
		}

	}
}
