/*
 * Turns an order-query reply, delivered as a Hashtable in a Message, into list rows on
 * AdvanedSearchRetActivity. It handles the response code, error info and message codes like the
 * other record handlers, except that what 10 passes false to the network check. The page count is
 * derived from the record total at ten rows per page. Each order's amount is rescaled from a
 * whole-number field into a two-decimal string before the page is appended to the activity's
 * accumulated list.
 */
package com.melnorel.activity.tradingrecord;

import android.os.Message;
import android.view.View;

import com.talrolor.pay.ui.DialogUtil;
import com.talrolor.pay.ui.PayMessageHandler;
import com.talrolor.pay.ui.PayUtil;
import com.talrolor.pay.util.UiHelper;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Hashtable;

/**
 * 
 * 订单查询记录
 * 
 * @ClassName: OrderListHandler
 */
final class OrderListHandler extends PayMessageHandler {
	/**
	 * Owning screen whose counters, lists, adapter and views this handler updates.
	 */
	final AdvanedSearchRetActivity activity;

	OrderListHandler(AdvanedSearchRetActivity s) {
		activity = s;
	}

	OrderListHandler(AdvanedSearchRetActivity s, byte byte0) {
		this(s);
	}

	@Override
	public final void handleMessage(Message message) {
		super.handleMessage(message);
		Hashtable response = (Hashtable) message.obj;

		if (message.what == 0) {

			if ("CLI99990".equals(response.get("HEAD/RSPCD"))) {
				activity.showDialogVerification(activity);

			} else {
				// 若返回信息不为空，则说明出现异常
				String s = (String) response.get("BODY/ERRORINFO");
				if (s != null && !"".equals(s)) {
					// 错误消息中出现重新登录字样则提示用户重新登录
					if (s.indexOf("重新登录") != -1) {
						activity.clearRecords();
						activity.doSessionOutTime(activity);
					} else {
						DialogUtil.showAlert(activity, "温馨提示", s);

					}
				} else {

					// Advances on every reply without error info, even one with no records.
					activity.pageNo++;

					if (response.get("BODY/RECORDTOTAL") != null
							&& !((String) response.get("BODY/RECORDTOTAL"))
									.equals("")) {
						// Only the total comes from the reply; pageCount is computed from it
						// below.
						activity.totalCount = (Integer.valueOf((String) response
								.get("BODY/RECORDTOTAL")));
					}

					// 每页10条，计算总页数
					if (activity.totalCount > 0) {
						// Ceiling division: 25 records gives 25/10+1 = 3 pages, 30 gives exactly
						// 3, and a total of zero or less gives 0.
						if (activity.totalCount % 10 == 0) {
							activity.pageCount = activity.totalCount / 10;
						} else {
							activity.pageCount = activity.totalCount / 10 + 1;
						}
					} else {
						activity.pageCount = 0;
					}

					// Rows are built only for a non-null, non-zero total; otherwise a toast
					// reports that there are no records.
					if (null != activity.totalCount && activity.totalCount != 0) {
						response.get("BODY/RECORDTOTAL");

						String[] keys = new String[6];
						keys[0] = "BODY/ORDER/ORDERDATE";// 交易日期
						keys[1] = "BODY/ORDER/ORDERTIME";// 交易时间
						keys[2] = "BODY/ORDER/TOTALAMOUNT";// 总金额，无小数点
						keys[3] = "BODY/ORDER/ORDERRESULT";// 交易结果
						keys[4] = "BODY/ORDER/ORDERID";// 订单号
						keys[5] = "BODY/ORDER/PRONAME";// 产品名称
						// The six keys go to ensureStringArrays, and each field is then read from
						// its result and cast to String[] in the same key order.
						Hashtable response2 = com.talrolor.pay.util.PayUtil.ensureStringArrays(response,
								keys);
						// 将数据容器转成数组
						String[] orddt = (String[]) response2
								.get(keys[0]);// 交易日期
						response2.get(keys[1]);
						String[] totalAmount = (String[]) response2
								.get(keys[2]);// 交易金额
						String[] txnResult = (String[]) response2
								.get(keys[3]);// 支付状态
						String[] orderId = (String[]) response2.get(keys[4]);// 订单号
						String[] prodNameArray = (String[]) response2
								.get(keys[5]);// 产品名称

						activity.pageItems.clear();
						// The row count comes from the order-id array; the other arrays are read
						// at the same index.
						for (int i = 0; i < orderId.length; i++) {
							HashMap map = new HashMap();
							OrderInfo bean = new OrderInfo();
							bean.setTradeTime(PayUtil
									.formatDateString(orddt[i]));// 交易时间
							DecimalFormat df = new DecimalFormat("##0.00");
							// Amounts arrive in hundredths: "1234" becomes 12.34 and displays as
							// 12.34元, "5" becomes 0.05元; trim strips the surrounding whitespace
							// that BigDecimal would reject.
							BigDecimal amt = new BigDecimal(totalAmount[i].trim()).movePointLeft(2);
							bean.setTradeNote(df.format(amt) + "元");// 交易金额
							bean.setPayeeName(PayUtil
									.getOrderStatusMessage(txnResult[i]));// 交易结果
							bean.setOrderRef(orderId[i]);// 订单号
							bean.setRemark(prodNameArray[i]);// 产品名称
							map.put("tradeBean", bean);
							activity.pageItems.add(map);

						}

						// allItems accumulates every page; the adapter over it is created and
						// bound once, then only notified.
						activity.allItems.addAll(activity.pageItems);
						if (activity.adapter == null) {
							activity.adapter = new TradeRecordAdapter2(activity,
									activity, activity.allItems);
							activity.listView.setAdapter(activity.adapter);
						}

						activity.adapter.notifyDataSetChanged();

						activity.loadingView.setVisibility(View.GONE);
					} else {
						if (activity.loadingView.getVisibility() == View.VISIBLE)
							activity.loadingView.setVisibility(View.GONE);
						UiHelper.showToastWithDuration(activity,"暂无记录", 2);
						if (activity.adapter != null) {
							activity.adapter.notifyDataSetChanged();
						}
					}

				}
			}
		} else if (message.what == 4) {
			if (activity.loadingView != null
					&& activity.loadingView.getVisibility() == View.VISIBLE) {
				activity.loadingView.setVisibility(View.GONE);
			}
			DialogUtil.showAlert(activity, "温馨提示", "网络忙，请稍后再试...");
		} else if (message.what == 10) {
			// 检测网络连接
			activity.setNetWork(activity, false);
		}
	}
}
