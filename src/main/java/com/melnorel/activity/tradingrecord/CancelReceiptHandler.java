/*
 * Handles the reply to a cancel request from RecordDetailActivity along the same path as
 * CancelPaymentHandler. The difference is that the success toast names the other party of the
 * request. Code 0 carries the reply, 4 shows a network-busy alert, and 10 calls setNetWork with
 * false.
 */
package com.melnorel.activity.tradingrecord;

import android.os.Message;
import android.widget.Toast;

import com.talrolor.pay.ui.DialogUtil;
import com.talrolor.pay.ui.PayMessageHandler;
import com.talrolor.pay.util.UiHelper;

import java.util.Hashtable;

/**
 * 撤销收款.handleMessage()
 */
final class CancelReceiptHandler extends PayMessageHandler {
    final RecordDetailActivity activity;

    /**
     * 撤销收款.handleMessage()
     */
    CancelReceiptHandler(RecordDetailActivity paramRecordDetailActivity) {
        super();

        activity = paramRecordDetailActivity;
    }

    /**
     * The byte argument is ignored; this constructor only delegates.
     */
    CancelReceiptHandler(RecordDetailActivity paramRecordDetailActivity, byte paramByte) {
        this(paramRecordDetailActivity);
    }

	public final void handleMessage(Message paramMessage) {
        super.handleMessage(paramMessage);

        // obj is cast for every message, so senders must pass a Hashtable or null, and a what of 0
        // needs a non-null table.
        Hashtable localHashtable = (Hashtable) paramMessage.obj;
        if (paramMessage.what == 0) {
        	if ("CLI99990".equals((String) localHashtable.get("HEAD/RSPCD"))) {
				activity.showDialogVerification(activity);
			} else {
				String str = (String) localHashtable.get("BODY/ERRORINFO");
				if ((str != null) && (!"".equals(str))) {
					// Error text containing "重新登录" (log in again) closes the screen before the
					// session-timeout flow starts.
					if (str.indexOf("重新登录") != -1) {
						activity.finish();
						activity.doSessionOutTime(activity);
					} else {
						DialogUtil.showAlert(activity, "温馨提示", str);
					}
				} else if (activity.position.equals("3")) {
					// The name in this text comes from tradeBean.getEndTime().
					UiHelper.showToastWithDuration(activity, "成功撤销向"
							+ activity.tradeBean.getEndTime() + "发起收款",
							Toast.LENGTH_LONG);
					activity.finish();
				} else if (activity.position.equals("2")) {
					// The name in this text comes from tradeBean.getCounterpartName().
					UiHelper.showToastWithDuration(activity, "成功撤销向"
							+ activity.tradeBean.getCounterpartName() + "发起付款",
							Toast.LENGTH_LONG);
					activity.finish();
				}
			}
		} else if (paramMessage.what == 4) {
			DialogUtil.showAlert(activity, "温馨提示", "网络忙，请稍后再试...");
		}else if (paramMessage.what == 10) {
			activity.setNetWork(activity, false);
		}
	}
}
