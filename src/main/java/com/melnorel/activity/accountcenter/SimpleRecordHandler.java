/*
 * Handles the paged record-query response the same way as the other record handlers, but fills
 * every OrderInfo the same way whatever activity.tradeKind is. For a what-0 message it checks the
 * head response code, then BODY/ERRORINFO, and only then updates the activity's paging counters.
 * It then appends one tradeBean map per record to activity.records through pendingRecords and
 * refreshes the list. Codes 4 and 10 hide the loading view with an alert and call setNetWork.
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

/**
 * Lighter variant that reads only order number, date, amount and order status. Dialogs and toasts
 * use activity.self.
 */
final class SimpleRecordHandler extends PayMessageHandler
{
    /**
     * Activity whose counters, lists, adapter and views this handler updates; it is also the
     * target of the verification and doSessionOutTime calls.
     */
    final AccRecordActivity activity;

    private SimpleRecordHandler(AccRecordActivity recordActivity)
    {
        super();
        activity = recordActivity;
    }

    /**
     * Package-visible constructor; the byte argument is ignored and construction goes through the
     * private constructor.
     */
    SimpleRecordHandler(AccRecordActivity recordActivity, byte unused)
    {
        this(recordActivity);
    }

    public final void handleMessage(Message message)
    {
        super.handleMessage(message);
        // The cast comes before message.what is checked, so message.obj has to be a Hashtable or
        // null for every code.
        Hashtable hashtable = (Hashtable)message.obj;
        if(message.what == 0)
        {
            // this response code asks the user to verify again
            if("CLI99990".equals((String)hashtable.get("HEAD/RSPCD")))
            {
                activity.showDialogVerification(activity);
            } else
            {
                // A non-empty BODY/ERRORINFO stops handling before any paging field changes.
                String s = (String)hashtable.get("BODY/ERRORINFO");
                if(s != null && !"".equals(s))
                {
                    // Error text containing one fixed phrase sets reloadPending and calls
                    // doSessionOutTime; any other text is shown unchanged in an alert.
                    if(s.indexOf("\u91CD\u65B0\u767B\u5F55") != -1)
                    {
                        activity.reloadPending = true;
                        activity.doSessionOutTime(activity);
                    } else
                    {
                        DialogUtil.showAlert(activity.self, "\u6E29\u99A8\u63D0\u793A", s);
                    }
                } else
                {
                    // The page counter moves before anything is parsed, so pageIndex 3 becomes 4
                    // even if the page turns out empty.
                    activity.pageIndex = 1 + activity.pageIndex;
                    // Only null is checked before parsing, so an empty value reaches
                    // Integer.valueOf and throws NumberFormatException. A missing field keeps the
                    // earlier value.
                    if(hashtable.get("BODY/PAGCNT") != null)
                        activity.pageCount = Integer.valueOf((String)hashtable.get("BODY/PAGCNT"));
                    if(hashtable.get("BODY/TOTRECNUM") != null)
                        activity.totalCount = Integer.valueOf((String)hashtable.get("BODY/TOTRECNUM"));
                    if(hashtable.get("BODY/RECNUM") != null)
                        activity.lastPageIndex = Integer.valueOf((String)hashtable.get("BODY/RECNUM"));
                    System.out.println((new StringBuilder("\u603B\u9875\u6570\t----")).append(hashtable.get("BODY/PAGCNT")).toString());
                    System.out.println((new StringBuilder("\u603B\u7B14\u6570\t----")).append(hashtable.get("BODY/TOTRECNUM")).toString());
                    // With no total or a zero total, rows stay as they are and the loading view is
                    // hidden.
                    activity.progressLayout.setVisibility(View.GONE);
                    if(activity.totalCount == null || activity.totalCount.intValue() == 0)
                    {
                        UiHelper.showToastWithDuration(activity.self, "\u6682\u65E0\u8BB0\u5F55", 1);
                        if(activity.adapter != null)
                            activity.adapter.notifyDataSetChanged();
                    } else
                    {
                        String pageNo = (String)hashtable.get("BODY/PAGNO");
                        // recordNum is only logged; the branch below uses activity.lastPageIndex.
                        String recordNum = (String)hashtable.get("BODY/RECNUM");
                        String totalNum = (String)hashtable.get("BODY/TOTRECNUM");
                        s = (String)hashtable.get("BODY/PAGCNT");
                        System.out.println((new StringBuilder("\u5F53\u524D\u9875\u6570\t----")).append(pageNo).toString());
                        System.out.println((new StringBuilder("\u5F53\u524D\u7B14\u6570\t----")).append(recordNum).toString());
                        System.out.println((new StringBuilder("\u603B\u7B14\u6570\t----")).append(totalNum).toString());
                        System.out.println((new StringBuilder("\u603B\u9875\u6570\t----")).append(s).toString());
                        String amounts[];
                        String orderStatuses[];
                        String orderDates[];
                        String orderNos[];
                        int i;
                        // a single record comes back as plain strings instead of arrays
                        if(activity.lastPageIndex.intValue() == 1)
                        {
                            orderNos = new String[1];
                            orderDates = new String[1];
                            amounts = new String[1];
                            String txnStatuses[] = new String[1];
                            orderStatuses = new String[1];
                            orderNos[0] = (String)hashtable.get("BODY/REC/ORDNO");
                            orderDates[0] = (String)hashtable.get("BODY/REC/ORDDT");
                            amounts[0] = (String)hashtable.get("BODY/REC/TXNAMT");
                            txnStatuses[0] = (String)hashtable.get("BODY/REC/TXNSTS");
                            orderStatuses[0] = (String)hashtable.get("BODY/REC/ORDSTS");
                        } else
                        {
                            // For several records each field must be a String array at least as
                            // long as orderNos, because the loop indexes them all by orderNos'
                            // positions.
                            orderNos = (String[])hashtable.get("BODY/REC/ORDNO");
                            orderDates = (String[])hashtable.get("BODY/REC/ORDDT");
                            amounts = (String[])hashtable.get("BODY/REC/TXNAMT");
                            hashtable.get("BODY/REC/TXNSTS");
                            orderStatuses = (String[])hashtable.get("BODY/REC/ORDSTS");
                        }
                        // With no order numbers only a toast is shown; earlier rows and the
                        // loading view are left as they are.
                        if(orderNos == null || orderNos.length == 0)
                        {
                            UiHelper.showToastWithDuration(activity.self, "\u6682\u65E0\u8BB0\u5F55", 1);
                        } else
                        {
                            // pendingRecords is cleared and refilled with this page only, then
                            // appended to records, so earlier pages stay in the list.
                            activity.pendingRecords.clear();
                            i = 0;
                            while(i < orderNos.length) 
                            {
                                HashMap hashmap = new HashMap();
                                OrderInfo orderinfo = new OrderInfo();
                                orderinfo.setTradeTime(PayUtil.formatDateString(orderDates[i]));
                                // For example, amount 8.00 becomes 8.00 plus the fixed suffix, and
                                // a null amount becomes the text null plus the suffix.
                                orderinfo.setTradeNote((new StringBuilder(String.valueOf(amounts[i]))).append("\u5143").toString());
                                orderinfo.setOrderRef(orderNos[i]);
                                // A null order status shows as empty text and is not passed to
                                // getProcessStatusText.
                                if(orderStatuses[i] != null)
                                    orderinfo.setPayeeName(PayUtil.getProcessStatusText(orderStatuses[i]));
                                else
                                    orderinfo.setPayeeName("");
                                // RecordListAdapter.getView finds the OrderInfo under this
                                // tradeBean key.
                                hashmap.put("tradeBean", orderinfo);
                                activity.pendingRecords.add(hashmap);
                                i++;
                            }
                            activity.records.addAll(activity.pendingRecords);
                            // The adapter is built once with activity.self around the records
                            // list itself.
                            if(activity.adapter == null)
                            {
                                activity.adapter = new RecordListAdapter(activity, activity.self, activity.records);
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
        // For what 4, the loading view is hidden if it is showing and a dismissable alert with a
        // fixed message is shown.
        if(message.what == 4)
        {
            if(activity.progressLayout != null && activity.progressLayout.getVisibility() == View.VISIBLE)
                activity.progressLayout.setVisibility(View.GONE);
            DialogUtil.showDismissableAlert(activity.self, "\u6E29\u99A8\u63D0\u793A", "\u7F51\u7EDC\u5FD9\uFF0C\u8BF7\u7A0D\u540E\u518D\u8BD5...");
            return;
        }
        // For what 10, setNetWork is called with true; every other code is left to the superclass
        // call made at the start.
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
