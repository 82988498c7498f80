/*
 * Turns a server reply into list rows for AdvanedSearchRetActivity; the reply arrives in msg.obj
 * as a Hashtable with slash-separated keys. For what 0 it checks the response code and then the
 * error text, updates the activity's page counters and builds one OrderInfo per record, choosing
 * which keys fill which fields by the activity's spiPosition. New rows are appended to allItems,
 * which TradeRecordAdapter2 displays. What 4 reports a busy network and what 10 calls setNetWork.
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

final class SearchResultHandler extends PayMessageHandler {
	final AdvanedSearchRetActivity activity;

	SearchResultHandler(AdvanedSearchRetActivity activity) {
	
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		// msg.obj is cast before what is checked, so messages 4 and 10 must also carry a Hashtable
		// or null; any other object throws ClassCastException.
		final Hashtable ht = (Hashtable) msg.obj;
		if (msg.what == 0) {
			// Response code CLI99990 is handled only by showing the verification dialog; counters
			// and rows stay as they were.
			if ("CLI99990".equals((String) ht.get("HEAD/RSPCD"))) {
				this.activity.showDialogVerification(this.activity);
			} else {
				final String errorInfo = (String) ht.get("BODY/ERRORINFO");
				// A missing or empty error text means success; otherwise the text decides between
				// relogin and an alert.
				if ((errorInfo == null) || ("".equals(errorInfo))) {
					// pageNo advances on every successful reply, even one with no records.
					this.activity.pageNo += 1;
					// Each counter is overwritten only when its key has a non-empty value, so an
					// absent key keeps the previous page's number; a non-numeric value throws
					// NumberFormatException.
					if ((ht.get("BODY/PAGCNT") != null)
							&& (!((String) ht.get("BODY/PAGCNT")).equals(""))) {
						this.activity.pageCount = Integer.valueOf((String) ht
								.get("BODY/PAGCNT"));
					}
					if ((ht.get("BODY/TOTRECNUM") != null)
							&& (!((String) ht.get("BODY/TOTRECNUM"))
									.equals(""))) {
						this.activity.totalCount = Integer.valueOf((String) ht
								.get("BODY/TOTRECNUM"));
					}
					if ((ht.get("BODY/RECNUM") != null)
							&& (!((String) ht.get("BODY/RECNUM")).equals(""))) {
						this.activity.recordCount = Integer.valueOf((String) ht
								.get("BODY/RECNUM"));
					}

					System.out.println("总页数\t----" + ht.get("BODY/PAGCNT"));
					System.out
							.println("总笔数\t----" + ht.get("BODY/TOTRECNUM"));
					// A null or zero total shows the no-records toast and refreshes any existing
					// adapter without touching its rows.
					if ((this.activity.totalCount == null)
							|| (this.activity.totalCount.intValue() == 0)) {
						if (this.activity.loadingView.getVisibility() == View.VISIBLE) {
							this.activity.loadingView.setVisibility(View.GONE);
						}
						UiHelper.showToastWithDuration(this.activity, "暂无记录",
								Toast.LENGTH_LONG);

						if (this.activity.adapter != null) {
							this.activity.adapter.notifyDataSetChanged();
						}
					} else {
						final String pageno = (String) ht.get("BODY/PAGNO");
						final String total = (String) ht
								.get("BODY/TOTRECNUM");
						final String pageCount = (String) ht.get("BODY/PAGCNT");

						System.out.println("当前页数\t----" + pageno);
						System.out.println("当前笔数\t----"
								+ String.valueOf(this.activity.recordCount));
						System.out.println("总笔数\t----" + total);
						System.out.println("总页数\t----" + pageCount);
						// Every list starts null; only the ones used by the current spiPosition
						// get filled.
						String orderList[] = null;
						String amountList[] = null;
						String orderDateList[] = null;
						String txnStsList[] = null;
						String orderStsList[] = null;
						String ordStsNmList[] = null;
						String creDtLists[] = null;
						String busTypeList[] = null;
						String continueObject[] = null;
						String trcvNmList[] = null;
						String oppMblLists[] = null;
						String tRequIdLists[] = null;
						String trnNmLists[] = null;
						String platDate1032LIST[] = null;
						String tPayAccIdLIST[] = null;
						String tOrderAmtLIST[] = null;
						String orderIDLIST[] = null;
						// a single record arrives as plain strings, several as string arrays
						if (this.activity.recordCount.intValue() == 1) {
							// Wrapping each single value in a one-element array lets the row loop
							// below treat both reply shapes alike.
							orderList = new String[1];
							amountList = new String[1];
							orderDateList = new String[1];
							txnStsList = new String[1];
							orderStsList = new String[1];
							ordStsNmList = new String[1];

							orderList[0] = ((String) ht
									.get("BODY/REC/ORDNO"));
							amountList[0] = ((String) ht
									.get("BODY/REC/TXNAMT"));
							orderDateList[0] = ((String) ht.get("BODY/REC/ORDDT"));
							txnStsList[0] = ((String) ht.get("BODY/REC/TXNSTS"));
							orderStsList[0] = ((String) ht
									.get("BODY/REC/ORDSTS"));
							ordStsNmList[0] = ((String) ht
									.get("BODY/REC/TXNSTSNM"));
							ordStsNmList[0] = ((String) ht
									.get("BODY/REC/ORDSTSNM"));

							// Position 0 also reads creation date, business type name and the
							// CONTINUE value; positions 2, 3 and 6 each read their own extra keys.
							if (this.activity.spiPosition.equals("0")) {
								creDtLists = new String[1];
								continueObject = new String[1];
								busTypeList = new String[1];

								creDtLists[0] = ((String) ht
										.get("BODY/REC/CREDT"));
								busTypeList[0] = ((String) ht
										.get("BODY/REC/BUSTYPNM"));
								continueObject[0] = ((String) ht
										.get("BODY/REC/CONTINUE"));
							}

							if (this.activity.spiPosition.equals("2")) {
								trcvNmList = new String[1];
								oppMblLists = new String[1];

								trcvNmList[0] = ((String) ht
										.get("BODY/REC/TRCVNM"));
								oppMblLists[0] = ((String) ht
										.get("BODY/REC/OPPMBLNO"));
							} else if (this.activity.spiPosition.equals("3")) {
								tRequIdLists = new String[1];
								trnNmLists = new String[1];

								tRequIdLists[0] = ((String) ht
										.get("BODY/REC/MBLNO"));
								trnNmLists[0] = ((String) ht
										.get("BODY/REC/TRNNM"));
							} else if (this.activity.spiPosition.equals("6")) {
								platDate1032LIST = new String[1];
								tPayAccIdLIST = new String[1];
								tOrderAmtLIST = new String[1];
								orderIDLIST = new String[1];

								platDate1032LIST[0] = ((String) ht
										.get("BODY/REC/LOTTERYNAME"));
								tPayAccIdLIST[0] = ((String) ht
										.get("BODY/REC/ISSUENUM"));
								tOrderAmtLIST[0] = ((String) ht
										.get("BODY/REC/TRADEMONEY"));
								orderIDLIST[0] = ((String) ht
										.get("BODY/REC/ORDERID"));
							}
						} else {
							// With several records each key must hold a String[] at least as long
							// as ORDNO's, since the loop indexes all of them by the same i.
							orderList = (String[]) ht.get("BODY/REC/ORDNO");
							amountList = (String[]) ht.get("BODY/REC/TXNAMT");
							orderDateList = (String[]) ht.get("BODY/REC/ORDDT");
							ordStsNmList = (String[]) ht
									.get("BODY/REC/TXNSTSNM");
							orderStsList = (String[]) ht.get("BODY/REC/ORDSTS");
							txnStsList = (String[]) ht.get("BODY/REC/TXNSTS");
							ordStsNmList = (String[]) ht
									.get("BODY/REC/ORDSTSNM");

							if (this.activity.spiPosition.equals("0")) {
								creDtLists = (String[]) ht.get("BODY/REC/CREDT");
								continueObject = (String[]) ht
										.get("BODY/REC/CONTINUE");
								busTypeList = (String[]) ht
										.get("BODY/REC/BUSTYPNM");
							}

							if (this.activity.spiPosition.equals("2")) {
								trcvNmList = (String[]) ht
										.get("BODY/REC/TRCVNM");
								oppMblLists = (String[]) ht
										.get("BODY/REC/OPPMBLNO");
							} else if (this.activity.spiPosition.equals("3")) {
								tRequIdLists = (String[]) ht
										.get("BODY/REC/MBLNO");
								trnNmLists = (String[]) ht.get("BODY/REC/TRNNM");
							} else if (this.activity.spiPosition.equals("6")) {
								platDate1032LIST = (String[]) ht
										.get("BODY/REC/LOTTERYNAME");
								tPayAccIdLIST = (String[]) ht
										.get("BODY/REC/ISSUENUM");
								tOrderAmtLIST = (String[]) ht
										.get("BODY/REC/TRADEMONEY");
								orderIDLIST = (String[]) ht
										.get("BODY/REC/ORDERID");
							}

						}

						// An empty or absent order list shows the no-transactions toast, except at
						// position 6, which always goes on to build rows.
						if (((orderList == null) || (orderList.length == 0))&& !this.activity.spiPosition.equals("6")) {
							this.activity.loadingView.setVisibility(View.GONE);
							UiHelper.showToastWithDuration(this.activity,
									"暂无交易记录", Toast.LENGTH_LONG);
						}

						else {
							// pageItems holds only this reply's rows; it is cleared here and then
							// appended whole to allItems, so allItems grows page by page.
							this.activity.pageItems.clear();

							// The loop runs orderList.length times for every position, so at
							// position 6 the lottery arrays are read at the same indexes.
							for (int i = 0; i < orderList.length; i++) {
								HashMap item = new HashMap();
								final OrderInfo orderInfo = new OrderInfo();
								// Position 6 shows TRADEMONEY as given with ORDERID as reference;
								// others use ORDNO and append 元 to TXNAMT, e.g. 12.50 becomes
								// 12.50元.
								if (this.activity.spiPosition.equals("6")) {
									orderInfo.setTradeNote(tOrderAmtLIST[i]);
									orderInfo.setOrderRef(orderIDLIST[i]);
								} else {
									orderInfo.setTradeNote(amountList[i] + "元");
									orderInfo.setOrderRef(orderList[i]);
								}

								// The payee name holds the status text: ORDSTS through
								// getProcessStatusText for 4 and 5, TXNSTS through
								// getPaymentStatusText for 7 to 9, the server's own name for 0,
								// blank for 6, and TXNSTS through getProcessStatusText otherwise.
								if ((this.activity.spiPosition.equals("5"))
										|| (this.activity.spiPosition.equals("4"))) {
									orderInfo.setPayeeName(PayUtil
											.getProcessStatusText(orderStsList[i]));
								} else if ((this.activity.spiPosition.equals("7"))
										|| (this.activity.spiPosition.equals("8"))
										|| (this.activity.spiPosition.equals("9"))) {
									orderInfo.setPayeeName(PayUtil.getPaymentStatusText(txnStsList[i]));
								} else if (this.activity.spiPosition.equals("0")) {
									// At position 0 an empty server status name falls back to
									// mapping ORDSTS through getTradeStatusMessage; a null name
									// would throw.
									if (ordStsNmList[i].length() <= 0) {
										System.out
												.println("未获取到中文状态信息, 用映射表");
										orderInfo.setPayeeName(PayUtil
												.getTradeStatusMessage(orderStsList[i]));
									} else {
										orderInfo.setPayeeName(ordStsNmList[i]);
									}

								} else if (this.activity.spiPosition.equals("6")) {
									orderInfo.setPayeeName("");
								}else {
									orderInfo.setPayeeName(PayUtil
											.getProcessStatusText(txnStsList[i]));
								}

								// Position 0 uses business type as remark, CONTINUE as order
								// number and the formatted creation date; 6 uses lottery name and
								// issue number as the time; others format ORDDT.
								if (this.activity.spiPosition.equals("0")) {
									orderInfo.setRemark(busTypeList[i]);
									orderInfo.setOrderNo(continueObject[i]);
									orderInfo
											.setTradeTime(PayUtil
													.formatDateString(creDtLists[i]));
								}else if(this.activity.spiPosition.equals("6")){
									orderInfo.setRemark(platDate1032LIST[i]);
									orderInfo.setTradeTime(tPayAccIdLIST[i]);
								}else {
									orderInfo.setTradeTime(PayUtil
											.formatDateString(orderDateList[i]));
								}

								// Positions 2 and 3 keep the counterpart values and ORDSTS status
								// that TradeRecordAdapter2 uses to build its sentence in title1.
								if (this.activity.spiPosition.equals("2")) {
									orderInfo
											.setCounterpartPhone(trcvNmList[i]);
									orderInfo.setCounterpartName(oppMblLists[i]);
									orderInfo.setStatusCode(orderStsList[i]);
								} else if (this.activity.spiPosition.equals("3")) {
									orderInfo.setReceiveTime(trnNmLists[i]);
									orderInfo.setEndTime(tRequIdLists[i]);
									orderInfo.setStatusCode(orderStsList[i]);
								}

								// Rows still without a remark take the trade_type extra from the
								// activity's starting intent.
								if (orderInfo.getRemark() == null) {
									orderInfo.setRemark(this.activity
											.getIntent().getStringExtra(
													"trade_type"));
								}
								item.put("tradeBean", orderInfo);
								this.activity.pageItems.add(item);
							}

							this.activity.allItems.addAll(this.activity.pageItems);

							// The adapter is created and attached once, on the first page with
							// rows; later pages only notify it.
							if (this.activity.adapter == null) {
								this.activity.adapter = new TradeRecordAdapter2(
										this.activity, this.activity,
										this.activity.allItems);
								this.activity.listView
										.setAdapter(this.activity.adapter);
							}
							this.activity.adapter.notifyDataSetChanged();
							this.activity.loadingView.setVisibility(View.GONE);
						}
					}
				} else if (errorInfo.indexOf("重新登录") != -1) {
					this.activity.finish();
					this.activity.doSessionOutTime(this.activity);
				} else {
					DialogUtil.showAlert(this.activity, "温馨提示", errorInfo);
				}
			}
		} else if (msg.what == 4) {
			// Hides the loading footer if it is showing, then alerts that the network is busy.
			if ((this.activity.loadingView != null)
					&& (this.activity.loadingView.getVisibility() == View.VISIBLE)) {
				this.activity.loadingView.setVisibility(View.GONE);
			}
			DialogUtil.showAlert(this.activity, "温馨提示", "网络忙，请稍后再试...");
		} else if (msg.what == 10) {
			// What 10 only passes true to setNetWork.
			this.activity.setNetWork(this.activity, true);
		}
	}
}
