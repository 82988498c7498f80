/*
 * Turns one page of lottery trade records, delivered as a Hashtable in a Message, into list rows
 * on AdvanedSearchRetActivity. A what of 0 carries the reply, 4 reports a busy network and 10
 * passes true to the activity's network check. A reply without error info updates the activity's
 * paging counters and builds one OrderInfo per record. Those rows are appended to the accumulated
 * item list behind a shared adapter. Error info either starts the session-timeout flow or is shown
 * as an alert.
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
 * 彩票交易记录
 * 
 * @ClassName: LotteryRecordHandler2
 */
final class LotteryRecordHandler2 extends PayMessageHandler
{
	/**
	 * Owning screen; the handler reads and writes its paging counters, item lists, adapter and
	 * views directly.
	 */
	final AdvanedSearchRetActivity activity;

	LotteryRecordHandler2(AdvanedSearchRetActivity s)
	{
		activity = s;
	}

	LotteryRecordHandler2(AdvanedSearchRetActivity s, byte byte0) {
		this(s);
	}

	@Override
	public final void handleMessage(Message message) {
		super.handleMessage(message);
		// Keys are slash paths such as HEAD/RSPCD; values are String, or String[] when a field
		// repeats.
		Hashtable response = (Hashtable) message.obj;

		if (message.what == 0) {

			// This response code is checked before any error info, so it wins even when
			// BODY/ERRORINFO is also set.
			if ("CLI99990".equals(response.get("HEAD/RSPCD"))) {
				activity.showDialogVerification(activity);

			} else {
				// 若返回信息不为空，则说明出现异常
				String s = (String) response.get("BODY/ERRORINFO");
				if (s != null && !"".equals(s)) {
					// 错误消息中出现重新登录字样则提示用户重新登录
					if (s.indexOf("重新登录") != -1) {
						// Records are cleared before the session-timeout flow, so rows from the
						// old login do not stay in the lists.
						activity.clearRecords();
						activity.doSessionOutTime(activity);
					} else {
						DialogUtil.showAlert(activity, "温馨提示", s);

					}
				} else {

					// The page number advances whenever the reply has no error info, including a
					// reply with zero records.
					activity.pageNo++;
					// Each counter is overwritten only when its field is present and non-empty;
					// otherwise the previous page's value stays.
					if (response.get("BODY/PAGCNT") != null
							&& !((String) response.get("BODY/PAGCNT"))
									.equals("")) {
						activity.pageCount = (Integer.valueOf((String) response
								.get("BODY/PAGCNT")));
					}

					if (response.get("BODY/TOTRECNUM") != null
							&& !((String) response.get("BODY/TOTRECNUM"))
									.equals("")) {
						activity.totalCount = (Integer.valueOf((String) response
								.get("BODY/TOTRECNUM")));
					}

					if (response.get("BODY/RECNUM") != null
							&& !((String) response.get("BODY/RECNUM"))
									.equals("")) {
						activity.recordCount = (Integer.valueOf((String) response
								.get("BODY/RECNUM")));
					}

					System.out.println("总页数\t----"
							+ response.get("BODY/PAGCNT"));
					System.out.println("总笔数\t----"
							+ response.get("BODY/TOTRECNUM"));

					// totalCount is a boxed Integer, so it is checked for null before the zero
					// comparison unboxes it.
					if (null != activity.totalCount && activity.totalCount != 0) {
						String currentPage = (String) response.get("BODY/PAGNO");// 当前页数
						String total = (String) response.get("BODY/TOTRECNUM");// 总记录条数
						String pageCount = (String) response.get("BODY/PAGCNT");// 总页数

						System.out.println("当前页数\t----" + currentPage);
						System.out.println("当前笔数\t----" + activity.recordCount + "");
						System.out.println("总笔数\t----" + total);
						System.out.println("总页数\t----" + pageCount);

						// 将数据容器转成数组
						String[] lotteryName;// 彩种名称
						String[] isssueNum;// 彩种期号
						String[] tradeMoney;// 交易金额
						String[] orderId;// 订单号
						String[] createDate;// 创建时间
						String[] lotterId;// 彩种id
						String[] orderType;// 订单类型
						String[] prizeMoney;// 获奖金额

						// 当本页记录数为1时 生成数组赋值
						if (activity.recordCount == 1) {
							lotteryName = new String[1];// 彩种名称
							isssueNum = new String[1];// 彩种期号
							tradeMoney = new String[1];// 交易金额
							orderId = new String[1];// 订单号
							createDate = new String[1];// 创建时间
							lotterId = new String[1];// 彩种id
							orderType = new String[1];// 订单类型
							prizeMoney = new String[1];// 获奖金额
							lotteryName[0] = (String) response
									.get("BODY/REC/LOTTERYNAME");
							isssueNum[0] = (String) response
									.get("BODY/REC/ISSUENUM");
							tradeMoney[0] = (String) response
									.get("BODY/REC/TRADEMONEY");
							orderId[0] = (String) response.get("BODY/REC/ORDERID");
							createDate[0] = (String) response
									.get("BODY/REC/CREATEDATE");
							lotterId[0] = (String) response
									.get("BODY/REC/IOTTERYID");
							orderType[0] = (String) response
									.get("BODY/REC/ORDERTYPE");
							prizeMoney[0] = (String) response
									.get("BODY/REC/PRIZEMONEY");

						} else {

							lotteryName = (String[]) response
									.get("BODY/REC/LOTTERYNAME");
							isssueNum = (String[]) response
									.get("BODY/REC/ISSUENUM");
							tradeMoney = (String[]) response
									.get("BODY/REC/TRADEMONEY");
							orderId = (String[]) response.get("BODY/REC/ORDERID");
							createDate = (String[]) response
									.get("BODY/REC/CREATEDATE");
							lotterId = (String[]) response
									.get("BODY/REC/IOTTERYID");
							orderType = (String[]) response
									.get("BODY/REC/ORDERTYPE");
							prizeMoney = (String[]) response
									.get("BODY/REC/PRIZEMONEY");

						}

						// pageItems holds only the current page, while allItems keeps every page
						// loaded so far.
						activity.pageItems.clear();
						// All eight arrays are read at the index bounded by the length of
						// lotteryName.
						for (int i = 0; i < lotteryName.length; i++) {
							HashMap map = new HashMap();
							OrderInfo bean = new OrderInfo();
							// Appends 元 unless the value already ends with it: "5.00" becomes
							// 奖金:5.00元, while "5.00元" is kept as is.
							if (!(prizeMoney[i]
									.lastIndexOf("元") == (prizeMoney[i].length() - 1))) {
								bean.setTradeNote("奖金:" + prizeMoney[i] + "元");
							} else {
								bean.setTradeNote("奖金:" + prizeMoney[i]);
							}
							// An unsettled prize overrides the note set above and is shown without
							// the currency suffix.
							if (prizeMoney[i].equals("未结")) {
								bean.setTradeNote("奖金:" + prizeMoney[i]);
							}
							// Any zero form, with or without 元, replaces both the type and the
							// note with 未中奖; any other value keeps the raw prize string as the
							// type.
							if (prizeMoney[i].equals("0.00")
									|| prizeMoney[i].equals("0.0")
									|| prizeMoney[i].equals("0")
									|| prizeMoney[i].equals("0.00元")
									|| prizeMoney[i].equals("0.0元")
									|| prizeMoney[i].equals("0元")) {
								bean.setTransactionType("未中奖");
								bean.setTradeNote("未中奖");
							} else {
								bean.setTransactionType(prizeMoney[i]);
							}

							bean.setOrderRef(orderId[i]);// 订单号
							if (isssueNum[i] != null) {
								bean.setPayeeName(isssueNum[i] + "期");
							} else {
								bean.setPayeeName("");
							}

							bean.setRemark(lotteryName[i] + "-" + orderType[i]
									+ "(" + tradeMoney[i] + "元)");// 彩种名称-玩法
							bean.setTradeTime(createDate[i]);
							bean.setAmount(lotterId[i]);
							bean.setStartDate(PayUtil
									.getProductType(orderType[i]));
							map.put("tradeBean", bean);
							activity.pageItems.add(map);

						}

						activity.allItems.addAll(activity.pageItems);
						// The adapter is created and bound to listView only on the first page that
						// has records; it wraps allItems, so later pages only notify.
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
						UiHelper.showToastWithDuration(activity,"暂无交易记录", Toast.LENGTH_LONG);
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
