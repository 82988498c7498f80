/*
 * Turns a paged lottery purchase history response into list rows on the RecordActivity, whose
 * paging counters, lists, views and adapter this handler reads and writes directly. handleMessage
 * branches on message.what. For 0 it checks the Hashtable response for a verification code, then
 * error text, then paging counts and record fields. For 4 it shows a network-busy alert, and for
 * 10 it calls setNetWork with false. Each record becomes an OrderInfo stored under tradeBean in a
 * HashMap, and the page is appended to pageRecords behind an adapter that is built once and then
 * refreshed.
 */
package com.melnorel.activity.tradingrecord;

import android.os.Message;
import android.view.View;

import java.util.HashMap;
import java.util.Hashtable;

/**
 * 彩票消费交易记录查询
 */
final class LotteryRecordHandler extends com.talrolor.pay.ui.PayMessageHandler
{
	final RecordActivity activity;
	private LotteryRecordHandler(RecordActivity recordActivity)
	{this.activity = recordActivity;
	}

	// The extra argument is not used.
	LotteryRecordHandler(RecordActivity recordActivity, byte ignored)
	{
		this(recordActivity);
	}

	@Override
	public final void handleMessage(Message message)
	{
		super.handleMessage(message);
		// The response is a Hashtable keyed by slash paths such as BODY/PAGCNT.
		Hashtable response = (Hashtable)message.obj;
		if (message.what == 0)
		{
			String errorInfo;
			// The code CLI99990 is checked first and takes priority over any error text; it opens
			// the verification dialog and leaves paging untouched.
			if ("CLI99990".equals((String)response.get("HEAD/RSPCD"))) {
				this.activity.showDialogVerification(this.activity);
			}else if ((errorInfo = (String)response.get("BODY/ERRORINFO")) != null && !"".equals(errorInfo)){
				if (errorInfo.indexOf("重新登录") != -1){
					this.activity.resetPaging();
					this.activity.doSessionOutTime(this.activity);
				} else {
					com.talrolor.pay.ui.DialogUtil.showAlert(this.activity, "温馨提示", errorInfo);	
				}
			} else {
				// The page counter advances before the counts are parsed, and it advances even
				// when the total turns out to be zero.
				this.activity.currentPage++;
				// Each count is assigned only when its field is present and non-empty; otherwise
				// the value from an earlier response stays. Integer.valueOf throws
				// NumberFormatException on non-numeric text.
				if (response.get("BODY/PAGCNT") != null && !((String)response.get("BODY/PAGCNT")).equals("")) {
                   this.activity.lastPage = Integer.valueOf((String)response.get("BODY/PAGCNT"));
				}
				if (response.get("BODY/TOTRECNUM") != null && !((String)response.get("BODY/TOTRECNUM")).equals("")) {
	                this.activity.totalRecord = Integer.valueOf((String)response.get("BODY/TOTRECNUM"));
				}
	            if (response.get("BODY/RECNUM") != null && !((String)response.get("BODY/RECNUM")).equals(""))
                   this.activity.currentRecordNum = Integer.valueOf((String)response.get("BODY/RECNUM"));
              
                 System.out.println("总页数\t----" + response.get("BODY/PAGCNT"));
               System.out.println("总笔数\t----" + response.get("BODY/TOTRECNUM"));
	             // A null or zero total stops here with a toast. pageRecords is not cleared, so an
	             // existing adapter redraws rows it already holds.
	             if ((this.activity.totalRecord == null) || (this.activity.totalRecord.intValue() == 0))
		         {
              	   if (this.activity.loadingView.getVisibility() == View.VISIBLE) {
			           this.activity.loadingView.setVisibility(View.GONE);
                   }
                   com.talrolor.pay.util.UiHelper.showToastWithDuration(this.activity, "彩票业务默认查询近一周的交易记录，暂无记录", 2);
                   if (this.activity.adapter != null)
                   {
                	   this.activity.adapter.notifyDataSetChanged();
		            }
                   return;
		          }
		           com.talrolor.pay.util.UiHelper.showToastWithDuration(this.activity, "彩票业务默认查询近一周的交易记录", 2);
	               String currentPage = (String)response.get("BODY/PAGNO");
	               String totoalRecord = (String)response.get("BODY/TOTRECNUM");
	               String totalPage = (String)response.get("BODY/PAGCNT");
		            System.out.println("当前页数\t----" + currentPage);
	                   System.out.println("当前笔数\t----" + this.activity.currentRecordNum);
	                  System.out.println("总笔数\t----" + totoalRecord);
                  System.out.println("总页数\t----" + totalPage);
	              String[] arrayOfStrLotteryName;
	              String[] arrayOfStrIssueNum;
	              String[] arrayOfStrTradeMoney;
	              String[] arrayOfStrOrderId;
	              String[] arrayOfStrCreateDate;
	              String[] arrayOfStrLotteryId;
	              String[] arrayOfStrOrderType;
	              String[] arrayOfStrPrizeMoney;
	              // RECNUM decides the field shape. Exactly one record arrives as plain String
	              // values, which are wrapped into one-element arrays; any other count is read as
	              // String[]. All eight arrays are indexed in step with LOTTERYNAME.
	              if (this.activity.currentRecordNum.intValue() == 1)
	                {
		              arrayOfStrLotteryName = new String[1];
		              arrayOfStrIssueNum = new String[1];
		              arrayOfStrTradeMoney = new String[1];
		              arrayOfStrOrderId = new String[1];
		              arrayOfStrCreateDate = new String[1];
		              arrayOfStrLotteryId = new String[1];
		              arrayOfStrOrderType = new String[1];
		              arrayOfStrPrizeMoney = new String[1];
		              arrayOfStrLotteryName[0] = ((String)response.get("BODY/REC/LOTTERYNAME"));
		              arrayOfStrIssueNum[0] = ((String)response.get("BODY/REC/ISSUENUM"));
		              arrayOfStrTradeMoney[0] = ((String)response.get("BODY/REC/TRADEMONEY"));
		              arrayOfStrOrderId[0] = ((String)response.get("BODY/REC/ORDERID"));
		              arrayOfStrCreateDate[0] = ((String)response.get("BODY/REC/CREATEDATE"));
		              arrayOfStrLotteryId[0] = ((String)response.get("BODY/REC/IOTTERYID"));
		              arrayOfStrOrderType[0] = ((String)response.get("BODY/REC/ORDERTYPE"));
		              arrayOfStrPrizeMoney[0] = ((String)response.get("BODY/REC/PRIZEMONEY"));
		            }else{
		            arrayOfStrLotteryName = (String[])response.get("BODY/REC/LOTTERYNAME");
		            arrayOfStrIssueNum = (String[])response.get("BODY/REC/ISSUENUM");
		            arrayOfStrTradeMoney = (String[])response.get("BODY/REC/TRADEMONEY");
		            arrayOfStrOrderId = (String[])response.get("BODY/REC/ORDERID");
		            arrayOfStrCreateDate = (String[])response.get("BODY/REC/CREATEDATE");
		            arrayOfStrLotteryId = (String[])response.get("BODY/REC/IOTTERYID");
		            arrayOfStrOrderType = (String[])response.get("BODY/REC/ORDERTYPE");
		            arrayOfStrPrizeMoney = (String[])response.get("BODY/REC/PRIZEMONEY");
		            }
	              // curList holds only this page, so it is cleared to keep the previous page from
	              // being appended to pageRecords twice.
	              this.activity.curList.clear();
	             int i = 0;
	              while (i < arrayOfStrLotteryName.length)
	                {
	                  HashMap itemMap = new HashMap();
	                  OrderInfo orderInfo = new OrderInfo();
	                  // 元 is appended unless the prize text already ends with it, so both 5.00 and
	                  // 5.00元 give 奖金:5.00元. For an empty string, lastIndexOf returns -1, which
	                  // equals length - 1, so the note becomes 奖金: with no unit.
	                  if (arrayOfStrPrizeMoney[i].lastIndexOf("元") != arrayOfStrPrizeMoney[i].length() - 1){
	                    orderInfo.setTradeNote("奖金:" + arrayOfStrPrizeMoney[i] + "元");
	                  } else {
	                    orderInfo.setTradeNote("奖金:" + arrayOfStrPrizeMoney[i]);
	                  }
	                  // 未结 does not end in 元, so the lines above produced 奖金:未结元; this step
	                  // restores it to 奖金:未结.
	                  if (arrayOfStrPrizeMoney[i].equals("未结")){
	                    orderInfo.setTradeNote("奖金:" + arrayOfStrPrizeMoney[i]);
	                      }
	                  orderInfo.setOrderRef(arrayOfStrOrderId[i]);
	                  // A missing issue number gives an empty payee name instead of the text
	                  // null期.
	                  if (arrayOfStrIssueNum[i] != null){
	                    orderInfo.setPayeeName(arrayOfStrIssueNum[i] + "期");
	                  }else{
	                    orderInfo.setPayeeName("");
	                  }
		              // Any of the six zero spellings, with or without 元, sets both type and note
		              // to 未中奖, replacing the prize note set above.
		              if ((arrayOfStrPrizeMoney[i].equals("0.00")) || (arrayOfStrPrizeMoney[i].equals("0.0")) || (arrayOfStrPrizeMoney[i].equals("0")) || (arrayOfStrPrizeMoney[i].equals("0.00元")) || (arrayOfStrPrizeMoney[i].equals("0.0元")) || (arrayOfStrPrizeMoney[i].equals("0元")))
		              {
		                orderInfo.setTransactionType("未中奖");
		                orderInfo.setTradeNote("未中奖");
		              }
		              else
		              {
		                orderInfo.setTransactionType(arrayOfStrPrizeMoney[i]);
		              }
                    // For example, name A, order type B and trade money 2 give the remark A-B(2元).
                    orderInfo.setRemark(arrayOfStrLotteryName[i] + "-" + arrayOfStrOrderType[i] + "(" + arrayOfStrTradeMoney[i] + "元)");
                   orderInfo.setTradeTime(arrayOfStrCreateDate[i]);
		              orderInfo.setAmount(arrayOfStrLotteryId[i]);
		              orderInfo.setStartDate(com.talrolor.pay.ui.PayUtil.getProductType(arrayOfStrOrderType[i]));
		              itemMap.put("tradeBean", orderInfo);
		              this.activity.curList.add(itemMap);
		              ++i;
		            }
	              // pageRecords accumulates every loaded page. The adapter is created once over
	              // that list, so later pages only need notifyDataSetChanged.
	              this.activity.pageRecords.addAll(this.activity.curList);
	              if (this.activity.adapter == null) {
	                this.activity.adapter = new TradeRecordAdapter(this.activity, this.activity, this.activity.pageRecords);
	                this.activity.listView.setAdapter(this.activity.adapter);
	              }
	              this.activity.adapter.notifyDataSetChanged();
	             this.activity.loadingView.setVisibility(View.GONE);
	              return;
		      }
		}
		else if (message.what == 4)
	      {
	        // The loading view is hidden only if it exists and is visible; paging counters are
	        // unchanged.
	        if ((this.activity.loadingView != null) && (this.activity.loadingView.getVisibility() == View.VISIBLE))
	        {
	          this.activity.loadingView.setVisibility(View.GONE);
	        }

	        com.talrolor.pay.ui.DialogUtil.showAlert(this.activity, "温馨提示", "网络忙，请稍后再试...");
	      }
		else if (message.what == 10){
		  this.activity.setNetWork(this.activity, false);
		}
	}
}
