/*
 * Handles the reply to a payment request for the cashier desk login activity. On success it copies
 * the order number, amount, balance, usage limits and red packet arrays from the response into the
 * activity's extras. It then marks the extras as a remote order payment and starts the all-payment
 * activity with them. Errors, an expired session, a busy network (code 4) and code 10 go to
 * activity methods with true as the last argument, where the pay amount handler passes false. The
 * CLI99990 response code opens the verification dialog before any error text is checked.
 */
package com.melnorel.activity.ipos;

import android.content.Intent;
import android.os.Message;

import com.talrolor.pay.util.PayCodeTranslator;
import com.talrolor.pay.util.PayUtil;

import java.util.Hashtable;

// 交易类型是支付
final class CashierPaymentHandler extends com.talrolor.pay.ui.PayMessageHandler {
	
	CashierPaymentHandler(IposCashierDeskLoginActivity varActivity) {
		this.activity=varActivity;
	}
	
	final IposCashierDeskLoginActivity activity;

	@Override
	public final void handleMessage(Message varMessage) {
		// 调用到父类的信息的处理方法
		super.handleMessage(varMessage);
		
		Hashtable varResponseContent= (Hashtable)varMessage.obj;
		if(varMessage.what==0)
		{
			if("CLI99990".equals((String)varResponseContent.get("HEAD/RSPCD")))
			{
				activity.showDialogVerification(activity.self);
			}else{
				String varStr_ErrorInfo= (String) varResponseContent.get("BODY/ERRORINFO"); 
				
				if(varStr_ErrorInfo!=null&&!"".equals(varStr_ErrorInfo))
				{
					if(varStr_ErrorInfo.indexOf("重新登录")>=0){
						activity.doSessionOutTimexl(activity.self, true);
						
					}else
					{
						activity.doError(activity.self, varStr_ErrorInfo, true);
					}
					
				}else{
					
					//订单号
					String varStr_mallorder= (String) varResponseContent.get("BODY/ORDNO");
					activity.extras.putString("ordno", varStr_mallorder); // 在此处添加订单号
					
					//获取交易金额
					String payM=(String) varResponseContent.get("BODY/TXNAMT");
					//交易状况
					String varStr_OrdSts= PayCodeTranslator.getStatusMessage(activity.extras.getString("ordsts"));
					// The status text comes from translating the ordsts already held in extras,
					// and the server's ORDSTSNM is used only when that gives null or an empty
					// string.
					if(varStr_OrdSts==null ||varStr_OrdSts.equals("")){
						varStr_OrdSts=(String) varResponseContent.get("BODY/ORDSTSNM"); 
					}
					String account=(String) varResponseContent.get("BODY/DRWBAL");
					
					activity.extras.putString("drwbal", account);
					activity.extras.putString("coast", payM);
					// The same TXNAMT value goes under both coast and jf_balance, so a reader of
					// either key gets the transaction amount.
					activity.extras.putString("jf_balance",payM);
					
					//增加使用订单起始金额、上线等字段 begin
					String useOrdRat	  = (String)varResponseContent.get("BODY/USEORDRAT");
					String useBegAmt 	  = (String)varResponseContent.get("BODY/USEBEGAMT");
					String useEndAmt	  = (String)varResponseContent.get("BODY/USEENDAMT");
					String bonCntLmt 	  = (String)varResponseContent.get("BODY/BONCNTLMT");
					// 解析电子红包编号、名称、金额、有效期
					Hashtable varHashtable_Result_Record = PayUtil.ensureStringArrays(
							varResponseContent, new String[] {
									"BODY/REC/REDPACKNO", "BODY/REC/REDPACKNM",
					                "BODY/REC/REDAMT", "BODY/REC/REDEXPDT" });
					String[] REDPACKNO = (String[]) varHashtable_Result_Record
							.get("BODY/REC/REDPACKNO");
					String[] REDPACKNM = (String[]) varHashtable_Result_Record
							.get("BODY/REC/REDPACKNM");
					String[] REDAMT = (String[]) varHashtable_Result_Record
							.get("BODY/REC/REDAMT");
					String[] REDEXPDT = (String[]) varHashtable_Result_Record
							.get("BODY/REC/REDEXPDT");
					
					activity.extras.putString("useordrat",useOrdRat);
					activity.extras.putString("usebegamt",useBegAmt);
					activity.extras.putString("useendamt",useEndAmt);
					activity.extras.putString("boncntlmt",bonCntLmt);
					activity.extras.putStringArray("redpackno",REDPACKNO);
					activity.extras.putStringArray("redpacknm",REDPACKNM);
					activity.extras.putStringArray("redamt",REDAMT);
					activity.extras.putStringArray("redexpdt",REDEXPDT);
					
					//增加使用订单起始金额、上线等字段end
					
			        activity.extras.putString("remoteorder","远程订单支付" );
				
					Intent intent = new Intent();
					intent.putExtras(activity.extras);
					intent.setClass(activity.self, IposCashierDeskAllPaymentActivity.class);
					activity.startActivity(intent);
				}
			}	
		}else if(varMessage.what==4){
			activity.doError(activity.self, "网络忙，请稍后再试...", true);
		}else if(varMessage.what==10){
			activity.setNetWork(activity.self, true);
		}
	}
}
