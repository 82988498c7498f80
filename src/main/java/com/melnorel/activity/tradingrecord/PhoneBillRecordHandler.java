/*
 * Turns a paged phone-bill payment history response into list rows on the shared RecordActivity.
 * For message.what 0 it checks for a verification code, error text and then the counts. It resets
 * the status spinner prompt and builds one OrderInfo per order number, with the remark taken from
 * the type spinner's current selection. Rows are appended to pageRecords behind an adapter that is
 * created once. For what 4 the reaction depends on the activity's loadState, and for what 10 it
 * calls setNetWork with false.
 */
package com.melnorel.activity.tradingrecord;

import android.os.Message;
import android.view.View;

import java.util.HashMap;
import java.util.Hashtable;

/**
 * 话费消费交易记录查询
 */
final class PhoneBillRecordHandler extends com.talrolor.pay.ui.PayMessageHandler
{
	final RecordActivity activity;

	private PhoneBillRecordHandler(RecordActivity recordActivity)
	{
		this.activity = recordActivity;
	}

	// The extra argument is not used.
	PhoneBillRecordHandler(RecordActivity recordActivity, byte ignored)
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
			// The order matches the other record handlers: the verification code first, then a
			// non-empty ERRORINFO, where 重新登录 resets paging before the session-timeout handling.
			if ("CLI99990".equals((String)response.get("HEAD/RSPCD"))) {
				this.activity.showDialogVerification(this.activity);
			} else if ((errorInfo = (String)response.get("BODY/ERRORINFO")) != null && !"".equals(errorInfo)){
				if (errorInfo.indexOf("重新登录") != -1) {
					this.activity.resetPaging();
					this.activity.doSessionOutTime(this.activity);
				} else {
					com.talrolor.pay.ui.DialogUtil.showAlert(this.activity, "温馨提示", errorInfo);
				}
			} else {
				this.activity.currentPage++;
				// The status spinner prompt is restored to its default text whenever a page is
				// accepted, and is set only if it differs.
				if (!this.activity.statusSpinner.getPrompt().equals("请选择交易状态"))
                 this.activity.statusSpinner.setPrompt("请选择交易状态");

				// Counts are assigned only when the field is present and non-empty, so an absent
				// field keeps the value from an earlier response.
				if (response.get("BODY/PAGCNT") != null && !((String)response.get("BODY/PAGCNT")).equals("")) {
					this.activity.lastPage = Integer.valueOf((String)response.get("BODY/PAGCNT"));
				}
                   
				if (response.get("BODY/TOTRECNUM") != null && !((String)response.get("BODY/TOTRECNUM")).equals("")) {
					this.activity.totalRecord = Integer.valueOf((String)response.get("BODY/TOTRECNUM"));
				}
                 
                if (response.get("BODY/RECNUM") != null && !((String)response.get("BODY/RECNUM")).equals("")) {
                   this.activity.currentRecordNum = Integer.valueOf((String)response.get("BODY/RECNUM"));
                  }
              System.out.println("总页数\t----" + response.get("BODY/PAGCNT"));
			   System.out.println("总笔数\t----" + response.get("BODY/TOTRECNUM"));
	             // A null or zero total hides the loading view, shows a toast and refreshes any
	             // existing adapter; currentPage has already advanced.
	             if ((this.activity.totalRecord == null) || (this.activity.totalRecord.intValue() == 0))
		           {
                    if (this.activity.loadingView.getVisibility() == View.VISIBLE) {
			           this.activity.loadingView.setVisibility(View.GONE);
		             }
		            com.talrolor.pay.util.UiHelper.showToastWithDuration(this.activity, "缴话费业务默认查询当天的交易记录，暂无记录", 2);
		              if (this.activity.adapter != null) {
			            this.activity.adapter.notifyDataSetChanged();
		              }
		              return;
	              }
		          com.talrolor.pay.util.UiHelper.showToastWithDuration(this.activity, "缴话费业务默认查询当天的交易记录", 2);
	              String currentPage = (String)response.get("BODY/PAGNO");
                String totoalRecord = (String)response.get("BODY/TOTRECNUM");
                String totalPage = (String)response.get("BODY/PAGCNT");
                 System.out.println("当前页数\t----" + currentPage);
                 System.out.println("当前笔数\t----" + this.activity.currentRecordNum);
                System.out.println("总笔数\t----" + totoalRecord);
                System.out.println("总页数\t----" + totalPage);
	             String[] arrayOfStrOrderNo;
	              String[] arrayOfStrOrderDate;
	              String[] arrayOfStrTransAmount;
	              String[] arrayOfStrPayStateName;
	              
	      	     // A single record comes back as plain String fields and is wrapped into
	      	     // one-element arrays; any other RECNUM reads String[] directly. The date, amount
	      	     // and state arrays are indexed in step with ORDNO.
	      	     if (this.activity.currentRecordNum.intValue() == 1)
	                 {
		           arrayOfStrOrderNo = new String[1];
		           arrayOfStrOrderDate = new String[1];
		           arrayOfStrTransAmount = new String[1];
		           arrayOfStrPayStateName = new String[1];
		            arrayOfStrOrderNo[0] = ((String)response.get("BODY/REC/ORDNO"));
		            arrayOfStrOrderDate[0] = ((String)response.get("BODY/REC/ORDDT"));
		            arrayOfStrTransAmount[0] = ((String)response.get("BODY/REC/TXNAMT"));
		            arrayOfStrPayStateName[0] = ((String)response.get("BODY/REC/PAYSTSNM"));
		           }else{
               arrayOfStrOrderNo = (String[])response.get("BODY/REC/ORDNO");
               arrayOfStrOrderDate = (String[])response.get("BODY/REC/ORDDT");
               arrayOfStrTransAmount = (String[])response.get("BODY/REC/TXNAMT");
               arrayOfStrPayStateName = (String[])response.get("BODY/REC/PAYSTSNM");
			    }
              // Even with a positive total, an absent or empty ORDNO array leaves both lists
              // unchanged, hides the loading view and shows a toast.
              if ((arrayOfStrOrderNo == null) || (arrayOfStrOrderNo.length == 0))
		      {
		        this.activity.loadingView.setVisibility(View.GONE);
		        com.talrolor.pay.util.UiHelper.showToastWithDuration(this.activity, "暂无交易记录", 2);
		      }
		     else
		      {
		         // Only this page's rows go into curList, which then feeds pageRecords.
		         this.activity.curList.clear();
		        int i = 0;
		        while (i < arrayOfStrOrderNo.length)
		        {
		          HashMap itemMap = new HashMap();
		          OrderInfo orderInfo = new OrderInfo();
		          
		          // The order date is passed through PayUtil.formatDateString, and the amount gets
		          // 元 appended, so 30 becomes 30元.
		          orderInfo.setTradeTime(com.talrolor.pay.ui.PayUtil.formatDateString(arrayOfStrOrderDate[i]));
		          orderInfo.setTradeNote(arrayOfStrTransAmount[i] + "元");
		          orderInfo.setPayeeName(arrayOfStrPayStateName[i]);
		         orderInfo.setOrderRef(arrayOfStrOrderNo[i]);
		          // The remark is whatever the type spinner shows at the moment the response
		          // arrives, not a value from the response.
		          orderInfo.setRemark((String)this.activity.typeSpinner.getSelectedItem());
		          itemMap.put("tradeBean", orderInfo);
		          this.activity.curList.add(itemMap);
		          ++i;
		        }
		         // pageRecords keeps all pages loaded so far; after the first page, only
		         // notifyDataSetChanged is needed.
		         this.activity.pageRecords.addAll(this.activity.curList);
		           if (this.activity.adapter == null) {
		             this.activity.adapter = new TradeRecordAdapter(this.activity, this.activity, this.activity.pageRecords);
		             this.activity.listView.setAdapter(this.activity.adapter);
		           }
		           this.activity.adapter.notifyDataSetChanged();
		           this.activity.loadingView.setVisibility(View.GONE);
		        }
		      }
		    }
		 		     else if (message.what == 4)
	                 {
		    	         // When loadState is 1, the no-content view is shown and no alert appears.
		    	         // Otherwise the loading view is hidden if visible, and the busy alert is
		    	         // shown.
		    	         if (this.activity.loadState == 1){
		               this.activity.noContentView.setVisibility(View.VISIBLE);
		            }else{
		              if ((this.activity.loadingView != null) && (this.activity.loadingView.getVisibility() == View.VISIBLE))
		                {
			               this.activity.loadingView.setVisibility(View.GONE);
		                }
		              
		              com.talrolor.pay.ui.DialogUtil.showAlert(this.activity, "温馨提示", "网络忙，请稍后再试...");
		            }
		          }
		 else if (message.what == 10){
		        this.activity.setNetWork(this.activity, false);
		      }
	}
}
