/*
 * Handles the pay-query reply. Code PWM000000 forwards intentExtras to IposPayOrderSuccessAc and
 * closes the activity. A non-empty error text stops call-state listening and the countdown, hides
 * the progress dialog and shows the error. A what of 4 or 10, or a reply with neither success nor
 * error text, changes nothing beyond clearing the loading flag.
 */
package com.melnorel.activity.ipos;

import android.content.Intent;
import android.os.Message;
import android.telephony.PhoneStateListener;

import com.talrolor.pay.ui.DialogUtil;
import com.talrolor.pay.ui.PayMessageHandler;

import java.util.Hashtable;

/**
 * 支付查询处理
 * 
 *
 */
final class PayQueryResponseHandler extends PayMessageHandler {
	
	final IposNoLoginYYpayAc activity;
	PayQueryResponseHandler(IposNoLoginYYpayAc activity) {
		this.activity = activity;
	}

		@SuppressWarnings("unchecked")
		@Override
		public final void handleMessage(Message msg) {
			super.handleMessage(msg);
			activity.appConfig.setLoading(false);
			Hashtable<String, Object> ht = (Hashtable<String, Object>)msg.obj;
			if(msg.what == 0){
				String response = (String)ht.get("HEAD/RSPCD");
				if ("CLI99990".equals(response)) {
					activity.showDialogVerification(activity);
				} else if ("PWM000000".equals(response)) {//查询成功
					Intent intent = new Intent();
					intent.putExtras(activity.intentExtras);
					intent.setClass(activity, IposPayOrderSuccessAc.class);
					activity.startActivity(intent);
					activity.finish();

				} else {
					String errorInfo = (String) ht.get("BODY/ERRORINFO");
					if (errorInfo != null && !"".equals(errorInfo)) {
							// LISTEN_NONE stops further call states from reaching
							// CallStateListener, so no later hang-up can start another query after
							// this failure.
							activity.telephonyManager.listen(
									activity.callStateListener
									,PhoneStateListener.LISTEN_NONE);
							//关闭等待转圈 关闭定时器 显示提示框
							activity.countTimer.cancel();
							if(activity.progressDialog.isShowing()){
								activity.progressDialog.hide();
							}
							DialogUtil.showAlert(activity, "温馨提示", errorInfo);
			        }
				}
			} else if (msg.what == 4) {
			} else if (msg.what == 10) {
			}
		}

}
