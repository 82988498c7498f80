/*
 * Reconciles the server's list of message IDs with MainActivity's notifier store and then
 * refreshes the unread badge. On what 0 it stores IDs not yet known and records each one in
 * pendingItems. It then saves RECNUM as the message count and deletes stored IDs for this mobile
 * number that pendingItems does not hold. Other what values do nothing beyond the base handler.
 */
package com.melnorel.activity;

import android.os.Message;
import android.view.View;

import com.talrolor.pay.ui.PayMessageHandler;
import com.talrolor.pay.util.PayUtil;

import java.util.ArrayList;
import java.util.Hashtable;

final class MessageCountHandler extends PayMessageHandler{
	final MainActivity activity;
	
	private MessageCountHandler(MainActivity activity) {
		this.activity = activity;
	}

	MessageCountHandler(MainActivity activity, byte b) {
		this(activity);
	}

	@Override
	@SuppressWarnings("unchecked")
	public final void handleMessage(Message message) {
		super.handleMessage(message);
		Hashtable data = (Hashtable) message.obj;
		if (message.what == 0) {
			// The String[] cast on the next line relies on ensureStringArrays having stored REC/ID
			// as an array.
			Hashtable newDataTable = PayUtil.ensureStringArrays(data, new String[]{"BODY/REC/ID"});
			String[] mobileNo = (String[]) newDataTable.get("BODY/REC/ID");
			if(mobileNo != null){
				for(String str:mobileNo){
					if(activity.notifier.existsMessage(str,activity.mobileNo) == 0){
						activity.notifier.insertMessage(str,activity.mobileNo);
					}
					// pendingItems is appended to and not cleared here, so IDs kept from earlier
					// responses also protect entries in the deletion step below.
					activity.pendingItems.add(str);
				}
			}
			// A missing or "0" RECNUM sets the count to 0; any other text goes through
			// Integer.parseInt, which throws NumberFormatException on non-numeric input.
			if(newDataTable.get("BODY/RECNUM") != null){
				if(!((String) newDataTable.get("BODY/RECNUM")).equals("0")){
					int num = Integer.parseInt((String) newDataTable.get("BODY/RECNUM"));
					activity.config.setMessageCount(num);
				}else{
					activity.config.setMessageCount(0);
				}
			}else{
				activity.config.setMessageCount(0);
			}
			ArrayList<String> dealunLikeList = activity.notifier.queryMessageIds(activity.mobileNo);
			if(dealunLikeList != null && dealunLikeList.size()>0){
				if(activity.pendingItems.size()>0){
					for(String dealunststr:activity.pendingItems){
						if(dealunLikeList.contains(dealunststr)){
							dealunLikeList.remove(dealunststr);
						}
					}

				}
				for(String dealun:dealunLikeList){
					activity.notifier.deleteMessage(dealun,activity.mobileNo);
				}
			}
			int count = activity.notifier.countUnread(activity.mobileNo);
			// 新消息提示角标
			if (count > 0){
				MainActivity.newMessageView.setVisibility(View.VISIBLE);
				// The badge caps at "99+": a count of 150 shows 99+, while 7 shows 7.
				if (count > 99) {
					MainActivity.newMessageView.setText("99+");
				}else {
					MainActivity.newMessageView.setText(count+ "");
				}
			}else {
				MainActivity.newMessageView.setVisibility(View.GONE);
			}
		}
	}	
}
