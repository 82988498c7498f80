/*
 * Polls the paid flag of the voice payment. ISPAID "1" opens Ipos_YYwapPay_SuccessActivity. Any
 * other value reposts retryRunnable every 5 seconds until the limittime deadline in intentExtras
 * passes, then opens IposPayOrderSuccessAc with the result unconfirmed. Error texts, a busy
 * network (what 4) and a network failure (what 10) close the progress dialog and inform the user
 * instead.
 */
package com.melnorel.activity.ipos;

import android.content.Intent;
import android.os.Message;

import com.talrolor.pay.ui.DialogUtil;
import com.talrolor.pay.ui.PayMessageHandler;

import java.util.Date;
import java.util.Hashtable;

/**
 * 支付状态处理
 * 
 *
 */
final class PayStatusResponseHandler extends PayMessageHandler {
	final IposNoLoginYYpayAc activity;
	PayStatusResponseHandler(IposNoLoginYYpayAc activity) {
		this.activity = activity;
	}

		@SuppressWarnings("unchecked")
		@Override
		public final void handleMessage(Message msg) {
			super.handleMessage(msg);
			activity.appConfig.setLoading(false);
			Hashtable<String, Object> ht = (Hashtable<String, Object>)msg.obj;
			if (msg.what == 0) {
				String rspCode = (String) ht.get("HEAD/RSPCD");
				if ("CLI99990".equals(rspCode)) {
					activity.showDialogVerification(activity);
				} else {
					String errorInfo = (String) ht.get("BODY/ERRORINFO");
					if (errorInfo != null && !"".equals(errorInfo)) {
						activity.dismissProgressDialog();
						DialogUtil.showAlert(activity, "温馨提示", errorInfo);
					} else {
						String flag = (String) ht.get("BODY/ISPAID");
						if (flag.equals("1")) {
							Intent intent = new Intent();
							intent.putExtras(activity.intentExtras);
							intent.setClass(activity, Ipos_YYwapPay_SuccessActivity.class);
							activity.startActivity(intent);
							activity.finish();
						} else {
							//若处于限定时间内 延迟5秒执行查询 
							Long limitTime = activity.intentExtras.getLong("limittime");
							// Bundle.getLong gives 0 when limittime was never stored, so the
							// fallback screen opens at once. With the 40-second deadline set by
							// CallStateListener, 5-second retries allow at most about 8 polls.
							if (Long.valueOf(new Date().getTime()) <= limitTime) {
								activity.stateHandler.postDelayed(activity.retryRunnable, 5000L);
							} else {
								//等待状态关闭 关闭等待定时器
								activity.dismissProgressDialog();
								//封装 提交的数据   跳转到成功界面（未确认支付结果）
								Intent intent = new Intent();
								intent.putExtras(activity.intentExtras);
								intent.setClass(activity, IposPayOrderSuccessAc.class);
								activity.startActivity(intent);
								activity.finish();
							}
						}
					}
				}
			} else if (msg.what == 4) {
				// A busy network ends the polling: no retry is posted, only the dialog closes and
				// an alert shows.
				activity.dismissProgressDialog();
				DialogUtil.showAlert(activity, "温馨提示", "网络忙，请稍后再试...");
			} else if (msg.what == 10) {
				activity.dismissProgressDialog();
				activity.setNetWork(activity, false);
			}
		}

}
