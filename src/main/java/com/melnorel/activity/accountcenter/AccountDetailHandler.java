/*
 * Turns a paged record-query response, delivered in message.obj as a Hashtable of path-keyed
 * values, into OrderInfo rows that are appended to the AccRecordActivity's record list.
 * handleMessage first routes by message.what. Within a what-0 response it checks the head response
 * code, then BODY/ERRORINFO, and only when neither applies does it read the paging counters and
 * the BODY/REC fields. The activity's pageIndex, pageCount, totalCount, lastPageIndex,
 * pendingRecords, records and adapter are shared state that this handler updates in place, and
 * activity.tradeKind picks both which record fields are read and how they fill OrderInfo.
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
 * Same response flow as the trade record handler. Which record fields are read, and where they go
 * in OrderInfo, depends on activity.tradeKind.
 */
final class AccountDetailHandler extends PayMessageHandler
{
    /**
     * Activity whose paging fields, record lists, adapter, views and dialogs the branches of
     * handleMessage read and write directly.
     */
    final AccRecordActivity activity;

    private AccountDetailHandler(AccRecordActivity recordActivity)
    {
        super();
        activity = recordActivity;
    }

    /**
     * Package-visible constructor; the byte argument is ignored and construction goes through the
     * private constructor.
     */
    AccountDetailHandler(AccRecordActivity recordActivity, byte unused)
    {
        this(recordActivity);
    }

    public final void handleMessage(Message message)
    {
        super.handleMessage(message);
        // The cast happens before message.what is checked, so for any code message.obj has to be a
        // Hashtable or null.
        Hashtable hashtable = (Hashtable)message.obj;
        if(message.what == 0)
        {
            // this response code asks the user to verify again
            if("CLI99990".equals((String)hashtable.get("HEAD/RSPCD")))
            {
                activity.showDialogVerification(activity);
            } else
            {
                // A non-empty BODY/ERRORINFO ends handling on this path, so pageIndex and the
                // counters stay as they were for the failed page.
                String s = (String)hashtable.get("BODY/ERRORINFO");
                if(s != null && !"".equals(s))
                {
                    // Error text that contains one fixed phrase sets reloadPending and hands
                    // control to doSessionOutTime; any other text is shown unchanged in an alert.
                    if(s.indexOf("\u91CD\u65B0\u767B\u5F55") != -1)
                    {
                        activity.reloadPending = true;
                        activity.doSessionOutTime(activity);
                    } else
                    {
                        DialogUtil.showAlert(activity, "\u6E29\u99A8\u63D0\u793A", s);
                    }
                } else
                {
                    // The page counter advances before the counts are parsed, so it moves even
                    // when the response then holds no records; for example, pageIndex 1 becomes 2.
                    activity.pageIndex = 1 + activity.pageIndex;
                    // Each counter is overwritten only when its field is present and non-empty;
                    // otherwise the value from an earlier response stays, which is how
                    // lastPageIndex can carry over. Integer.valueOf throws NumberFormatException
                    // on non-numeric text.
                    if(hashtable.get("BODY/PAGCNT") != null && !((String)hashtable.get("BODY/PAGCNT")).equals(""))
                        activity.pageCount = Integer.valueOf((String)hashtable.get("BODY/PAGCNT"));
                    if(hashtable.get("BODY/TOTRECNUM") != null && !((String)hashtable.get("BODY/TOTRECNUM")).equals(""))
                        activity.totalCount = Integer.valueOf((String)hashtable.get("BODY/TOTRECNUM"));
                    if(hashtable.get("BODY/RECNUM") != null && !((String)hashtable.get("BODY/RECNUM")).equals(""))
                        activity.lastPageIndex = Integer.valueOf((String)hashtable.get("BODY/RECNUM"));
                    System.out.println((new StringBuilder("\u603B\u9875\u6570\t----")).append(hashtable.get("BODY/PAGCNT")).toString());
                    System.out.println((new StringBuilder("\u603B\u7B14\u6570\t----")).append(hashtable.get("BODY/TOTRECNUM")).toString());
                    // A missing or zero total leaves activity.records untouched; the loading view
                    // is hidden and an existing adapter is refreshed.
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
                        s = (String)hashtable.get("BODY/PAGCNT");
                        System.out.println((new StringBuilder("\u5F53\u524D\u9875\u6570\t----")).append(pageNo).toString());
                        System.out.println((new StringBuilder("\u5F53\u524D\u7B14\u6570\t----")).append(activity.lastPageIndex).toString());
                        System.out.println((new StringBuilder("\u603B\u7B14\u6570\t----")).append(totalNum).toString());
                        System.out.println((new StringBuilder("\u603B\u9875\u6570\t----")).append(s).toString());
                        // Only these three start as null. Every other array is assigned on each
                        // path below, either read from the response or set to null for kinds that
                        // do not use it.
                        String receiverNames[] = null;
                        String oppositeMobiles[] = null;
                        String transferNames[] = null;
                        String mobiles[];
                        String orderNos[];
                        String createDates[];
                        String orderStatuses[];
                        String txnStatuses[];
                        String orderDates[];
                        String continueFlags[];
                        String amounts[];
                        String businessTypes[];
                        // a single record comes back as plain strings instead of arrays
                        if(activity.lastPageIndex.intValue() == 1)
                        {
                            // Only kind 1 reads the create date, the continue flag and the
                            // business type name; for other kinds these arrays are null and the
                            // loop reads them only under kind 1.
                            if(activity.tradeKind == 1)
                            {
                                createDates = new String[1];
                                businessTypes = new String[1];
                                continueFlags = new String[1];
                                createDates[0] = (String)hashtable.get("BODY/REC/CREDT");
                                continueFlags[0] = (String)hashtable.get("BODY/REC/CONTINUE");
                                businessTypes[0] = (String)hashtable.get("BODY/REC/BUSTYPNM");
                                continueFlags[0] = (String)hashtable.get("BODY/REC/CONTINUE");
                            } else
                            {
                                continueFlags = null;
                                businessTypes = null;
                                createDates = null;
                            }
                            // Kind 2 reads the TRCVNM and OPPMBLNO fields, kind 3 reads MBLNO and
                            // TRNNM, and every other kind leaves all four arrays null.
                            if(activity.tradeKind == 2)
                            {
                                receiverNames = new String[1];
                                oppositeMobiles = new String[1];
                                receiverNames[0] = (String)hashtable.get("BODY/REC/TRCVNM");
                                oppositeMobiles[0] = (String)hashtable.get("BODY/REC/OPPMBLNO");
                                transferNames = null;
                                mobiles = null;
                            } else
                            if(activity.tradeKind == 3)
                            {
                                mobiles = new String[1];
                                transferNames = new String[1];
                                mobiles[0] = (String)hashtable.get("BODY/REC/MBLNO");
                                transferNames[0] = (String)hashtable.get("BODY/REC/TRNNM");
                                oppositeMobiles = null;
                                receiverNames = null;
                            } else
                            {
                                transferNames = null;
                                mobiles = null;
                                oppositeMobiles = null;
                                receiverNames = null;
                            }
                            // These five fields are read for every kind.
                            orderNos = new String[1];
                            amounts = new String[1];
                            orderDates = new String[1];
                            txnStatuses = new String[1];
                            orderStatuses = new String[1];
                            orderNos[0] = (String)hashtable.get("BODY/REC/ORDNO");
                            amounts[0] = (String)hashtable.get("BODY/REC/TXNAMT");
                            orderDates[0] = (String)hashtable.get("BODY/REC/ORDDT");
                            txnStatuses[0] = (String)hashtable.get("BODY/REC/TXNSTS");
                            orderStatuses[0] = (String)hashtable.get("BODY/REC/ORDSTS");
                        } else
                        {
                            // For any lastPageIndex other than 1, each field is cast to a String
                            // array. orderNos sets the loop count, so another array that is
                            // shorter throws ArrayIndexOutOfBoundsException in the loop.
                            orderNos = (String[])hashtable.get("BODY/REC/ORDNO");
                            amounts = (String[])hashtable.get("BODY/REC/TXNAMT");
                            orderDates = (String[])hashtable.get("BODY/REC/ORDDT");
                            orderStatuses = (String[])hashtable.get("BODY/REC/ORDSTS");
                            txnStatuses = (String[])hashtable.get("BODY/REC/TXNSTS");
                            if(activity.tradeKind == 1)
                            {
                                createDates = (String[])hashtable.get("BODY/REC/CREDT");
                                continueFlags = (String[])hashtable.get("BODY/REC/CONTINUE");
                                businessTypes = (String[])hashtable.get("BODY/REC/BUSTYPNM");
                            } else
                            {
                                createDates = null;
                                businessTypes = null;
                                continueFlags = null;
                            }
                            if(activity.tradeKind == 2)
                            {
                                receiverNames = (String[])hashtable.get("BODY/REC/TRCVNM");
                                oppositeMobiles = (String[])hashtable.get("BODY/REC/OPPMBLNO");
                                mobiles = null;
                            } else
                            if(activity.tradeKind == 3)
                            {
                                mobiles = (String[])hashtable.get("BODY/REC/MBLNO");
                                transferNames = (String[])hashtable.get("BODY/REC/TRNNM");
                            } else
                            {
                                mobiles = null;
                            }
                        }
                        // With no order numbers, rows from earlier pages are cleared, but only
                        // when there are any, and a toast is shown.
                        if(orderNos == null || orderNos.length == 0)
                        {
                            if(activity.progressLayout.getVisibility() == View.VISIBLE)
                                activity.progressLayout.setVisibility(View.GONE);
                            if(activity.records.size() > 0)
                            {
                                activity.records.clear();
                                activity.adapter.notifyDataSetChanged();
                            }
                            UiHelper.showToastWithDuration(activity, "\u6682\u65E0\u8BB0\u5F55", 1);
                        } else
                        {
                            // pendingRecords holds only this page. It is cleared first and then
                            // appended to records, so records grows by one page per successful
                            // response.
                            activity.pendingRecords.clear();
                            int i = 0;
                            while(i < orderNos.length) 
                            {
                                HashMap hashmap = new HashMap();
                                OrderInfo orderinfo = new OrderInfo();
                                // The amount text gets a fixed suffix appended; String.valueOf
                                // turns a null amount into the text null, so 15.00 shows as 15.00
                                // plus the suffix.
                                orderinfo.setTradeNote((new StringBuilder(String.valueOf(amounts[i]))).append("\u5143").toString());
                                orderinfo.setOrderRef(orderNos[i]);
                                // Type 1 shows business type as the remark and uses the create
                                // date as the time. The other types use activity.tradeType and the
                                // order date.
                                if(activity.tradeKind == 1)
                                    orderinfo.setRemark(businessTypes[i]);
                                else
                                    orderinfo.setRemark(activity.tradeType);
                                // Kind 1 formats the create date and every other kind formats the
                                // order date, both through PayUtil.formatDateString.
                                if(activity.tradeKind == 1)
                                    orderinfo.setTradeTime(PayUtil.formatDateString(createDates[i]));
                                else
                                    orderinfo.setTradeTime(PayUtil.formatDateString(orderDates[i]));
                                // Kinds 2 and 3 also fill the fields RecordListAdapter uses for
                                // the row title. Kind 2 puts TRCVNM into counterpartPhone and
                                // OPPMBLNO into counterpartName; kind 3 puts TRNNM into
                                // receiveTime and MBLNO into endTime; both set statusCode from
                                // ORDSTS.
                                if(activity.tradeKind == 2)
                                {
                                    orderinfo.setCounterpartPhone(receiverNames[i]);
                                    orderinfo.setCounterpartName(oppositeMobiles[i]);
                                    orderinfo.setStatusCode(orderStatuses[i]);
                                } else
                                if(activity.tradeKind == 3)
                                {
                                    orderinfo.setReceiveTime(transferNames[i]);
                                    orderinfo.setEndTime(mobiles[i]);
                                    orderinfo.setStatusCode(orderStatuses[i]);
                                }
                                // The payee-name field carries the status text. Kinds 4 and 5 map
                                // the order status with getProcessStatusText. Kind 1 maps it with
                                // getTradeStatusMessage and stores the continue flag as orderNo.
                                // Kind 6 shows empty text. Any other kind, including 2 and 3, maps
                                // the transaction status instead.
                                if(activity.tradeKind == 5 || activity.tradeKind == 4)
                                    orderinfo.setPayeeName(PayUtil.getProcessStatusText(orderStatuses[i]));
                                else
                                if(activity.tradeKind == 1)
                                {
                                    orderinfo.setPayeeName(PayUtil.getTradeStatusMessage(orderStatuses[i]));
                                    orderinfo.setOrderNo(continueFlags[i]);
                                } else
                                if(activity.tradeKind == 6)
                                    orderinfo.setPayeeName("");
                                else
                                    orderinfo.setPayeeName(PayUtil.getProcessStatusText(txnStatuses[i]));
                                // Each row is a map whose single tradeBean entry is what
                                // RecordListAdapter.getView casts and reads.
                                hashmap.put("tradeBean", orderinfo);
                                activity.pendingRecords.add(hashmap);
                                i++;
                            }
                            activity.records.addAll(activity.pendingRecords);
                            // The adapter is built on the first page that has records and wraps
                            // activity.records itself, so later pages need only addAll followed by
                            // notifyDataSetChanged.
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
        // For what 4, the loading view is hidden when visible and a dismissable alert shows a
        // fixed message; only this path null-checks progressLayout.
        if(message.what == 4)
        {
            if(activity.progressLayout != null && activity.progressLayout.getVisibility() == View.VISIBLE)
                activity.progressLayout.setVisibility(View.GONE);
            DialogUtil.showDismissableAlert(activity, "\u6E29\u99A8\u63D0\u793A", "\u7F51\u7EDC\u5FD9\uFF0C\u8BF7\u7A0D\u540E\u518D\u8BD5...");
            return;
        }
        // For what 10, setNetWork is called on the activity with true; any other code does nothing
        // beyond the superclass handling.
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
