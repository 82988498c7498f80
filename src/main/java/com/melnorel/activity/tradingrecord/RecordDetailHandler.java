/*
 * Handles the detail reply for a record on RecordDetailActivity and passes the response table to
 * the show method that matches activity.position. Code 0 carries the reply and 4 shows a
 * network-busy alert. Code 10 calls setNetWork with true, where the cancel handlers pass false.
 */
package com.melnorel.activity.tradingrecord;

import android.os.Message;

import com.talrolor.pay.ui.DialogUtil;
import com.talrolor.pay.ui.PayMessageHandler;

import java.util.Hashtable;

/**
 * 交易记录信息.handleMessage()
 */
final class RecordDetailHandler extends PayMessageHandler {
    final RecordDetailActivity activity;

    /**
     * 交易记录信息.handleMessage()
     */
    RecordDetailHandler(RecordDetailActivity paramRecordDetailActivity) {
        super();

        activity = paramRecordDetailActivity;
    }

    /**
     * The byte argument is ignored; this constructor only delegates.
     */
    RecordDetailHandler(RecordDetailActivity paramRecordDetailActivity,
			byte paramByte) {
		this(paramRecordDetailActivity);
	}

	public final void handleMessage(Message paramMessage) {
        super.handleMessage(paramMessage);

        // obj is cast for every message, so senders must pass a Hashtable or null, and a what of 0
        // needs a non-null table.
        Hashtable localHashtable = (Hashtable) paramMessage.obj;
        if (paramMessage.what == 0) {
        	// A HEAD/RSPCD of "CLI99990" goes to the verification dialog before any error text is
        	// read.
        	if ("CLI99990".equals((String) localHashtable.get("HEAD/RSPCD"))) {
				activity.showDialogVerification(activity);
			} else {
				String str = (String) localHashtable.get("BODY/ERRORINFO");
				if ((str != null) && (!"".equals(str))) {
					// Error text containing "重新登录" (log in again) finishes the screen and then
					// starts the session-timeout flow.
					if (str.indexOf("重新登录") != -1) {
						activity.finish();
						activity.doSessionOutTime(activity);
					} else {
						DialogUtil.showAlert(activity, "温馨提示", str);
					}
				} else if (activity.position.equals("1")) {
					activity.showTradeInfo(localHashtable);
				} else if (activity.position.equals("0")) {
					activity.showConsumeInfo(localHashtable);
				} else if (activity.position.equals("2")
						|| activity.position.equals("3")) {
					activity.showReceiveInfo(localHashtable);
				} else if (activity.position.equals("4")) {
					activity.showRechargeInfo(localHashtable);
				} else if (activity.position.equals("5")) {
					activity.showWithdrawInfo(localHashtable);
				} else if (activity.position.equals("6")) {
					activity.showLotteryInfo(localHashtable);
				} else if (activity.position.equals("7")) {
					activity.showCollectionInfo(localHashtable);
				} else if (activity.position.equals("8")) {
					activity.showCollectionInfo(localHashtable);
				} else if (activity.position.equals("9")) {
					activity.showCollectionInfo(localHashtable);
				} else if (activity.position.equals("10")) {
					activity.showQqInfo(localHashtable);
				}
			}
		} else if (paramMessage.what == 4) {
			DialogUtil.showAlert(activity, "温馨提示", "网络忙，请稍后再试...");
		}else if (paramMessage.what == 10) {
			activity.setNetWork(activity, true);
		}
	}
}
