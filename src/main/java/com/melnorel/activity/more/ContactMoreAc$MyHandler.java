/*
 * Runs on the background looper owned by MyThread, so the slow contact work stays off the UI
 * thread. Message 1 rebuilds the payment-contact database from the lists that PayingPersonHandler
 * filled, builds the rows with setAdp, posts the adapter refresh to the UI thread, and then sends
 * what 3 so myHandler dismisses the progress dialog. Message 2 loads the address book with
 * getLocalContact and, while localcontactfalg is set, sends what 4 so the UI thread binds it.
 */
package com.melnorel.activity.more;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;

public class ContactMoreAc$MyHandler extends Handler {

	final ContactMoreAc activity;

	public ContactMoreAc$MyHandler(ContactMoreAc contactmoreac, Looper myLooper) {
		super(myLooper);
		activity = contactmoreac;
	}

	public void handleMessage(Message msg) {

		super.handleMessage(msg);
		switch (msg.what) {

		case 1:

			activity.create_pay_db();
			activity.list = activity.setAdp(activity.paycontactListName,
					activity.paycontactListPhoneNum, activity.paylistsmsflag, true);
			System.out
					.println("list size is###############" + activity.paylistsmsflag.size());
			activity.db_payperson.close();
			// The adapter and view changes are posted through personList because views may only be
			// touched on the UI thread.
			activity.personList.post(new Runnable() {
				@Override
				public void run() {

					activity.serchAdapter(activity.db_payperson
							.selectIndex());
					activity.db_payperson.selectIndex().close();
					if (activity.db_payperson != null) {
						activity.db_payperson.close();
					}

				}

			});
			// Both branches send what 3. A null result from setAdp (empty or mismatched lists) is
			// replaced by an empty list first.
			if (activity.list != null) {
				Message mesageFlag = activity.myHandler.obtainMessage();
				mesageFlag.what = 3;
				mesageFlag.sendToTarget();
			} else {
				activity.list = new ArrayList();
				Message mesageFlag = activity.myHandler.obtainMessage();
				mesageFlag.what = 3;
				mesageFlag.sendToTarget();
			}

			break;

		case 2:
			activity.listlocalcontact = activity.getLocalContact();
			System.out.println("##########手机通讯录#####"
					+ activity.listlocalcontact.size());

			if (activity.localcontactfalg) {
				if (activity.listlocalcontact != null
						&& activity.listlocalcontact.size() > 0) {

					/***************** 通讯录关闭进度条 ******************/
					Message msg2 = activity.myHandler.obtainMessage();
					msg2.what = 4;
					msg2.sendToTarget();
				} else {
					activity.listlocalcontact = new ArrayList();
					/***************** 通讯录关闭进度条 ******************/
					Message msg2 = activity.myHandler.obtainMessage();
					msg2.what = 4;
					msg2.sendToTarget();
				}

			}

			break;

		}

	}

}
