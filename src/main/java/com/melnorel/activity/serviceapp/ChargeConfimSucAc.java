/*
 * Shows the result screen after a charge request or a received payment, taking its title, message
 * and link text from the "type" extra. Two layouts get click listeners: the service area and the
 * receipt-record link. Pressing back closes this screen and the other open charge pages through
 * their static instance fields. Unless the "is_record" extra is present, it also replaces a
 * running ChargeBackAc with a new one so that its list loads again.
 */
package com.melnorel.activity.serviceapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnorel.R;
import com.melnorel.activity.BaseActivity;
import com.melnorel.activity.tradingrecord.RecordDetailActivity;
import com.melnorel.config.ApplicationConfig;

public class ChargeConfimSucAc  extends BaseActivity{
	
	private ApplicationConfig config;
	
	private String type;
	private Bundle extras;
	
	// Closes the pages of the charge flow that are still open
	static void finishChargePages(){
		if(ChargeItemInfoAc.instance!=null){
			ChargeItemInfoAc.instance.finish();
		}
		if(ChargeMadeAc.instance!=null){
			ChargeMadeAc.instance.finish();
		}
		if(ChargeConfirmAc.instance!=null){
			ChargeConfirmAc.instance.finish();
		}
		if(ChargeOutAc.instance!=null){
			ChargeOutAc.instance.finish();
		}
		if(ChargeItemInfofkAc.instance!=null){
			ChargeItemInfofkAc.instance.finish();
		}
		if(ChargeItemInfoAc.instance!=null){
			ChargeItemInfoAc.instance.finish();
		}
		if(RecordDetailActivity.instance!=null){
			RecordDetailActivity.instance.finish();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.charge_confirm_success);
		ApplicationConfig.pendingList.add(this);
		config = (ApplicationConfig)getApplication();

		TextView titleText = (TextView)findViewById(R.id.titlename);
		TextView sucMsgText = (TextView)findViewById(R.id.sucmsg);
		TextView backText = (TextView)findViewById(R.id.backtxt);
		extras = getIntent().getExtras();
		// The extras bundle and its type are required: if either is missing this throws
		// NullPointerException. A type matching neither branch leaves the texts from the layout.
		type = extras.getString("type");
		if(type.equals("发起收款")){
			titleText.setText("发起收款成功");
			sucMsgText.setText("您已成功发起收款请求，并且以短信的方式通知对方及时付款。对方付款后，资金将直接进入您的账户");
			backText.setText("查看收款记录");
		}else if(type.equals("收款")){
			titleText.setText("收款成功");
			// The amount arrives under the key "banlce"; a missing value is shown as "null" by the
			// string concatenation.
			String balance = extras.getString("banlce");
			sucMsgText.setText(balance+"元金额已经存入你的手机支付账户");
			backText.setText("查看收款记录");
		}
		
		RelativeLayout recordlayout = (RelativeLayout)findViewById(R.id.serviceapp);
		recordlayout.setOnClickListener(new ChargeConfirmClickListener(this));
		//收款历史记录
		RelativeLayout hislayout = (RelativeLayout)findViewById(R.id.lookrecord);
		hislayout.setOnClickListener(new ReceiptRecordClickListener(this));
	}

	

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0))
		{
			
			finish();
			if(ChargeConfirmAc.instance!=null){
				ChargeConfirmAc.instance.finish();
			}
			if(ChargeMadeAc.instance!=null){
				ChargeMadeAc.instance.finish();
			}
			if(ChargeItemInfoAc.instance!=null){
				ChargeItemInfoAc.instance.finish();
			}
			if(RecordDetailActivity.instance!=null){
				RecordDetailActivity.instance.finish();
			}
			System.out.println("是否是交易记录过来的###############"+extras.getString("is_record"));
			// When the extra is absent, any running ChargeBackAc is finished and a new one
			// started, so it loads from page 1 again.
			if(extras.getString("is_record")== null){
				if(ChargeBackAc.instance!=null){
					ChargeBackAc.instance.finish();//销毁我要收款页面 重启
					startActivity(new Intent(ChargeConfimSucAc.this, ChargeBackAc.class));
				}
			}
			 return true;
		}
		return false;
	}

	@Override
	protected void onPostResume() {
		super.onPostResume();
		// Closes itself on every resume while ApplicationConfig.ready is set.
		if (ApplicationConfig.ready)
		{
			finish();
		}
	}
	
	
}
