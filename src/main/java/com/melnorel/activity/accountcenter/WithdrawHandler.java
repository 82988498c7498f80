/*
 * Handles withdrawal replies for AccTakeCashActivity. The processing flag is cleared on every
 * message, then what 0 dispatches on the CLI99990 code and the error text. A clean reply saves
 * DRWTOTBAL and STLBAL into appConfig, shows the balance with a 元 suffix, toasts success and opens
 * AccTakeCashSucActivity. Session expiry sets needRefresh before doSessionOutTime, other errors
 * and what 4 show alerts, and what 10 calls setNetWork with false.
 */
package com.melnorel.activity.accountcenter;

import android.content.Intent;
import android.os.Message;
import android.widget.Toast;

import com.talrolor.pay.ui.DialogUtil;
import com.talrolor.pay.ui.PayMessageHandler;
import com.talrolor.pay.util.UiHelper;

import java.util.Hashtable;

final class WithdrawHandler extends PayMessageHandler {

	final AccTakeCashActivity activity;

	private WithdrawHandler(AccTakeCashActivity acctakecashactivity) {
		activity = acctakecashactivity;
	}

	/**
	 * The byte argument is ignored; this constructor only forwards to the private one.
	 */
	WithdrawHandler(AccTakeCashActivity acctakecashactivity, byte unused) {
		this(acctakecashactivity);
	}

	@Override
	public final void handleMessage(Message msg) {
	    super.handleMessage(msg);

		// The reset comes before the msg.obj cast and every branch, so the guard in
		// AmountSubmitClickListener reopens even after a CLI99990 return or a network error.
		activity.appConfig.setProcessing(false);
		
		Hashtable hashtable = (Hashtable) msg.obj;
		if (msg.what == 0) {
			String s = (String) hashtable.get("BODY/ERRORINFO");
			String RSPCD = (String) hashtable.get("HEAD/RSPCD");
            if("CLI99990".equals(RSPCD)) {
                activity.showDialogVerification(activity);
                return;
            }
            

			if (s == null || "".equals(s)) {

				// Both balances are kept as the reply's raw strings, with no numeric parsing.
				String drwtotbal = (String) hashtable.get("BODY/DRWTOTBAL");

				
				String stlbal = (String) hashtable.get("BODY/STLBAL");
				
				// Balances are stored before display, and balanceView reads them back from
				// appConfig.
				activity.appConfig.setDrawTotalBalance(drwtotbal);
				activity.appConfig.setSettleBalance(stlbal);
				
				//重新更新显示资金信息
				activity.balanceView.setText(activity.appConfig.getDrawTotalBalance()+"元");

				UiHelper.showToastWithDuration(activity, "提现成功",
						Toast.LENGTH_LONG);
				
				// The amount for the success screen is read from cashInput when the reply
				// arrives, after processing has been cleared.
				activity.processing = false;
				
				Intent intent = new Intent();
				intent.putExtra("suc_info", "提现");
				intent.putExtra("money", activity.cashInput.getText().toString().trim());
				intent.setClass(activity, AccTakeCashSucActivity.class);
				activity.startActivity(intent);

			} else
			{
				// 会话过期
				if (s.indexOf("重新登录") != -1 )
				{
					activity.needRefresh = true;
					activity.doSessionOutTime(activity);
				} else
				{
					DialogUtil.showAlert(activity, "温馨提示", s);
				}
			}
		} else if (msg.what == 4) {
			DialogUtil.showAlert(activity, "温馨提示", "网络忙，请稍后再试...");
		} else if (msg.what == 10)
		{
			//退出程序
			activity.setNetWork(activity,false);
		}

	}

}
