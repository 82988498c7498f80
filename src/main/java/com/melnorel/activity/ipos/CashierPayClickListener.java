/*
 * Handles the cashier desk's pay button. When the button reads 立即付款, it calls one of the
 * activity's static request methods, chosen by goods, then paytype, ctrlrule or remoteorder.
 * Otherwise it writes the amounts and voucher choice into the activity's shared Bundle b and opens
 * a separate payment screen chosen by channel. The config flag is set before any branch runs, so a
 * second click does nothing until something clears it. The Bundle b is changed in place and then
 * attached as extras, so the keys written here stay in b afterwards.
 */
package com.melnorel.activity.ipos;

import android.content.Intent;
import android.view.View;

import com.talrolor.pay.util.OrderInfo;
import com.talrolor.pay.util.PayUtil;

/**
 * Click handler that holds only a reference to its activity and reads and writes the activity's
 * fields directly.
 */
final class CashierPayClickListener implements View.OnClickListener 
{

	final IposCashierDeskAllPaymentActivity activity;
	
	CashierPayClickListener(IposCashierDeskAllPaymentActivity activity)
	{
		this.activity = activity;
	}


	/**
	 * Dispatch checks goods in order, so 缴话费 wins over the remoteorder test, which is reached only
	 * when goods matches none of the four names.
	 */
	@Override
	public final void onClick(View view) 
	{
		// The auto-request flag blocks repeat clicks; the payment handlers and onResume clear it.
		if(!activity.config.isAutoLogin())
		{
			activity.config.setAutoLogin(true);
			// CashierVoucherCheckListener sets this label when unpaidAmount is 0 or less.
			if(activity.payButton.getText().toString().equals("立即付款"))
			{
				if(activity.goods.equals("缴话费"))
				{	
					IposCashierDeskAllPaymentActivity.requestOrderPayment(activity);
				}else if((activity.goods.equals("收付款")) || (activity.goods.equals("条码支付")))
				{
					// For 收付款 and 条码支付, paytype 01 leads to the transfer request and 02 to the
					// batch request; any other value sends no request.
					String payType = activity.b.getString("paytype");
					if(payType.equals("01"))//手机支付
					{
						IposCashierDeskAllPaymentActivity.requestTransferPayment(activity);
					}else if(payType.equals("02"))//语音支付
					{
						IposCashierDeskAllPaymentActivity.requestBatchPayment(activity);
					}
				}else if(activity.goods.equals("购买电子券")){
					
					if(activity.b.getString("ctrlrule")!=null && activity.b.getString("ctrlrule").length()>0){
						
						// ctrlrule must be an integer string. If it is missing or empty, verifyType
						// is 0.
						activity.verifyType = Integer.parseInt(activity.b.getString("ctrlrule"));
						
					}else{
						
						activity.verifyType = 0;//不受控制
					}
					
					
					IposCashierDeskAllPaymentActivity.requestBonusPurchase(activity);
					
				}else if(activity.b.getString("remoteorder")!=null && activity.b.getString("remoteorder").equals("远程订单支付")){
	                
					// useAccount selects mode 1, otherwise mode 2, for requestCashierPayment.
					if(activity.useAccount){//预付账户标识
						
							IposCashierDeskAllPaymentActivity.requestCashierPayment(activity, "1");
						
					}else{
					
							IposCashierDeskAllPaymentActivity.requestCashierPayment(activity, "2");
					}
					
				}
				  
			}else{
				
			
			  // The intent is only started in the branches below that choose a target class; on
			  // the verifyPassword path it is built but not used.
			  Intent intent = new Intent();
			  // These amount and voucher keys are written for both the password and no-password
			  // routes, so every payment screen receives the same values.
			  activity.b.putString("bk_coast", activity.drawTotal);
			  activity.b.putString("selCoast", activity.needDrawMoney);
			  activity.b.putString("redtotal", activity.bonamtSum);
			  activity.b.putString("drwtotbal", activity.accountBalance);
			  // payRedSum goes through PayUtil.parseRounded and is stored as text.
			  String tempMoney = String.valueOf(PayUtil.parseRounded(activity.payRedSum));
			  activity.b.putString("payredeletotal", tempMoney);
			  activity.b.putBoolean("isUseVch", activity.useVoucher);
			  activity.b.putString("voucherId", activity.voucherId);
			  activity.b.putString("voucherMoney", activity.usefulAmount);
			  
			  // The payPasswordFlag key mirrors needPassword for the next screen; the branch below
			  // also uses it to decide whether a red packet value leads to verifyPassword.
			  activity.b.putBoolean("payPasswordFlag", activity.needPassword);
			  if(activity.needPassword)
			  {
				  // With a password required and a red packet value in config, the password is
				  // checked in place and no new screen opens.
				  if(activity.config.getRedPacket()!=null)
				  {
					 activity.verifyPassword();
				  }else{
						 if(activity.channel.equals("语音支付"))
			    	    	{
			    	    		intent.setClass(activity.context, IposYYpayAc.class);
			    	    		
			    	    	}else if(activity.channel.equals("添加快捷支付银行卡"))
			    	    	{
			    	    		if(activity.goods.equals("收付款") || activity.goods.equals("条码支付"))
			    		   	    {
			    		  		   intent.setClass(activity.context, IposShortcutReceiptsPaymentActivity.class);
			    		   	    }else{
				    	    		intent.setClass(activity.context, IposShortcutPaymentActivity.class);
			    		   	    }
			    	    		
			    	    	}else if(activity.channel.equals("手机银行"))
							 {
								 intent.setClass(activity.context, IposMobileBankPaymentActivity.class);
								 
							 }
			    	    	else{
			    	    		// Any other channel is treated as a contracted bank. pendingCount
			    	    		// indexes both itemList and options, so the two must stay
			    	    		// aligned.
			    	    		OrderInfo orderInfo = (OrderInfo) activity.itemList.get(activity.pendingCount);
			    	    		// itemList and options must both hold an entry at pendingCount, or
			    	    		// get and the array index throw.
			    	    		String replenishmentBankName = activity.options[activity.pendingCount];
			    	    		intent.setClass(activity, IposContractBankPaymentActivity.class);
			    	    		activity.b.putString("replenishmentBankName", replenishmentBankName);
			    	    		intent.putExtra("replenishmentBankInfo", orderInfo);
			    	    	}
							 
						 // putExtras runs after replenishmentBankName is written, so
						 // contracted-bank screens receive that key.
						 intent.putExtras(activity.b);
						 activity.startActivity(intent);
				    }
				  
			  }else{
				  // Same channel routing as the password branch above; this route is taken when
				  // needPassword is false.
				  if(activity.channel.equals("语音支付"))
	    	    	{
	    	    		intent.setClass(activity.context, IposYYpayAc.class);
	    	    		
	    	    	}else if(activity.channel.equals("添加快捷支付银行卡"))
	    	    	{
	    	    		 if(activity.goods.equals("收付款") || activity.goods.equals("条码支付"))
	    	    	   	  {
	      		  		   intent.setClass(activity.context, IposShortcutReceiptsPaymentActivity.class);
	      		   	     }else{
		    	    		intent.setClass(activity.context, IposShortcutPaymentActivity.class);
	      		   	      }
	    	    	}else if(activity.channel.equals("手机银行")){
	    	    		
	    	    		intent.setClass(activity.context, IposMobileBankPaymentActivity.class);
	    	    		
	    	    	}
	    	    	else{
						OrderInfo orderInfo = (OrderInfo) activity.itemList.get(activity.pendingCount);
						String replenishmentBankName = activity.options[activity.pendingCount];
						intent.setClass(activity, IposContractBankPaymentActivity.class);
						activity.b.putString("replenishmentBankName", replenishmentBankName);
						intent.putExtra("replenishmentBankInfo", orderInfo);						
	    	    	}
							 
					 // putExtras runs after every key is written, so the target screen receives
					 // the current contents of b.
					 intent.putExtras(activity.b);
					 activity.startActivity(intent);
			  }
			 
			}
		}
	}
}
