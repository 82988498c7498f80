/*
 * Turns a Q-coin order history response into list rows on the shared RecordActivity. Unlike the
 * other record handlers, it derives lastPage itself from RECORDTOTAL at ten records per page. It
 * reads order fields through PayUtil.ensureStringArrays and converts amounts from fen to yuan with
 * two decimals. Rows are appended to pageRecords behind an adapter built once. For what 4 it shows
 * either the no-content view or a busy alert, depending on loadState.
 */
package com.melnorel.activity.tradingrecord;

import android.os.Message;
import android.view.View;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Hashtable;

/**
 * Q币消费交易记录查询
 */
final class QCoinRecordHandler extends com.talrolor.pay.ui.PayMessageHandler
{
  final RecordActivity activity;

  private QCoinRecordHandler(RecordActivity recordActivity)
  {  this.activity = recordActivity;
  }

  // The extra argument is not used.
  QCoinRecordHandler(RecordActivity recordActivity, byte ignored)
  {
    this(recordActivity);
  }

  @Override
  public final void handleMessage(Message message)
  {
    super.handleMessage(message);
    Hashtable response = (Hashtable)message.obj;
    if (message.what == 0)
    {
    	String errorInfo;
        // The verification code wins first, then a non-empty ERRORINFO; 重新登录 resets paging before
        // the session-timeout handling.
        if ("CLI99990".equals((String)response.get("HEAD/RSPCD")))
          this.activity.showDialogVerification(this.activity);
        else if ((errorInfo = (String)response.get("BODY/ERRORINFO")) != null && !"".equals(errorInfo)){
          if (errorInfo.indexOf("重新登录") != -1){
              this.activity.resetPaging();
              this.activity.doSessionOutTime(this.activity);
             } else  {
              com.talrolor.pay.ui.DialogUtil.showAlert(this.activity, "温馨提示", errorInfo);
            }
          } else  {
          this.activity.currentPage++;
          if (!this.activity.statusSpinner.getPrompt().equals("请选择交易状态"))
            this.activity.statusSpinner.setPrompt("请选择交易状态");
          // RECORDTOTAL is assigned only when present and non-empty; otherwise the previous total
          // stays.
          if (response.get("BODY/RECORDTOTAL") != null && !((String)response.get("BODY/RECORDTOTAL")).equals("")){
              this.activity.totalRecord = Integer.valueOf((String)response.get("BODY/RECORDTOTAL"));
            }
          // ten records per page
          if (this.activity.totalRecord.intValue() > 0){
            // For example, 30 records give 30 / 10 = 3 pages, and 25 give 25 / 10 + 1 = 3; a total
            // of 0 or less gives 0.
            if (this.activity.totalRecord.intValue() % 10 == 0){
                this.activity.lastPage = this.activity.totalRecord.intValue() / 10;
            }else {
                this.activity.lastPage = this.activity.totalRecord.intValue() / 10 + 1;
            }
          } else  {
            this.activity.lastPage = 0;
          }
          // A zero total stops here with a toast, after currentPage and lastPage have already been
          // updated.
          if ((this.activity.totalRecord == null) || (this.activity.totalRecord.intValue() == 0)){
              if (this.activity.loadingView.getVisibility() == View.VISIBLE){
                  this.activity.loadingView.setVisibility(View.GONE);
              }
              com.talrolor.pay.util.UiHelper.showToastWithDuration(this.activity, "Q币业务默认查询近一周的交易记录，暂无记录", 2);
              if (this.activity.adapter != null) {
                	  this.activity.adapter.notifyDataSetChanged();
              }
              return;
          }
          com.talrolor.pay.util.UiHelper.showToastWithDuration(this.activity, "默认查询近一周的交易记录", 2);
             response.get("BODY/RECORDTOTAL");
          // The six order fields are taken from the table returned by ensureStringArrays and cast
          // straight to String[], with no single-record branch.
          Hashtable orderTable = com.talrolor.pay.util.PayUtil.ensureStringArrays(response, new String[] { "BODY/ORDER/ORDERDATE", "BODY/ORDER/ORDERTIME", "BODY/ORDER/TOTALAMOUNT", "BODY/ORDER/ORDERRESULT", "BODY/ORDER/ORDERID", "BODY/ORDER/PRONAME" });
          String[] arrayOfStrOrderDate = (String[])orderTable.get("BODY/ORDER/ORDERDATE");
          orderTable.get("BODY/ORDER/ORDERTIME");
          String[] arrayOfStrTransAmount = (String[])orderTable.get("BODY/ORDER/TOTALAMOUNT");
          String[] arrayOfStrPayStateName = (String[])orderTable.get("BODY/ORDER/ORDERRESULT");
          String[] arrayOfStrOrderNo = (String[])orderTable.get("BODY/ORDER/ORDERID");
          String[] arrayOfStrRemark = (String[])orderTable.get("BODY/ORDER/PRONAME");
          this.activity.curList.clear();

          int i = 0;
          // The loop length comes from ORDERID, so the date, amount, result and product-name
          // arrays are indexed in step with it.
          while (i < arrayOfStrOrderNo.length)
          {
            HashMap itemMap = new HashMap();
            OrderInfo orderInfo = new OrderInfo();
            orderInfo.setTradeTime(com.talrolor.pay.ui.PayUtil.formatDateString(arrayOfStrOrderDate[i]));
            // amounts are in fen
            String amount = new DecimalFormat("##0.00").format(new BigDecimal(arrayOfStrTransAmount[i].trim()).movePointLeft(2));
            orderInfo.setTradeNote(amount + "元");
            // The raw ORDERRESULT is mapped to display text by PayUtil.getOrderStatusMessage.
            orderInfo.setPayeeName(com.talrolor.pay.ui.PayUtil.getOrderStatusMessage(arrayOfStrPayStateName[i]));

            orderInfo.setOrderRef(arrayOfStrOrderNo[i]);
            orderInfo.setRemark(arrayOfStrRemark[i]);
            itemMap.put("tradeBean", orderInfo);
            this.activity.curList.add(itemMap);
            ++i;
          }
          // All pages loaded so far stay in pageRecords, and the adapter is bound to that list
          // only once.
          this.activity.pageRecords.addAll(this.activity.curList);
          if (this.activity.adapter == null) {
            this.activity.adapter = new TradeRecordAdapter(this.activity, this.activity, this.activity.pageRecords);
            this.activity.listView.setAdapter(this.activity.adapter);
          }
          this.activity.adapter.notifyDataSetChanged();
          this.activity.loadingView.setVisibility(View.GONE);
        }
      
    } else if (message.what == 4) {
 // When loadState is 1, the no-content view replaces the alert; otherwise the loading view is
 // hidden if visible, and the busy alert is shown.
 if (this.activity.loadState == 1){
        this.activity.noContentView.setVisibility(View.VISIBLE);
      } else{
        if ((this.activity.loadingView != null) && (this.activity.loadingView.getVisibility() == View.VISIBLE))
          this.activity.loadingView.setVisibility(View.GONE);
        com.talrolor.pay.ui.DialogUtil.showAlert(this.activity, "温馨提示", "网络忙，请稍后再试...");
      }
    } else  {if (message.what == 10)
        this.activity.setNetWork(this.activity, false);
    }
  }
}
