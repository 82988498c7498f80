/*
 * Routes a tap on a service menu tile to the matching screen or service, chosen by the layout tag
 * given at construction. Most tags start an activity directly, and the collect, pay and QR
 * gathering tiles first require the config's real-name status to be "01" or "02", otherwise
 * calling realName. The fast-pay tile reads the latest stored setting to choose between the
 * agreement screen, the payment screen and a confirmation dialog whose listeners hold this object.
 * Other tags call openServiceApp with a code pair or query records.
 */
package com.melnorel.activity.serviceapp;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.melnorel.R;
import com.melnorel.activity.accountcenter.AccNetBankRecharge1Activity;
import com.melnorel.data.TopSpeedPaymentDbHelper;
import com.melnorel.widget.CustomDialog;
import com.talrolor.pay.util.TransactionInfo;

final class ServiceappClickListener implements View.OnClickListener {
	
	final ServiceappActivity activity;
	/**
	 * Compared with equals on each click, so it must be non-null; a tag matching no branch reaches
	 * the final else.
	 */
	private String layoutTag;	

    public ServiceappClickListener(ServiceappActivity serviceappactivity, String layouttag) {
    	activity = serviceappactivity;
    	layoutTag = layouttag;
    }
    
	@Override
	public final void onClick(View v) {
		
		if(layoutTag.equals("jhflayout"))
		{	
			System.out.println("#########交话费");
	
        	Intent intent = new Intent(); 
			intent.setClass(activity, ChargeTalkAc.class); 
			activity.startActivity(intent);
		}
		else if (layoutTag.equals("czLayout"))
		{
			System.out.println("#########帐户充值");
        	
			Intent intent = new Intent(); 
			intent.putExtra("recharge_type", "1");
			intent.setClass(activity, AccNetBankRecharge1Activity.class); 
			activity.startActivity(intent);
		}
		else if(layoutTag.equals("sklayout"))
		{
			System.out.println("#########我要收款");
			// Only statuses "01" and "02" open the collect screen; any other value goes through
			// realName instead.
			if (activity.config.getRealNameStatus().equals("01") || activity.config.getRealNameStatus().equals("02")) { 
	        	Intent intent = new Intent();				
				intent.setClass(activity, ChargeBackAc.class); 
				activity.startActivity(intent);	 
			}else {
				activity.realName(activity);
			}
		}
		else if(layoutTag.equals("fklayout"))
		{
			System.out.println("#########我要付款");
			if (activity.config.getRealNameStatus().equals("01") || activity.config.getRealNameStatus().equals("02")) { 
	        	Intent intent = new Intent();				
				intent.setClass(activity, ChargeOutAc.class); 
				activity.startActivity(intent);
			} else {
				activity.realName(activity);
			}
        		
		}	
		else if (layoutTag.equals("qrCodePaymentLayout")){	//二维码付款	        	
        	Intent intent = new Intent();
			intent.setClass(activity, QrCodePaymentActivity.class); 
			activity.startActivity(intent);
		} else if (layoutTag.equals("qrCodeGatheringLayout")) { //二维码收款
			if (activity.config.getRealNameStatus().equals("01") || activity.config.getRealNameStatus().equals("02")) { 
	        	Intent intent = new Intent();				
				intent.setClass(activity, QrCodeGatheringActivity.class); 
				activity.startActivity(intent);
			} else {
				activity.realName(activity);
			}
		}
		else if(layoutTag.equals("jsflayout"))
		{
			Intent intent = new Intent(); 	
			intent.setClass(activity, ChargeWaterActivity.class); 
			activity.startActivity(intent);
		}
		else if(layoutTag.equals("jdflayout"))
		{
			Intent intent = new Intent(); 	
			intent.setClass(activity, ChargeElectricityActivity.class); 
			activity.startActivity(intent);
		}
		else if(layoutTag.equals("chargeTelevision")){
			
			Intent intent = new Intent(); 	
			intent.setClass(activity, ChargeTelevisionActivity.class); 
			activity.startActivity(intent);
			
		}
		else if (layoutTag.equals("qb_rechargeLayout")) {
			Intent intent = new Intent();
			intent.putExtra("qb_rechargeLayout", "yes");
			intent.setClass(activity, QbRechargeActivity.class);
			activity.startActivity(intent);
		}
		else if (layoutTag.equals("topSpeedLayout")) {
			// The latest stored setting picks the route: none, or a discount other than 1, opens
			// the agreement screen; discount 1 with quantity 1 opens payment directly; discount 1
			// with any other quantity asks for security authentication first.
			TopSpeedPaymentDbHelper topSpeedPaymentDbHelper = new TopSpeedPaymentDbHelper(activity);
			TransactionInfo paymentSetting = topSpeedPaymentDbHelper.queryLatest();
			
			Intent intent = new Intent();
			if (paymentSetting == null) {
				intent.setClass(activity, TopSpeedAgreementActivity.class);
				activity.startActivity(intent);
			} else {
				if (paymentSetting.getDiscount() == 1) {
					if (paymentSetting.getQuantity() == 1) {
						intent.setClass(activity, TopSpeedPaymentActivity.class);
						activity.startActivity(intent);
					} else {
						//弹框提示安全认证
						final AlertDialog dialog = new AlertDialog.Builder(activity).create();
						// Back and search keys are consumed and outside touches ignored, so only
						// the two buttons close this dialog.
						dialog.setOnKeyListener(new BackKeyListener(this)); //返回键监听
						dialog.setCanceledOnTouchOutside(false);
						dialog.setTitle("温馨提示");
						dialog.setIcon(R.drawable.tooltip_beep_on_error);
						dialog.setMessage("系统检测您已开通了柜台付功能，为了你的账户安全，需在该终端上进行安全认证后才能使用，您确实要使用吗？");
						// Confirm opens the security authentication screen; cancel only dismisses.
						dialog.setButton("确 定", new TopSpeedConfirmListener(this, dialog)); //设置确定按钮
						dialog.setButton2("取 消", new TopSpeedCancelListener(this, dialog)); //设置取消按钮
						dialog.show(); //显示对话框
					}
				} else {
					intent.setClass(activity, TopSpeedAgreementActivity.class);
					activity.startActivity(intent);
				}
			}
		}
		else if(layoutTag.equals("dzqlayout"))
		{	
			System.out.println("#########电子券专区");
			ServiceappActivity.queryAllRecords(activity);
			
		}
		else if (layoutTag.equals("cpgm")) {
			// Both branches make the same call, so whatever the service parameter holds, the
			// outcome is openServiceApp("1", null).
			if (activity.config.getServiceParam() != null && !activity.config.getServiceParam().equals("")) {
				activity.openServiceApp("1", null);
			} else {
				activity.openServiceApp("1", null);
			}
			
		}
		else if (layoutTag.equals("wlgw")) {
			// While alert_no_more is absent or empty in the UserInfo preferences, the tap only
			// shows the information dialog; service "3" opens only once the key holds a value.
			SharedPreferences setupinfosp = activity.getSharedPreferences("UserInfo", activity.MODE_PRIVATE);
			if (setupinfosp.getString("alert_no_more", "").equals("")) {
				CustomDialog cd = new CustomDialog(activity, R.layout.custom_dialog2);
				cd.setMessage("您已登录手机支付客户端，将自动登录所有的手机支付合作商户，轻松、便捷地完成购物。");
				cd.setTitle("温馨提示");
				cd.setIcon(R.drawable.tooltip_beep_on_error);
				cd.show();
			} else {
				activity.openServiceApp("3", null);
			}
					
		}
		else if (layoutTag.equals("shdz")) {
			ServiceappActivity.queryRecentRecords(activity);
		}
		else if (layoutTag.equals("yxdk")) {
			activity.openServiceApp("4", null);
		}
		else if (layoutTag.equals("chargeinsureLayout")) {
			activity.openServiceApp("5", null);
		}
		else{
				// Fallback for every remaining tag: jrqflayout and jtxflayout open service "2"
				// with a second code of "3" or "4"; any other tag only prints.
				System.out.println("#########生活缴费");
				Bundle bundle=new Bundle();
				if(layoutTag.equals("jrqflayout"))
					activity.openServiceApp("2", "3");
				else if(layoutTag.equals("jtxflayout"))
					activity.openServiceApp("2", "4");
			}
	}
}
