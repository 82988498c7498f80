/*
 * Handles a balance-query reply for NoLoginActivity. On success it copies the balance fields into
 * activity.appConfig, then routes to a screen chosen by layoutName. The top-speed route also reads
 * activity.isBind and activity.barPay, which LoginResultHandler2 sets from the login reply and
 * which must be set before this runs. That route can show a non-cancelable dialog whose buttons
 * are SecurityAuthClickListener and MainActivityClickListener. Errors are handled like the other
 * handlers: CLI99990 opens verification, error text containing 重新登录 starts session timeout, other
 * error text is alerted, and what 4 shows a busy-network alert.
 */
package com.melnorel.activity.login;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Message;

import com.melnorel.R;
import com.melnorel.activity.serviceapp.ChargeTalkAc;
import com.melnorel.activity.serviceapp.QbRechargeActivity;
import com.melnorel.activity.serviceapp.QrCodePaymentActivity;
import com.melnorel.activity.serviceapp.TopSpeedAgreementActivity;
import com.melnorel.activity.serviceapp.TopSpeedPaymentActivity;
import com.talrolor.pay.ui.DialogUtil;
import com.talrolor.pay.ui.PayMessageHandler;

import java.util.Hashtable;

 final class LoginBalanceHandler2 extends PayMessageHandler {
		      final NoLoginActivity activity;
		      /**
		       * Selects the destination after a successful reply and must be non-null, since it is
		       * compared with equals. A name that matches no branch stores the balances without
		       * navigating.
		       */
		      String layoutName;

		      public LoginBalanceHandler2(NoLoginActivity activity2, String layoutName) {
				this.activity =activity2;
				this.layoutName=layoutName;
				
			}

			@Override
		      public final void handleMessage(Message msg) {
		        String errorInfo;
		        super.handleMessage(msg);

		        // Only the what-0 branch reads this table; its keys are slash-separated paths into
		        // the reply.
		        Hashtable replyParams = (Hashtable) msg.obj;

		        if (msg.what == 0) {
		          if ("CLI99990".equals(replyParams.get("HEAD/RSPCD"))) {
		        	  
		        	  activity.showDialogVerification(activity);
		        	  
		          } else {
		            errorInfo = (String) replyParams.get("BODY/ERRORINFO");
		            if  ((errorInfo == null) || ("".equals(errorInfo))) {
		              // got Balance Info
		              String str1 = (String) replyParams.get("BODY/AVLTOTBAL");
		              String str2 = (String) replyParams.get("BODY/DRWTOTBAL");
		              String str3 = (String) replyParams.get("BODY/UDRWTOTBAL");
		              String str4 = (String) replyParams.get("BODY/AVLREDBAL");
		              String str5 = (String) replyParams.get("BODY/SUBACTBAL");
		              String str6 = (String) replyParams.get("BODY/DRWFRZBAL");
		              String str7 = (String) replyParams.get("BODY/STLBAL");
		              // A missing frozen balance is stored as 0, so setDrawFrozenBalance runs on
		              // every successful reply. Each other balance setter runs only when its field
		              // is present, so absent fields leave appConfig untouched.
		              if (str6 == null) {
		                str6 = "0";
		              }
		              if (str6 != null) {
		            	  activity.appConfig.setDrawFrozenBalance(str6);
		              }
		              if (str1 !=null) {
		            	  activity.appConfig.setAvailableTotalBalance(str1);
		              }
		              if(str2 !=null){
		            	  activity.appConfig.setDrawTotalBalance(str2);
		              }
		              if(str3 !=null){
		            	  activity.appConfig.setUndrawTotalBalance(str3);
		              }
		              if(str4 !=null){
		            	  activity.appConfig.setRedPacketBalance(str4);
		              }
		              if(str5 !=null){
		            	  activity.appConfig.setSubAccountBalance(str5);
		              }
		              if(str7 !=null){
		            	  activity.appConfig.setSettleBalance(str7);
		              }
		              
		              
		              // The voucher balance is skipped when empty as well as when null, unlike the
		              // balances above.
		              String str8=(String)replyParams.get("BODY/AVLVCHBAL");
		              if(str8 !=null && !"".equals(str8)){
		            	  activity.appConfig.setVoucherBalance(str8);
		              }
		              
		            // dzqLayout stays on this activity and calls queryMessageList. Every other
		            // matched layout starts its activity with a yes-flag extra named after the
		            // layout and finishes this one.
		            if(layoutName.equals("dzqLayout")){
		            	NoLoginActivity.queryMessageList(activity);
		            }else if(layoutName.equals("qrcodePayment")){
		                Intent qrcodePayment = new Intent();
		                qrcodePayment.putExtra("qrcodePayment", "yes");
		                qrcodePayment.setClass(activity, QrCodePaymentActivity.class);
		                activity.startActivity(qrcodePayment);
		                activity.finish();
		           
		            }else if(layoutName.equals("qb_rechargeLayout")){
		                Intent qb = new Intent();
		                qb.putExtra("qb_rechargeLayout", "yes");
		                qb.setClass(activity, QbRechargeActivity.class);
		                activity.startActivity(qb);
		                activity.finish();
		            }else if(layoutName.equals("pushMessageFlag")){
		                Intent pushMessage = new Intent();
		                pushMessage.putExtra("pushMessageFlag", "yes");
		                pushMessage.setClass(activity, ChargeTalkAc.class);
		                activity.startActivity(pushMessage);
		                activity.finish();
		            } else if (layoutName.equals("topSpeedLayout")) {

		            	// isBind 0 with barPay 1 asks first. isBind 1 with barPay 1 goes straight
		            	// to TopSpeedPaymentActivity. Any other pair, for example barPay 0, opens
		            	// TopSpeedAgreementActivity.
		            	if(activity.isBind.equals("0") && activity.barPay.equals("1")){
		            		// counter payment is open but this terminal still needs security authentication
		        			AlertDialog builder = new AlertDialog.Builder(activity).create();  
		        			// With BlockKeyListener attached and outside touches ignored, the
		        			// dialog closes only through its two buttons; both listeners dismiss
		        			// it and finish the activity.
		        			builder.setOnKeyListener(new BlockKeyListener(this)); 
		        			builder.setCanceledOnTouchOutside(false); 
		        			builder.setTitle("温馨提示");
		        			builder.setIcon(R.drawable.tooltip_beep_on_error);
		        			builder.setMessage("系统检测您已开通了柜台付功能，为了你的账户安全，需在该终端上进行安全认证后才能使用，您确实要使用吗？");
		        			// setButton and setButton2 attach the positive and negative buttons.
		        			// Each listener gets this handler, for its activity, and the dialog,
		        			// so it can dismiss it.
		        			builder.setButton("确 定", new SecurityAuthClickListener(this, builder));
		        			builder.setButton2("取 消", new MainActivityClickListener(this, builder));
		        			builder.show();
		            	}else if(activity.isBind.equals("1") && activity.barPay.equals("1")){
		            		Intent it = new Intent();
		        			it.putExtra("topSpeedLayout", "yes");
		        			it.setClass(activity, TopSpeedPaymentActivity.class);
		        			activity.startActivity(it);
		        			activity.finish();
		            	}else{
		            		
		            		Intent it = new Intent();
		        			it.putExtra("topSpeedLayout", "yes");
		        			it.setClass(activity, TopSpeedAgreementActivity.class);
		        			activity.startActivity(it);
		        			activity.finish();
		            	}
		            	
		            	
		            	}
		            } else {
		            	// indexOf >= 0 is a substring test, so any error text containing 重新登录
		            	// counts, wherever it appears.
		            	if (errorInfo.indexOf("重新登录") >= 0) {
		            		activity.doSessionOutTime(activity);
		            	} else {
		            		DialogUtil.showAlert(activity, "温馨提示", errorInfo);
		            	}
		            }
		          }
		        } else if (msg.what == 4) {
		        	DialogUtil.showAlert(activity, "温馨提示", "网络忙，请稍后再试...");
		        }
		      }
		    }
