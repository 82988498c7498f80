/*
 * Handles the server reply to the delete request sent by ContactMoreAc.delpayperson. When msg.what
 * is 0 and the reply carries no error text, it shows a toast, re-enables the search box, empties
 * the row list and the selection, then calls getPayPerson to reload the contacts. A reply code of
 * CLI99990 opens the verification dialog. Error text containing the relogin phrase starts
 * session-timeout handling, and any other error text is shown in an alert.
 */
package com.melnorel.activity.more;

import android.os.Message;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.talrolor.pay.ui.DialogUtil;
import com.talrolor.pay.ui.PayMessageHandler;

import java.util.Hashtable;

/******************** 删除支付联系人 *********************/
class ContactMoreAc$DelPayPersonHandler extends PayMessageHandler {
	final ContactMoreAc activity;

	ContactMoreAc$DelPayPersonHandler(ContactMoreAc contactmoreac) {
		super();
		activity = contactmoreac;
	}

	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		Hashtable response = (Hashtable) msg.obj;
		if (msg.what == 0) {
			if ("CLI99990".equals((String) response
					.get("HEAD/RSPCD"))) {
				activity.showDialogVerification(activity);
			} else {
				String msgerror = (String) response.get("BODY/ERRORINFO");
				if (msgerror != null && !"".equals(msgerror)) {
					if (msgerror.indexOf("重新登录") >= 0) {
						activity.doSessionOutTime(activity);
					} else {
						DialogUtil.showAlert(activity, "温馨提示", msgerror);
					}
				} else {
					Toast toast = Toast.makeText(activity
							.getApplicationContext(), "删除联系人成功",
							Toast.LENGTH_SHORT);

					toast.setGravity(Gravity.CENTER, 0, 0);
					activity.serchecontent.setEnabled(true);
					toast.show();

					// list is usually the object the adapter also holds as numlist, so clearing it
					// and notifying empties the screen at once. selposition is cleared next so
					// that old row indexes cannot point into the reloaded list.
					activity.list.clear();
					activity.adapter.notifyDataSetChanged();
					activity.selposition.clear();
					// 发送查询交易
					activity.getPayPerson();

					LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
							LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT);
					lp.setMargins(0, 0, 0, 2);
					// Sets the bottom margin back to 2, undoing the larger margin that the delete
					// menu item applied when it opened delete mode.
					activity.contactlist.setLayoutParams(lp);

				}

			}
		} else if (msg.what == 4) {
			DialogUtil.showAlert(activity, "温馨提示", "网络忙，请稍后再试...");
		} else if (msg.what == 10) {
			activity.setNetWork(activity, false);
		}
	}

}
