/*
 * Handles an order-list response for MainActivity. On what 0 it replaces pendingItems with the
 * returned order numbers, stores new ones through notifier, and saves REC_NUM as the order count.
 * The rest runs only while config reports the list as not yet loaded, and it sets that flag first.
 * If the activity has not refreshed, it then starts the protocol and game checks. Otherwise it
 * prunes notifier entries and updates the unread badge.
 */
package com.melnorel.activity;

import android.os.Message;
import android.view.View;

import com.talrolor.pay.ui.PayMessageHandler;
import com.talrolor.pay.util.PayUtil;

import java.util.ArrayList;
import java.util.Hashtable;

final class OrderListHandler extends PayMessageHandler {

	final MainActivity activity;

	private OrderListHandler(MainActivity activity) {
		this.activity = activity;
	}

	OrderListHandler(MainActivity activity, byte b) {
		this(activity);
	}

	@Override
	@SuppressWarnings("unchecked")
	public final  void handleMessage(final Message msg) {
		super.handleMessage(msg);

		Hashtable data = (Hashtable) msg.obj;
		if (msg.what ==  0) {
			Hashtable newDataTable = PayUtil.ensureStringArrays(data, new String[]{"BODY/REC/ORDNO"});
			String[] orderNo = (String[]) newDataTable.get("BODY/REC/ORDNO");
			if(orderNo!=null){
				// pendingItems is cleared only when orders were returned, so a response without
				// ORDNO leaves the previous IDs in place.
				activity.pendingItems.clear();
				for(String str:orderNo){
					if(activity.notifier.existsMessage(str,activity.mobileNo) == 0){
						activity.notifier.insertMessage(str,activity.mobileNo);
					}
					activity.pendingItems.add(str);
				}
			}
			// A missing or "0" REC_NUM gives an order count of 0; any other text is parsed as an
			// int.
			if(newDataTable.get("BODY/REC_NUM") != null){
				if(!((String) newDataTable.get("BODY/REC_NUM")).equals("0")){
					int num = Integer.parseInt((String) newDataTable.get("BODY/REC_NUM"));
					activity.config.setOrderCount(num);
				}else{
					activity.config.setOrderCount(0);
				}
			}else{
				activity.config.setOrderCount(0);
			}
			if (!activity.config.isOrderListLoaded()){
				activity.config.setOrderListLoaded(true);
				if (!activity.refreshed){

					activity.doAnsynCheckClientProtocol();
					activity.doCheckDownGames();
				}else{
					ArrayList<String> dealunLikeList = activity.notifier.queryMessageIds(activity.mobileNo);
					if(dealunLikeList != null && dealunLikeList.size()>0){
						// Non-numeric stored IDs are removed from the candidate list, so they are
						// never deleted below; only numeric IDs absent from pendingItems are
						// deleted.
						ArrayList<String> d = new ArrayList<String>();
						for(String str:dealunLikeList){
							if(!MainActivity.isNumeric(str))
								d.add(str);
						}
						dealunLikeList.removeAll(d);
					}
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
	}
}
