/*
 * Handles the reply to getPayPerson's query for the user's payment contacts. Without error text,
 * it copies the name, number and SMS-flag arrays into the activity's three lists. It then either
 * shows the empty-state message, or shows the list, opens the progress dialog through myHandler
 * and passes the database rebuild to MyHandler on the background looper. Error text containing the
 * relogin phrase sets istimeoutflag, so onResume runs the query again. Other error text goes to
 * doError, and what 4 and 10 report network problems.
 */
package com.melnorel.activity.more;

import android.os.Message;
import android.view.View;

import com.talrolor.pay.ui.DialogUtil;
import com.talrolor.pay.ui.PayMessageHandler;
import com.talrolor.pay.util.PayUtil;

import java.util.ArrayList;
import java.util.Hashtable;

/******************** 查询支付联系人 *********************/
class ContactMoreAc$PayingPersonHandler extends PayMessageHandler {
	final ContactMoreAc activity;

	ContactMoreAc$PayingPersonHandler(ContactMoreAc contactmoreac) {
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
					if(msgerror.indexOf("重新登录")>=0){
						activity.istimeoutflag = true;
						activity.doSessionOutTimexl(activity,true);
					}else{
						activity.doError(activity, msgerror, true);
					}

				} else {
					// The paging fields are only logged. getPayPerson asks for page 1 with up to
					// 1000 records, so the reply is handled as a single page.
					String totalrecordString = (String) response
							.get("BODY/TOTRECNUM");
					String totalpageString = (String) response
							.get("BODY/PAGECNT");
					String currentpageString = (String) response
							.get("BODY/PAGENO");
					String currentrecordString = (String) response
							.get("BODY/RECNUM");

					System.out.println("总笔数---》》" + totalrecordString + "--总页数---》》"
							+ totalpageString + "--当前页码---》》"
							+ currentpageString + "---当前笔数--》》"
							+ currentrecordString);

					String[] strName = { "BODY/REC/COLNM",
							"BODY/REC/COLMBLNO", "BODY/REC/SMSFLG" };

					String[] strPhoneList;
					String[] strPhoneNameList;
					String[] smsFlag;
					// The loop below reads the three arrays at the same index i and treats element
					// i of each as one contact. strPhoneList's length drives the loop, so the
					// other two arrays need at least that many entries.
					Hashtable hash = PayUtil
							.ensureStringArrays(response, strName);

					strPhoneNameList = (String[]) hash
							.get("BODY/REC/COLNM");
					strPhoneList = (String[]) hash
							.get("BODY/REC/COLMBLNO");
					smsFlag = (String[]) hash.get("BODY/REC/SMSFLG");
					for (String s : strPhoneList) {
						System.out.println("手机支付联系人号码：" + s);
					}

					if (strPhoneList != null) {
						if (activity.paycontactListName == null)
							activity.paycontactListName = new ArrayList();

						if (activity.paycontactListPhoneNum == null)
							activity.paycontactListPhoneNum = new ArrayList();

						if (activity.paylistsmsflag == null) {
							activity.paylistsmsflag = new ArrayList();
						}
						// The lists are cleared before they are refilled, so each reply replaces
						// the previous contacts instead of adding to them.
						activity.paylistsmsflag.clear();
						activity.paycontactListName.clear();
						activity.paycontactListPhoneNum.clear();
						for (int i = 0; i < strPhoneList.length; i++) {

							activity.paycontactListName.add(strPhoneNameList[i]);
							activity.paycontactListPhoneNum.add(strPhoneList[i]);
							activity.paylistsmsflag.add(smsFlag[i]);

						}

					}
					/****************************/
					if (activity.paycontactListPhoneNum.size() == 0) {
						// With no contacts, the list and the delete bar are hidden. In selection
						// mode (only) the list stays visible, switchflag is reset and the
						// phone-contact tab is enabled, so the user can switch to the address
						// book.
						if (activity.personList != null) {
							activity.personList.setVisibility(View.GONE);
						}
						activity.dellayout.setVisibility(View.GONE);
						if (activity.only) {
							activity.personList.setVisibility(View.VISIBLE);
							activity.switchflag = false;
							activity.phonecontact.setEnabled(true);
						}
						activity.info.setVisibility(View.VISIBLE);
						activity.info.setText("暂无相关记录列表");
						DialogUtil.showErrorBeepAlert(activity, "温馨提示",
								"您暂无手机支付联系人！");

						return;

					}

					activity.info.setVisibility(View.GONE);
					activity.personList.setVisibility(View.VISIBLE);
					activity.dellayout.setVisibility(View.GONE);
					activity.delButton.setEnabled(false);

					// what 2 on myHandler shows the progress dialog on the UI thread. what 1 on a
					// MyHandler bound to the background looper rebuilds the cache, and that
					// handler later sends what 3 to close the dialog.
					activity.progressbar.setMessage("正在加载,请稍候...");
					Message msg2 = activity.myHandler.obtainMessage();
					msg2.what = 2;
					activity.myHandler.sendMessage(msg2);
					// 交给后台线程写库
					System.out.println("thread mylooper is##########"
							+ activity.thread.Mylooper);
					// A new MyHandler is made for each reply. It only needs the looper, because
					// all the state it reads lives on the activity.
					Message msg3 = new ContactMoreAc$MyHandler(activity, activity.thread.Mylooper)
							.obtainMessage();
					msg3.what = 1;
					msg3.sendToTarget();

				}

			}
		} else if (msg.what == 4) {
			activity.doError(activity, "网络忙，请稍后再试...", true);
		} else if (msg.what == 10) {
			activity.setNetWork(activity,true);
		}
	}
}
