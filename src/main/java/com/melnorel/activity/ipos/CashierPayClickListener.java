package com.melnorel.activity.ipos;

import android.content.Intent;
import android.view.View;

import com.talrolor.pay.util.OrderInfo;
import com.talrolor.pay.util.PayUtil;

/**
 * Pay button handler. The label 立即付款 means no bank top-up is needed, so payment is sent directly;
 * any other label opens a bank channel screen.
 */
final class CashierPayClickListener implements View.OnClickListener 
{

	final IposCashierDeskAllPaymentActivity activity;
	
	CashierPayClickListener(IposCashierDeskAllPaymentActivity activity)
	{
		this.activity = activity;
	}


	@Override
	public final void onClick(View view) 
	{
		// The busy flag blocks repeat clicks while a request is in progress.
		if(!activity.config.isBusy())
		{
			activity.config.setBusy(true);
			// CashierVoucherCheckListener sets this label when remainAmount is 0 or less.
			if(activity.payButton.getText().toString().equals("立即付款"))
			{
				if(activity.goods.equals("缴话费"))
				{	
					activity.payByVoiceNet();
				}else if((activity.goods.equals("收付款")) || (activity.goods.equals("条码支付")))
				{
					String payType = activity.extras.getString("paytype");
					if(payType.equals("01"))//手机支付
					{
						activity.payByTelService();
					}else if(payType.equals("02"))//语音支付
					{
						activity.payByVoiceService();
					}
				}else if(activity.goods.equals("购买电子券")){
					
					if(activity.extras.getString("ctrlrule")!=null && activity.extras.getString("ctrlrule").length()>0){
						
						// ctrlrule must be an integer string. If it is missing or empty, payMode
						// is 0.
						activity.payMode = Integer.parseInt(activity.extras.getString("ctrlrule"));
						
					}else{
						
						activity.payMode = 0;//不受控制
					}
					
					
					activity.createTransferBindOrder();
					
				}else if(activity.extras.getString("remoteorder")!=null && activity.extras.getString("remoteorder").equals("远程订单支付")){
	                
					// useAccount selects mode 1, otherwise mode 2, for remotePay.
					if(activity.useAccount){//预付账户标识
						
							activity.remotePay("1");
						
					}else{
					
							activity.remotePay("2");
					}
					
				}
				  
			}else{
				
			
			  Intent intent = new Intent();
			  // Amounts are put into extras before the target screen is chosen, so every channel
			  // receives them.
			  activity.extras.putString("bk_coast", activity.bankCoast);
			  activity.extras.putString("selCoast", activity.selectedCoast);
			  activity.extras.putString("redtotal", activity.redTotal);
			  activity.extras.putString("drwtotbal", activity.accountBalance);
			  // payRedTotal goes through PayUtil.parseRounded and is stored as text.
			  String tempMoney = String.valueOf(PayUtil.parseRounded(activity.payRedTotal));
			  activity.extras.putString("payredeletotal", tempMoney);
			  activity.extras.putBoolean("isUseVch", activity.useVoucher);
			  activity.extras.putString("voucherId", activity.voucherId);
			  activity.extras.putString("voucherMoney", activity.voucherMoney);
			  
			  activity.extras.putBoolean("payPasswordFlag", activity.needPassword);
			  if(activity.needPassword)
			  {
				  // With a red packet present, the password is verified here and no screen is
				  // opened. Otherwise the channel decides the screen.
				  if(activity.config.getRedPacket()!=null)
				  {
					 activity.verifyPassword();
				  }else{
						 if(activity.channel.equals("语音支付"))
			    	    	{
			    	    		intent.setClass(activity.context, IposYYpayAc.class);
			    	    		
			    	    	}else if(activity.channel.equals("添加快捷支付银行卡"))
			    	    	{
			    	    		// Receipt and barcode goods use their own shortcut payment screen.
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
			    	    		// indexes both itemList and bankNames, so the two must stay
			    	    		// aligned.
			    	    		OrderInfo orderInfo = (OrderInfo) activity.itemList.get(activity.pendingCount);
			    	    		String replenishmentBankName = activity.bankNames[activity.pendingCount];
			    	    		intent.setClass(activity, IposContractBankPaymentActivity.class);
			    	    		activity.extras.putString("replenishmentBankName", replenishmentBankName);
			    	    		intent.putExtra("replenishmentBankInfo", orderInfo);
			    	    	}
							 
						 // Extras are added after the branch so that replenishmentBankName, put
						 // inside it, is included.
						 intent.putExtras(activity.extras);
						 activity.startActivity(intent);
				    }
				  
			  }else{
				  // Without a password, the same channel routing applies with no red packet check.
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
						String replenishmentBankName = activity.bankNames[activity.pendingCount];
						intent.setClass(activity, IposContractBankPaymentActivity.class);
						activity.extras.putString("replenishmentBankName", replenishmentBankName);
						intent.putExtra("replenishmentBankInfo", orderInfo);						
	    	    	}
							 
					 intent.putExtras(activity.extras);
					 activity.startActivity(intent);
			  }
			 
			}
		}
	}
}
