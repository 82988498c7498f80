/*
 * Turns a paged record-query response in message.obj into OrderInfo rows for the
 * AccRecordActivity, reading the order number, date, amount and payment-status name of each
 * record. For a what-0 message it checks the head response code, then BODY/ERRORINFO, and only
 * then updates the paging counters. It then appends one tradeBean map per record to
 * activity.records through pendingRecords. The adapter is built on the first page that has records
 * and refreshed after each later one, while codes 4 and 10 show an alert or call setNetWork.
 */
package com.melnorel.activity.accountcenter;

import android.os.Message;
import android.view.View;

import com.talrolor.pay.ui.DialogUtil;
import com.talrolor.pay.ui.PayMessageHandler;
import com.talrolor.pay.ui.PayUtil;
import com.talrolor.pay.util.UiHelper;
import com.melnorel.activity.tradingrecord.OrderInfo;

import java.util.HashMap;
import java.util.Hashtable;

final class TradeRecordHandler extends PayMessageHandler
{
    /**
     * Activity whose paging counters, record lists, adapter, list view and loading view this
     * handler changes directly.
     */
    final AccRecordActivity activity;

    private TradeRecordHandler(AccRecordActivity recordActivity)
    {
        super();
        activity = recordActivity;
    }

    /**
     * Package-visible constructor; the byte argument is ignored and construction goes through the
     * private constructor.
     */
    TradeRecordHandler(AccRecordActivity recordActivity, byte unused)
    {
        this(recordActivity);
    }

    public final void handleMessage(Message message)
    {
        // str is reused: first for the error text, later for the page-count value that is only
        // logged.
        String str = null;
        super.handleMessage(message);
        // The cast happens for every what value, so message.obj has to be a Hashtable or null.
        Hashtable hashtable = (Hashtable)message.obj;
        if(message.what == 0)
        {
            // this response code asks the user to verify again
            if("CLI99990".equals((String)hashtable.get("HEAD/RSPCD")))
            {
                activity.showDialogVerification(activity);
            } else
            {
                // Non-empty error text stops handling before pageIndex or any counter changes.
                str = (String)hashtable.get("BODY/ERRORINFO");
                if(str != null && !"".equals(str))
                {
                    // Text containing one fixed phrase sets reloadPending and calls
                    // doSessionOutTime; any other text goes into an alert.
                    if(str.indexOf("\u91CD\u65B0\u767B\u5F55") != -1)
                    {
                        activity.reloadPending = true;
                        activity.doSessionOutTime(activity);
                    } else
                    {
                        DialogUtil.showAlert(activity, "\u6E29\u99A8\u63D0\u793A", str);
                    }
                } else
                {
                    // The page counter moves first, so pageIndex 2 becomes 3 even when no rows
                    // follow.
                    activity.pageIndex = 1 + activity.pageIndex;
                    // A counter changes only when its field is present and non-empty; otherwise
                    // the earlier value stays, so lastPageIndex may come from a previous response.
                    // Non-numeric text makes Integer.valueOf throw NumberFormatException.
                    if(hashtable.get("BODY/PAGCNT") != null && !((String)hashtable.get("BODY/PAGCNT")).equals(""))
                        activity.pageCount = Integer.valueOf((String)hashtable.get("BODY/PAGCNT"));
                    if(hashtable.get("BODY/TOTRECNUM") != null && !((String)hashtable.get("BODY/TOTRECNUM")).equals(""))
                        activity.totalCount = Integer.valueOf((String)hashtable.get("BODY/TOTRECNUM"));
                    if(hashtable.get("BODY/RECNUM") != null && !((String)hashtable.get("BODY/RECNUM")).equals(""))
                        activity.lastPageIndex = Integer.valueOf((String)hashtable.get("BODY/RECNUM"));
                    System.out.println((new StringBuilder("\u603B\u9875\u6570\t----")).append(hashtable.get("BODY/PAGCNT")).toString());
                    System.out.println((new StringBuilder("\u603B\u7B14\u6570\t----")).append(hashtable.get("BODY/TOTRECNUM")).toString());
                    // With a missing or zero total, existing rows stay, the loading view is hidden
                    // and an existing adapter is refreshed.
                    if(activity.totalCount == null || activity.totalCount.intValue() == 0)
                    {
                        if(activity.progressLayout.getVisibility() == View.VISIBLE)
                            activity.progressLayout.setVisibility(View.GONE);
                        UiHelper.showToastWithDuration(activity, "\u6682\u65E0\u4EA4\u6613\u8BB0\u5F55", 1);
                        if(activity.adapter != null)
                            activity.adapter.notifyDataSetChanged();
                    } else
                    {
                        String pageNo = (String)hashtable.get("BODY/PAGNO");
                        String totalNum = (String)hashtable.get("BODY/TOTRECNUM");
                        str = (String)hashtable.get("BODY/PAGCNT");
                        System.out.println((new StringBuilder("\u5F53\u524D\u9875\u6570\t----")).append(pageNo).toString());
                        System.out.println((new StringBuilder("\u5F53\u524D\u7B14\u6570\t----")).append(activity.lastPageIndex).toString());
                        System.out.println((new StringBuilder("\u603B\u7B14\u6570\t----")).append(totalNum).toString());
                        System.out.println((new StringBuilder("\u603B\u9875\u6570\t----")).append(str).toString());
                        String orderNos[];
                        String orderDates[];
                        String amounts[];
                        String payStatuses[];
                        // a single record comes back as plain strings instead of arrays
                        if(activity.lastPageIndex.intValue() == 1)
                        {
                            orderNos = new String[1];
                            orderDates = new String[1];
                            amounts = new String[1];
                            payStatuses = new String[1];
                            orderNos[0] = (String)hashtable.get("BODY/REC/ORDNO");
                            orderDates[0] = (String)hashtable.get("BODY/REC/ORDDT");
                            amounts[0] = (String)hashtable.get("BODY/REC/TXNAMT");
                            payStatuses[0] = (String)hashtable.get("BODY/REC/PAYSTSNM");
                        } else
                        {
                            // Each field must be a String array; orderNos sets the loop count, so
                            // a shorter array in another field throws
                            // ArrayIndexOutOfBoundsException.
                            orderNos = (String[])hashtable.get("BODY/REC/ORDNO");
                            orderDates = (String[])hashtable.get("BODY/REC/ORDDT");
                            amounts = (String[])hashtable.get("BODY/REC/TXNAMT");
                            payStatuses = (String[])hashtable.get("BODY/REC/PAYSTSNM");
                        }
                        // No order numbers: the loading view is hidden and a toast shown, while
                        // rows from earlier pages are kept.
                        if(orderNos == null || orderNos.length == 0)
                        {
                            if(activity.progressLayout.getVisibility() == View.VISIBLE)
                                activity.progressLayout.setVisibility(View.GONE);
                            UiHelper.showToastWithDuration(activity, "\u6682\u65E0\u4EA4\u6613\u8BB0\u5F55", 1);
                        } else
                        {
                            // pendingRecords holds only the current page; it is cleared, filled
                            // and then appended to records.
                            activity.pendingRecords.clear();
                            int i = 0;
                            while(i < orderNos.length) 
                            {
                                HashMap hashmap = new HashMap();
                                OrderInfo orderinfo = new OrderInfo();
                                orderinfo.setTradeTime(PayUtil.formatDateString(orderDates[i]));
                                // The amount gets a fixed suffix; for example 20.00 becomes 20.00
                                // plus the suffix, and a null amount becomes the text null plus
                                // the suffix.
                                orderinfo.setTradeNote((new StringBuilder(String.valueOf(amounts[i]))).append("\u5143").toString());
                                orderinfo.setOrderRef(orderNos[i]);
                                // Every row gets activity.tradeType as its remark and the PAYSTSNM
                                // text unchanged as its payee name, without any status mapping.
                                orderinfo.setRemark(activity.tradeType);
                                orderinfo.setPayeeName(payStatuses[i]);
                                // The adapter reads each row's OrderInfo back from this tradeBean
                                // key.
                                hashmap.put("tradeBean", orderinfo);
                                activity.pendingRecords.add(hashmap);
                                i++;
                            }
                            activity.records.addAll(activity.pendingRecords);
                            // The adapter is built once and wraps activity.records itself, so
                            // later pages need only notifyDataSetChanged after addAll.
                            if(activity.adapter == null)
                            {
                                activity.adapter = new RecordListAdapter(activity, activity, activity.records);
                                activity.recordList.setAdapter(activity.adapter);
                            }
                            activity.adapter.notifyDataSetChanged();
                            activity.progressLayout.setVisibility(View.GONE);
                            return;
                        }
                    }
                }
            }
            return;
        }
        // For what 4, the loading view is hidden if it is showing, and a dismissable alert shows a
        // fixed message.
        if(message.what == 4)
        {
            if(activity.progressLayout != null && activity.progressLayout.getVisibility() == View.VISIBLE)
                activity.progressLayout.setVisibility(View.GONE);
            DialogUtil.showDismissableAlert(activity, "\u6E29\u99A8\u63D0\u793A", "\u7F51\u7EDC\u5FD9\uFF0C\u8BF7\u7A0D\u540E\u518D\u8BD5...");
            return;
        }
        // For what 10, setNetWork is called on the activity with true; any other what value does
        // nothing beyond the superclass call.
        if(message.what == 10)
        {
            activity.setNetWork(activity, true);
            return;
        } else
        {
            return;
        }
    }
}
