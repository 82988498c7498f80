/*
 * Turns a paged query response into list rows on the RecordActivity that owns this handler. For
 * what 0, msg.obj is a Hashtable keyed by slash paths: the handler updates the activity's page
 * counters, builds one OrderInfo per record into curList, appends curList to pageRecords, and
 * creates or refreshes the TradeRecordAdapter bound to listView. The activity's recordType decides
 * which record columns are read and how each OrderInfo field is filled. What 4 hides the loading
 * view and shows a busy alert, and what 10 switches the network flag off.
 */
package com.melnorel.activity.tradingrecord;

import android.os.Message;
import android.view.View;

import com.talrolor.pay.ui.DialogUtil;
import com.talrolor.pay.ui.PayMessageHandler;
import com.talrolor.pay.ui.PayUtil;
import com.talrolor.pay.util.UiHelper;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

/* 刷新列表handler */
final class QueryResultHandler extends PayMessageHandler {
    /**
     * HANDLER-刷新查询结果列表
     */
    QueryResultHandler(RecordActivity recordactivity, byte ignored) {
        // Every field read or written below belongs to this activity.
        activity1 = recordactivity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void handleMessage(Message msg) {
        // The base handler runs first for every what value, before any branch here.
        super.handleMessage(msg);

        // The cast happens before what is checked, so each message must carry a Hashtable or null,
        // and for what 0 it must be a non-null table.
        Hashtable ht = (Hashtable) msg.obj;
        if (msg.what == 0) {
            // A head response code of CLI99990 only opens the verification dialog; nothing else in
            // the response is read.
            if ("CLI99990".equals((String) ht.get("HEAD/RSPCD"))) {
                activity1.showDialogVerification(activity1);
            } else {
                // An absent or empty BODY/ERRORINFO counts as success. Otherwise the text is
                // checked for a re-login phrase before it is shown as an alert.
                String errorInfo = (String) ht.get("BODY/ERRORINFO");
                if ((errorInfo == null) || "".equals(errorInfo)) {
                    /* 查询次数 */
                    activity1.currentPage++;

                    /* 总页数 */
                    if ((ht.get("BODY/PAGCNT") != null) && !((String) ht.get("BODY/PAGCNT")).equals("")) {
                        // Each counter is overwritten only when its field is present and
                        // non-empty, so a missing field keeps the previous response's value.
                        // Non-numeric text makes Integer.valueOf throw NumberFormatException.
                        final String sPageCount = (String) ht.get("BODY/PAGCNT");
                        activity1.lastPage = Integer.valueOf(sPageCount);
                    }

                    /* 总笔数 */
                    if ((ht.get("BODY/TOTRECNUM") != null) && !((String) ht.get("BODY/TOTRECNUM")).equals("")) {
                        final String sTotalRecord = (String) ht.get("BODY/TOTRECNUM");
                        activity1.totalRecord = Integer.valueOf(sTotalRecord);
                    }

                    /* 当前页笔数 */
                    if ((ht.get("BODY/RECNUM") != null) && !((String) ht.get("BODY/RECNUM")).equals("")) {
                        final String sCurrRecord = (String) ht.get("BODY/RECNUM");
                        // currentRecordNum decides below whether the BODY/REC fields are read as
                        // single strings or as arrays.
                        activity1.currentRecordNum = Integer.valueOf(sCurrRecord);
                    }

                    System.out.println("总页数\t----" + ht.get("BODY/PAGCNT"));
                    System.out.println("总笔数\t----" + ht.get("BODY/TOTRECNUM"));

                    // A null or zero totalRecord counts as empty: the loading view is hidden and a
                    // no-records toast appears. pageRecords is left as it is, so rows from earlier
                    // pages stay listed.
                    if ((activity1.totalRecord == null) || (activity1.totalRecord.intValue() == 0)) {
                        if (activity1.loadingView.getVisibility() == View.VISIBLE) {
                            activity1.loadingView.setVisibility(View.GONE);
                        }
                        UiHelper.showToastWithDuration(activity1, "默认查询近一周的交易记录，暂无记录", 2);
                        // The adapter can still be null here if no earlier response produced rows.
                        if (activity1.adapter != null) {
                            activity1.adapter.notifyDataSetChanged();
                        }
                    } else {
                        // PAGNO, TOTRECNUM and PAGCNT are read again here only for the debug
                        // prints that follow.
                        UiHelper.showToastWithDuration(activity1, "默认查询近一周的交易记录", 2);
                        /* 当前第几页 */
                        final String sCurPgno = (String) ht.get("BODY/PAGNO");
                        final String sCurPgCntStr = (String) ht.get("BODY/TOTRECNUM");
                        final String sPageCounts = (String) ht.get("BODY/PAGCNT");

                        System.out.println("当前页数\t----" + sCurPgno);
                        System.out.println("当前笔数\t----" + String.valueOf(activity1.currentRecordNum));
                        System.out.println("总笔数\t----" + sCurPgCntStr);
                        System.out.println("总页数\t----" + sPageCounts);

                        // Type-specific arrays stay null unless recordType selects them. The
                        // ORDNO, TXNAMT, ORDDT, ORDSTS and TXNSTS arrays are filled for every
                        // type.
                        String[] sCusMobile = null;
                        String[] sCommName = null;
                        String[] sRecvMobile = null;
                        String[] sTransName = null;
                        String[] sLotterName = null;
                        String[] sLotterApply = null;
                        String[] sLotterTotal = null;
                        String[] sLotterTxTime = null;
                        String[] sSprTxTime = null;
                        String[] sContinueNo = null;
                        String[] sExpiryTime = null;
                        String[] sOrderNumber;
                        String[] sTransfAmount;
                        String[] sOrderTime;
                        String[] sOrderStatus;
                        String[] sPayStatus;

                        /* 单条记录时返回的是字符串，多条时是数组 */
                        if (activity1.currentRecordNum.intValue() == 1) {
                            // Types 0 and 1 read CREDT, BUSTYPNM and CONTINUE. Type 0 later uses
                            // all three, as trade time, remark and order number; type 1 uses only
                            // BUSTYPNM, as its remark.
                            if ((activity1.recordType == 0) || (activity1.recordType == 1)) {
                                sContinueNo = new String[1];
                                sSprTxTime = new String[1];
                                sExpiryTime = new String[1];

                                // Follow the keys rather than the variable names: CREDT feeds
                                // sContinueNo, BUSTYPNM feeds sSprTxTime and CONTINUE feeds
                                // sExpiryTime.
                                sContinueNo[0] = (String) ht.get("BODY/REC/CREDT");
                                sSprTxTime[0] = (String) ht.get("BODY/REC/BUSTYPNM");
                                sExpiryTime[0] = (String) ht.get("BODY/REC/CONTINUE");
                            }

                            // Type 2 keeps TRCVNM and OPPMBLNO, type 3 keeps MBLNO and TRNNM, and
                            // type 6 keeps the four lottery fields. Other types read none of
                            // these.
                            if (activity1.recordType == 2) {
                                sCusMobile = new String[1];
                                sCommName = new String[1];
                                sCusMobile[0] = (String) ht.get("BODY/REC/TRCVNM");
                                sCommName[0] = (String) ht.get("BODY/REC/OPPMBLNO");
                            } else if (activity1.recordType == 3) {
                                sRecvMobile = new String[1];
                                sTransName = new String[1];

                                sRecvMobile[0] = (String) ht.get("BODY/REC/MBLNO");
                                sTransName[0] = (String) ht.get("BODY/REC/TRNNM");
                            } else if (activity1.recordType == 6) {
                                sLotterName = new String[1];
                                sLotterApply = new String[1];
                                sLotterTotal = new String[1];
                                sLotterTxTime = new String[1];

                                sLotterName[0] = (String) ht.get("BODY/REC/LOTTERYNAME");
                                sLotterApply[0] = (String) ht.get("BODY/REC/ISSUENUM");
                                sLotterTotal[0] = (String) ht.get("BODY/REC/TRADEMONEY");
                                sLotterTxTime[0] = (String) ht.get("BODY/REC/ORDERID");
                            }

                            sOrderNumber = new String[1];
                            sTransfAmount = new String[1];
                            sOrderTime = new String[1];
                            String[] sTxTime = new String[1];
                            sPayStatus = new String[1];
                            sOrderStatus = new String[1];

                            // Same common columns as the multi-record branch, so the row loop can
                            // treat both shapes identically.
                            sOrderNumber[0] = (String) ht.get("BODY/REC/ORDNO");
                            sTransfAmount[0] = (String) ht.get("BODY/REC/TXNAMT");
                            sOrderTime[0] = (String) ht.get("BODY/REC/ORDDT");
                            sTxTime[0] = (String) ht.get("BODY/REC/TXNSTSNM");
                            sPayStatus[0] = (String) ht.get("BODY/REC/TXNSTS");
                            sOrderStatus[0] = (String) ht.get("BODY/REC/ORDSTS");
                        } else {
                            // For several records, each key maps to a String[] with one entry per
                            // record, and index i lines up across all arrays.
                            sOrderNumber = (String[]) ht.get("BODY/REC/ORDNO");
                            sTransfAmount = (String[]) ht.get("BODY/REC/TXNAMT");
                            sOrderTime = (String[]) ht.get("BODY/REC/ORDDT");
                            ht.get("BODY/REC/TXNSTSNM");
                            sOrderStatus = (String[]) ht.get("BODY/REC/ORDSTS");
                            sPayStatus = (String[]) ht.get("BODY/REC/TXNSTS");

                            if ((activity1.recordType == 0) || (activity1.recordType == 1)) {
                                sContinueNo = (String[]) ht.get("BODY/REC/CREDT");
                                sExpiryTime = (String[]) ht.get("BODY/REC/CONTINUE");
                                sSprTxTime = (String[]) ht.get("BODY/REC/BUSTYPNM");
                            }

                            // Same per-type selection as the single-record branch, but reading
                            // arrays.
                            if (activity1.recordType == 2) {
                                sCusMobile = (String[]) ht.get("BODY/REC/TRCVNM");
                                sCommName = (String[]) ht.get("BODY/REC/OPPMBLNO");
                            } else if (activity1.recordType == 3) {
                                sRecvMobile = (String[]) ht.get("BODY/REC/MBLNO");
                                sTransName = (String[]) ht.get("BODY/REC/TRNNM");
                            } else if (activity1.recordType == 6) {
                                sLotterName = (String[]) ht.get("BODY/REC/LOTTERYNAME");
                                sLotterApply = (String[]) ht.get("BODY/REC/ISSUENUM");
                                sLotterTotal = (String[]) ht.get("BODY/REC/TRADEMONEY");
                                sLotterTxTime = (String[]) ht.get("BODY/REC/ORDERID");
                            }
                        }

                        // Rows are built only when ORDNO has entries. Its length sets the row
                        // count, so every array read at index i must be at least that long.
                        if ((sOrderNumber != null) && (sOrderNumber.length != 0)) {
                            // curList holds only this response's rows, while pageRecords
                            // accumulates across responses, so each successful page is appended
                            // rather than replacing earlier rows.
                            activity1.curList.clear();
                            for (int i = 0; i < sOrderNumber.length; i++) {
                                // Each row is a map with a single tradeBean entry, which
                                // TradeRecordAdapter.getView reads back.
                                final Map<String, Object> m = new HashMap<String, Object>();
                                OrderInfo orderInfo = new OrderInfo();

                                /* 交易金额 */
                                if (activity1.recordType == 6) {
                                    orderInfo.setTradeNote(sLotterTotal[i] + "元");
                                    orderInfo.setOrderRef(sLotterTxTime[i]);
                                } else {
                                    orderInfo.setTradeNote(sTransfAmount[i] + "元");
                                    orderInfo.setOrderRef(sOrderNumber[i]);
                                }

                                /* 交易状态 */
                                if ((activity1.recordType == 5)
                                        || (activity1.recordType == 4)) {
                                    // The status text goes into payeeName. Types 4 and 5 map
                                    // ORDSTS through getProcessStatusText, types 7 to 9 map TXNSTS
                                    // through getPaymentStatusText, type 0 maps ORDSTS through
                                    // getTradeStatusMessage, type 6 gets an empty string, and
                                    // every other type maps TXNSTS through getProcessStatusText.
                                    orderInfo.setPayeeName(PayUtil.getProcessStatusText(sOrderStatus[i]));
                                } else if ((activity1.recordType == 7)
                                        || (activity1.recordType == 8)
                                        || (activity1.recordType == 9)) {
                                    orderInfo.setPayeeName(PayUtil.getPaymentStatusText(sPayStatus[i]));
                                } else if (activity1.recordType == 0) {
                                    orderInfo.setPayeeName(PayUtil
                                            .getTradeStatusMessage(sOrderStatus[i]));
                                    orderInfo.setOrderNo(sExpiryTime[i]);
                                } else if (activity1.recordType == 6) {
                                    orderInfo.setPayeeName("");
                                } else {
                                    orderInfo.setPayeeName(PayUtil.getProcessStatusText(sPayStatus[i]));
                                }

                                /* 交易类型 */
                                if (activity1.recordType == 1) {
                                    // The remark is BUSTYPNM for type 1, the lottery name for type
                                    // 6, and otherwise the selected typeSpinner item. Type 0's
                                    // remark is overwritten just below.
                                    orderInfo.setRemark(sSprTxTime[i]);
                                } else if (activity1.recordType == 6) {
                                    orderInfo.setRemark(sLotterName[i]);
                                } else {
                                    orderInfo.setRemark((String) activity1.typeSpinner.getSelectedItem());
                                }

                                // Type 0 sets order number, remark and trade time here, so its
                                // final values come from CONTINUE, BUSTYPNM and the formatted
                                // CREDT.
                                if (activity1.recordType == 0) {
                                    orderInfo.setOrderNo(sExpiryTime[i]);
                                    orderInfo.setRemark(sSprTxTime[i]);
                                    orderInfo.setTradeTime(PayUtil
                                            .formatDateString(sContinueNo[i]));
                                } else if (activity1.recordType == 6) {
                                    // Type 6 stores the raw ISSUENUM text as trade time; the
                                    // adapter formats its first eight characters when it draws the
                                    // row.
                                    orderInfo.setTradeTime(sLotterApply[i]);
                                } else {
                                    orderInfo.setTradeTime(PayUtil.formatDateString(sOrderTime[i]));
                                }

                                /* 转账专用 */
                                if (activity1.recordType == 2) {
                                    // Type 2 stores TRCVNM as counterpart phone and OPPMBLNO as
                                    // counterpart name. Type 3 stores TRNNM as receive time and
                                    // MBLNO as end time. Both keep ORDSTS as status code, which
                                    // the adapter compares against S1 and W6.
                                    orderInfo.setCounterpartPhone(sCusMobile[i]);
                                    orderInfo.setCounterpartName(sCommName[i]);
                                    orderInfo.setStatusCode(sOrderStatus[i]);
                                } else if (activity1.recordType == 3) {
                                    orderInfo.setReceiveTime(sTransName[i]);
                                    orderInfo.setEndTime(sRecvMobile[i]);
                                    orderInfo.setStatusCode(sOrderStatus[i]);
                                }

                                m.put("tradeBean", orderInfo);
                                activity1.curList.add(m);
                            }

                            // The adapter is created once over pageRecords itself, so later
                            // appends appear after notifyDataSetChanged without rebinding
                            // listView.
                            activity1.pageRecords.addAll(activity1.curList);
                            if (activity1.adapter == null) {
                                activity1.adapter = new TradeRecordAdapter(activity1,
                                        activity1, activity1.pageRecords
                                );
                                activity1.listView.setAdapter(activity1.adapter);
                            }

                            activity1.adapter.notifyDataSetChanged();
                            activity1.loadingView.setVisibility(View.GONE);
                        } else {
                            // An empty ORDNO with a non-zero total clears every accumulated row
                            // before the no-records toast.
                            if (activity1.pageRecords.size() > 0) {
                                activity1.pageRecords.clear();
                                activity1.adapter.notifyDataSetChanged();
                            }

                            activity1.loadingView.setVisibility(View.GONE);
                            UiHelper.showToastWithDuration(activity1, "暂无记录", 1);
                        }
                    }
                } else if (errorInfo.indexOf("重新登录") != -1) {
                    // An error containing 重新登录 resets paging before the session-timeout flow
                    // starts; any other error text goes into an alert as it is.
                    activity1.resetPaging();
                    activity1.doSessionOutTime(activity1);
                } else {
                    DialogUtil.showAlert(activity1, "温馨提示", errorInfo);
                }
            }
        } else if (msg.what == 4) {
            // What 4 does not read the response table. It only hides a visible loading view and
            // shows a fixed busy message.
            if ((activity1.loadingView != null) && (activity1.loadingView.getVisibility() == View.VISIBLE)) {
                activity1.loadingView.setVisibility(View.GONE);
            }
            DialogUtil.showAlert(activity1, "温馨提示", "网络忙，请稍后再试...");
        } else if (msg.what == 10) {
            // What 10 only passes false to setNetWork. Any other what value does nothing beyond
            // the base handler call.
            activity1.setNetWork(activity1, false);
        }
    }

    /**
     * Owning activity, which holds the page counters, both row lists, the adapter and the views
     * touched above.
     */
    final RecordActivity activity1;

}
