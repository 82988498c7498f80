/*
 * Turns an order-number query reply, delivered as a Hashtable in a Message, into list rows on
 * AdvanedSearchRetActivity. A what of 0 carries the reply, 4 reports a busy network and 10 passes
 * true to the network check. Without error info, the page, total and per-page counts are read from
 * the reply. Each record's order number, date, amount and payment status become an OrderInfo row,
 * and the page is appended to the accumulated list behind a shared adapter.
 */
package com.melnorel.activity.tradingrecord;

import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.talrolor.pay.ui.DialogUtil;
import com.talrolor.pay.ui.PayMessageHandler;
import com.talrolor.pay.ui.PayUtil;
import com.talrolor.pay.util.UiHelper;

import java.util.HashMap;
import java.util.Hashtable;

/**
 * 
 * 订单号查询记录
 * 
 * @ClassName: OrderNoRecordHandler
 */
final class OrderNoRecordHandler extends PayMessageHandler {
	/**
	 * Owning screen; its paging counters, lists, adapter and views are changed directly here.
	 */
	final AdvanedSearchRetActivity activity;

	OrderNoRecordHandler(AdvanedSearchRetActivity s) {
		activity = s;
	}

	OrderNoRecordHandler(AdvanedSearchRetActivity s, byte byte0) {
		this(s);
	}

	@Override
	public final void handleMessage(Message message) {
		super.handleMessage(message);
		Hashtable response = (Hashtable) message.obj;

		if (message.what == 0) {

			// Checked before the error info, so this response code wins even when an error message
			// is also present.
			if ("CLI99990".equals(response.get("HEAD/RSPCD"))) {
				activity.showDialogVerification(activity);

			} else {
				// 若返回信息不为空，则说明出现异常
				String s = (String) response.get("BODY/ERRORINFO");
				
				if (s != null && !"".equals(s)) {
					// 错误消息中出现重新登录字样则提示用户重新登录
					if (s.indexOf("重新登录") != -1) {
						// Lists are cleared before the session-timeout flow so old rows do not
						// stay visible.
						activity.clearRecords();
						activity.doSessionOutTime(activity);
					} else {
						DialogUtil.showAlert(activity, "温馨提示", s);

					}
				} else {
					// The page number advances on every reply without error info, including an
					// empty one.
					activity.pageNo++;
					// Each counter keeps its previous value unless its field is present and
					// non-empty.
					if (response.get("BODY/PAGCNT") != null
							&& !response.get("BODY/PAGCNT").equals("")) {
						activity.pageCount = (Integer.valueOf((String) response
								.get("BODY/PAGCNT")));
					}

					if (response.get("BODY/TOTRECNUM") != null
							&& !response.get("BODY/TOTRECNUM").equals("")) {
						activity.totalCount = (Integer.valueOf((String) response
								.get("BODY/TOTRECNUM")));
					}

					if (response.get("BODY/RECNUM") != null
							&& !response.get("BODY/RECNUM").equals("")) {
						activity.recordCount = (Integer.valueOf((String) response
								.get("BODY/RECNUM")));
					}

					System.out.println("总页数\t----"
							+ response.get("BODY/PAGCNT"));
					System.out.println("总笔数\t----"
							+ response.get("BODY/TOTRECNUM"));

					// totalCount is a boxed Integer and is checked for null before unboxing.
					if (null != activity.totalCount && activity.totalCount != 0) {
						String currentPage = (String) response.get("BODY/PAGNO");// 当前页数
						String total = (String) response.get("BODY/TOTRECNUM");// 总记录条数
						String pageCount = (String) response.get("BODY/PAGCNT");// 总页数

						System.out.println("当前页数\t----" + currentPage);
						System.out.println("当前笔数\t----" + activity.recordCount + "");
						System.out.println("总笔数\t----" + total);
						System.out.println("总页数\t----" + pageCount);

						// 将数据容器转成数组
						String[] ordno;// 订单号
						String[] orddt;// 交易时间
						String[] txnamt;// 交易金额
						String[] paysstsnm;// 支付状态
						
						// 当本页记录数为1时 生成数组赋值
						if (activity.recordCount == 1) {
							ordno = new String[1];// 订单号
							orddt = new String[1];// 交易时间
							txnamt = new String[1];// 交易金额
							paysstsnm = new String[1];
							ordno[0] = (String) response.get("BODY/REC/ORDNO");
							orddt[0] = (String) response.get("BODY/REC/ORDDT");
							txnamt[0] = (String) response.get("BODY/REC/TXNAMT");
							paysstsnm[0] = (String) response
									.get("BODY/REC/PAYSTSNM");

						} else {
							ordno = (String[]) response.get("BODY/REC/ORDNO");
							orddt = (String[]) response.get("BODY/REC/ORDDT");
							txnamt = (String[]) response.get("BODY/REC/TXNAMT");
							paysstsnm = (String[]) response
									.get("BODY/REC/PAYSTSNM");

						}
						
						// A null or empty order-number array hides the loading view and shows a
						// toast, without clearing pageItems or refreshing the adapter.
						if ((ordno != null) && (ordno.length != 0)) {
							activity.pageItems.clear();
							// The row count comes from the order-number array; the other three
							// arrays are read at the same index.
							for (int i = 0; i < ordno.length; i++) {
								HashMap map = new HashMap();
								OrderInfo bean = new OrderInfo();
								bean.setTradeTime(PayUtil
										.formatDateString(orddt[i]));// 交易时间
								// The amount is shown as received with 元 appended; unlike the
								// order list, it is not rescaled.
								bean.setTradeNote(txnamt[i] + "元");// 交易金额
								bean.setOrderRef(ordno[i]);// 订单号
								bean.setPayeeName(paysstsnm[i]);// 支付状态说明
								// Every row on the page gets the same remark: the trade_type extra
								// from the Intent that started the activity.
								bean.setRemark(activity.getIntent()
										.getStringExtra("trade_type"));
								map.put("tradeBean", bean);
								activity.pageItems.add(map);

							}
							// allItems keeps all pages loaded so far; the adapter over it is
							// created once on the first page with rows, then only notified.
							activity.allItems.addAll(activity.pageItems);
							if (activity.adapter == null) {
								activity.adapter = new TradeRecordAdapter2(activity,
										activity, activity.allItems);
								activity.listView.setAdapter(activity.adapter);
							}

							activity.adapter.notifyDataSetChanged();

							activity.loadingView.setVisibility(View.GONE);
						} else {
							activity.loadingView.setVisibility(View.GONE);
							UiHelper.showToastWithDuration(activity,"暂无记录", Toast.LENGTH_LONG);
						}
					} else {
						// A missing or zero total hides the loading view, shows a toast and
						// refreshes any existing adapter over the unchanged allItems.
						if (activity.loadingView.getVisibility() == View.VISIBLE)
							activity.loadingView.setVisibility(View.GONE);
						UiHelper.showToastWithDuration(activity,"暂无记录", Toast.LENGTH_LONG);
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
			activity.setNetWork(activity, true);
		}
	}
}
