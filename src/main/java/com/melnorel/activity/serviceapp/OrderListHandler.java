/*
 * Handles each page of the order-list reply for ChargeOutAc. On success it advances currentPage,
 * keeps the first page and record totals it sees, turns the parallel record arrays into display
 * maps appended to itemList, and creates or refreshes the MoneyDataAdapter. A page with no records
 * replaces the screen with ChargeMadefkAc. For errors and codes 4 and 10, activity.loaded chooses
 * between doError or setNetWork(true), followed by clearLoaded, and a plain alert or
 * setNetWork(false).
 */
package com.melnorel.activity.serviceapp;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.melnorel.R;
import com.talrolor.pay.ui.DialogUtil;
import com.talrolor.pay.ui.PayMessageHandler;
import com.talrolor.pay.util.PayUtil;

import java.util.HashMap;
import java.util.Hashtable;

/**
 * 查询交易订单列表消息处理
 */
final class OrderListHandler extends PayMessageHandler {
    final ChargeOutAc activity;

    OrderListHandler(ChargeOutAc activity) {
		this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handleMessage(Message message) {
	super.handleMessage(message);

	Hashtable<String, String> table = (Hashtable<String, String>) message.obj;
	if (message.what == 0) {
	    if ("CLI99990".equals(table.get("HEAD/RSPCD"))) {
	    	activity.showDialogVerification(activity);
	    }else{
		// 当表头有错误信息时，直接弹出提示
		String errorInfo = table.get("BODY/ERRORINFO");
		if (errorInfo == null || "".equals(errorInfo)) {
		    // ChargeOutRefreshHandler compares this against pageCount to decide whether to request
		    // another page.
		    activity.currentPage = activity.currentPage + 1;// 每次加载完一页数据，都自增
		    // pageCount and totalCount are set only while still 0, so later pages do not overwrite
		    // the first values.
		    if (activity.pageCount == 0 && table.get("BODY/PAGCNT") != null) {
			activity.pageCount = Integer
				.valueOf(table.get("BODY/PAGCNT"));
		    }
		    if (activity.totalCount == 0
			    && table.get("BODY/TOTRECNUM") != null) {
			activity.totalCount = Integer.valueOf(table
				.get("BODY/TOTRECNUM"));
		    }
		    // recordCount is replaced on every page; without "BODY/RECNUM" the previous page's
		    // count remains.
		    if (table.get("BODY/RECNUM") != null) {
			activity.recordCount = Integer.valueOf(table
				.get("BODY/RECNUM"));
		    }
		    
		    System.out.println("总页数 =-======>>> " + activity.pageCount);
		    System.out.println("总笔数 =-======>>> " + activity.totalCount);

		    // The early return finishes the activity before the loading bar is hidden.
		    if (activity.recordCount == 0) {
			//暂无数据切换界面，添加充值
			TextView accChange = (TextView)activity.findViewById(R.id.sk);
			accChange.setText("");
			accChange.setVisibility(View.GONE);
			Intent intent = new Intent(activity, ChargeMadefkAc.class);
			activity.startActivity(intent);
			activity.finish();
			return;
		    }

		    String[] keys = { "BODY/REC/ORDNO",// 订单号
			    "BODY/REC/OPPMBLNO", // 对方手机号码
			    "BODY/REC/ORDDT", // 订单日期
			    "BODY/REC/ORDTM",// 订单时间
			    "BODY/REC/TRNNM",
				"BODY/REC/PAYDT", // 付款日期
			    "BODY/REC/TXNAMT", // 交易金额
			    "BODY/REC/ORDSTS",			    
			    "BODY/REC/TRCVNM"
			    };
		    Hashtable<String, Object> indicatorTable = PayUtil
			    .ensureStringArrays(table, keys);

		    activity.orderNos = (String[]) indicatorTable.get("BODY/REC/ORDNO");// 订单号
		    activity.payPhones = (String[]) indicatorTable.get("BODY/REC/OPPMBLNO");// 对方手机号码
		    activity.orderDates = (String[]) indicatorTable.get("BODY/REC/ORDDT");// 日期
		    activity.orderTimes = (String[]) indicatorTable.get("BODY/REC/ORDTM");// 时间
		    activity.receiverNames = (String[]) indicatorTable.get("BODY/REC/TRCVNM");//收款人
		    activity.payDates = (String[]) indicatorTable.get("BODY/REC/PAYDT");// 付款日期
		    activity.amounts = (String[]) indicatorTable.get("BODY/REC/TXNAMT");// 金额
		    activity.statuses = (String[]) indicatorTable.get("BODY/REC/ORDSTS");// 订单状态
		    
		    // tempList holds only this page's rows, while itemList keeps growing across pages.
		    activity.tempList.clear(); 

		    // The record arrays are walked in parallel, indexed by the length of payPhones.
		    for (int i = 0; i < activity.payPhones.length; i++) {
				HashMap<String, Object> map = new HashMap<String, Object>();
				String nm = "";
				if(activity.receiverNames[i] != null && activity.receiverNames[i].length()>0){
					// Only the last character of the receiver name is shown; "ABC" becomes "(*C)".
					nm = "(*" + activity.receiverNames[i].substring(activity.receiverNames[i].length() -1, activity.receiverNames[i].length()) + ")";
				}
				
				// Status "W6" selects the "向您收款" wording; any other status selects "您向…付款".
				if (activity.statuses[i].equals("W6")) {
					map.put("info_money",
							activity.payPhones[i] + nm + "向您收款："
									+ activity.amounts[i] +"元");
				} else {
					map.put("info_money", "您向" + activity.payPhones[i] + nm + "付款："
							+ activity.amounts[i] +"元");
				}
					map.put("info_data", ChargeOutAc.formatDate(activity.payDates[i]));
				map.put("ordno", activity.orderNos[i]);
				activity.tempList.add(map);
		    }
		    
		    activity.itemList.addAll(activity.tempList);

		    // The adapter is created once over itemList; later pages only call notify.
		    if (activity.adapter == null) {
			activity.adapter = new MoneyDataAdapter(activity, activity.itemList);
			activity.listView.setAdapter(activity.adapter);
		    }
		    activity.adapter.notifyDataSetChanged();
		} else if (errorInfo.indexOf("重新登录") >= 0) {
			// requestRefresh is called before doSessionOutTime.
			ChargeOutAc.requestRefresh(activity);
		    activity.doSessionOutTime(activity);
		} else {
		    // When loaded is set, the error goes to doError and the flag is cleared with
		    // clearLoaded; otherwise a plain alert is shown.
		    if (activity.loaded) {
				activity.doError(activity, errorInfo, true);
				ChargeOutAc.clearLoaded(activity);
		    } else {
			
			DialogUtil.showAlert(activity, "温馨提示", errorInfo);
		    }
		}
		// 隐藏加载视图
		activity.loadingBar.setVisibility(View.GONE);
	    }
		} else if (message.what == 4) {
		    if (activity.loaded) {
				activity.doError(activity, "网络忙，请稍后再试...", true);
				ChargeOutAc.clearLoaded(activity);
		    } else {
			
			DialogUtil.showAlert(activity, "温馨提示", "网络忙，请稍后再试...");
		    }

		} else if (message.what == 10) {

		    // With loaded set, setNetWork gets true and the flag is cleared; otherwise it gets
		    // false.
		    if (activity.loaded) {
			activity.setNetWork(activity, true);
			ChargeOutAc.clearLoaded(activity);
		    } else {
			activity.setNetWork(activity, false);
		    }
		}
    }
}
