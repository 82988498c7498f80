/*
 * Handles replies to the item screen's detail query, processing only a what of 0. The verification
 * response code opens a dialog. An error text either starts the session-timeout flow or shows a
 * dismissable alert. A reply without an error is passed to fillDetail along with the activity's
 * current trade type. Messages with other what values go only to the superclass.
 */
package com.melnorel.activity.accountcenter;

import android.os.Message;

import com.talrolor.pay.ui.DialogUtil;
import com.talrolor.pay.ui.PayMessageHandler;

import java.util.Hashtable;

final class AccountDetailItemHandler extends PayMessageHandler {
	 final AccountDetailItemActivity activity;

	private AccountDetailItemHandler(AccountDetailItemActivity activity2) {
		this.activity = activity2;
	}

    AccountDetailItemHandler(AccountDetailItemActivity activity2, byte b) {
        this(activity2);
    }


    @Override
		public final void handleMessage(Message msg) {
			super.handleMessage(msg);
			Hashtable result = (Hashtable) msg.obj;
			String errorInfo;
			if (msg.what == 0) {
				errorInfo = (String) result.get("BODY/ERRORINFO");
                errorInfo = (String) result.get("HEAD/RSPCD");
                if ("CLI99990".equals(errorInfo)) {
                    this.activity.showDialogVerification(this.activity);
                }
                else
                {
                errorInfo = (String) result.get("BODY/ERRORINFO");
				if (errorInfo != null && !"".equals(errorInfo)) {
					result.get("HEAD/RSPCD");
					// The re-login phrase in the error text decides between the timeout flow and
					// an alert.
					if (errorInfo.indexOf("重新登录") != -1) {
						this.activity.refreshPending = true;
						this.activity.doSessionOutTime(this.activity);
					} else {
						DialogUtil.showDismissableAlert(this.activity, "温馨提示", errorInfo);
					}
				} else {
					this.activity.fillDetail(result, this.activity.tradeType);

				}
			}
		}
	}
}
