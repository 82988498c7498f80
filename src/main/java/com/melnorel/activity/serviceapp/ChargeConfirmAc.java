/*
 * Shows the recipients and amounts of a charge or payment request before it is sent. onCreate
 * reads the numbers, optional contact names, amounts, type and reason from the intent extras. It
 * then builds displayNames for the list adapter and sums the amounts for the total line.
 * submitCharge sends one numbered record per recipient through a LoadTask, and
 * ChargeConfirmHandler gets the reply. showSuccess opens ChargeConfimSucAc with type "发起收款", the
 * first case that screen handles.
 */
package com.melnorel.activity.serviceapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.melnorel.R;
import com.melnorel.activity.BaseActivity;
import com.melnorel.config.ApplicationConfig;
import com.talrolor.pay.service.LoadTask;
import com.talrolor.pay.util.PayUtil;

import java.math.BigDecimal;
import java.util.Hashtable;

public class ChargeConfirmAc  extends BaseActivity{
	
	ApplicationConfig config;
	private Button nextButton;
	private ListView confirmList;
	private TextView totalText;
	String[] phoneNumbers;
	private String[] phoneRealNames;
	/**
	 * One label per recipient: the matching contact entry when one is found, else the bare number.
	 */
	String[] displayNames;
	
	String[] chargeValues;
	
	String type;
	boolean folded;	
	
	String content;
	
	public static ChargeConfirmAc instance;
	
	
	/**
	 * Sum of chargeValues, accumulated once in onCreate.
	 */
	double totalAmount = 0.00;
	Bundle extras;
	
	// Sends the charge request for every recipient
	void submitCharge(){
		ChargeConfirmHandler h = new ChargeConfirmHandler(this, (byte) 0);
		String url = config.getServerUrl()+"/CCLIMCA4/2201411.dor";
		Hashtable tb = setHeadTable(new Hashtable());
		tb.put("BODY/RECNUM", String.valueOf(phoneNumbers.length));
		tb.put("BODY/MBLNO", config.getMobileNo());
		tb.put("HEAD/MBLNO", config.getMobileNo());
		tb.put("HEAD/TXNCD", "2201411");
		tb.put("HEAD/SESSIONID", config.getSessionId());
		tb.put("BODY/RMK", content);
		for(int i=0;i<phoneNumbers.length;i++){
			if(phoneNumbers[i].length()==11){
				tb.put("BODY/REC"+i+"/PAYMBLNO", phoneNumbers[i]);
			}else{
				tb.put("BODY/REC"+i+"/BARCODE", phoneNumbers[i]);
			}
			tb.put("BODY/REC"+i+"/RCVAMT", chargeValues[i]);
		}
		LoadTask task = new LoadTask(this, h, url);
		task.setMessage(getString(R.string.oper_ing));
		task.execute(tb);
	}
	
	protected final void showSuccess(Hashtable tb){
		// The balance is only logged; the success screen receives nothing but the type.
		String limit = (String)tb.get("BODY/DRWTOTBAL");
		System.out.println("现金账户可用余额##########################"+limit);
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putString("type", "发起收款");
		intent.putExtras(bundle);
		intent.setClass(this, ChargeConfimSucAc.class);
		startActivity(intent);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		instance = this;
		ApplicationConfig.pendingList.add(this);
		setContentView(R.layout.charge_confirm);
		TextView number = (TextView)findViewById(R.id.gone);
		LinearLayout goneLayout = (LinearLayout)findViewById(R.id.gonelayout);
		
		nextButton = (Button) findViewById(R.id.next);
		confirmList = (ListView)findViewById(R.id.conforimlist);
		confirmList.setDivider(null);
		totalText = (TextView)findViewById(R.id.totalcharge);
		
		extras = getIntent().getExtras();
		phoneNumbers = extras.getStringArray("phoneNum");
		 phoneRealNames = extras.getStringArray("phoneRealName");
			//对电话名称处理
		if(phoneRealNames!=null){
			displayNames = new String[phoneNumbers.length];
				for(int i=0;i<displayNames.length;i++){
					for(int k=0;k<phoneRealNames.length;k++){
						if(phoneRealNames[k].length()>=11){
							if(phoneNumbers[i].trim().equals(phoneRealNames[k].trim().substring(0, 11))){

								displayNames[i] = phoneRealNames[k];
								break;
							}else{

								displayNames[i] = phoneNumbers[i];
							}
						}
					}
				}
			}else{
				// Without contact names, the numbers themselves are shown.
				displayNames = extras.getStringArray("phoneNum");
			}
		
		
		type = extras.getString("type");
		content = extras.getString("content");
		TextView content_text = (TextView)findViewById(R.id.chargeadress);
		content_text .setText(content);
		System.out.println("##########length###########"+phoneNumbers.length);
		number.setText(phoneNumbers.length+"个"+type+"对象详情");
		TextView titleText = (TextView)findViewById(R.id.titlename);
		TextView cancelText = (TextView)findViewById(R.id.titlename2);
		titleText.setText("发起"+type+"信息");
		cancelText.setText(" "+type+"理由：");
		
		chargeValues = extras.getStringArray("chargeValue");
		// Only payments show the extra row; a non-empty kl value is masked with asterisks.
		if(type.equals("付款")){
			LinearLayout backklLayout = (LinearLayout)findViewById(R.id.backkllayout);
			backklLayout.setVisibility(View.VISIBLE);
			TextView backklText = (TextView)findViewById(R.id.backkl);
			if(extras.getString("kl")!=null){
				if(extras.getString("kl").length()>0){
					backklText.setText("* * * * * *");
				}
			}else{
				backklText.setText(extras.getString("kl"));
			}
		}
		// Each value must parse as a number, or Double.parseDouble throws NumberFormatException.
		// The double sum can carry small errors; e.g. 1.1 + 2.2 gives 3.3000000000000003, and the
		// displayed total is therefore scaled to two places with half-up rounding.
		for(int i=0;i<chargeValues.length;i++){
			String value = chargeValues[i];
			totalAmount+=Double.parseDouble(value);
		}
		
		totalText.setText("总共"+"发起" +type+"金额为：" +new BigDecimal(PayUtil.parseRounded(String.valueOf(totalAmount))).setScale(2, BigDecimal.ROUND_HALF_UP)+"元");
		ChargeConfirmListAdapter adapter = new ChargeConfirmListAdapter(this, (byte) 0);
		confirmList.setAdapter(adapter);
		config = (ApplicationConfig)getApplication();
		nextButton.setText("发起"+type);
		nextButton.setOnClickListener(new PayButtonListener(this));
		number.setOnClickListener(new ToggleSectionListener(this,number,goneLayout));
	}

	

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0))
		{
			finish();
			 return true;
		}
		return false;
	}

	@Override
	protected void onPostResume() {
		super.onPostResume();
		if (ApplicationConfig.ready)
		{
			finish();
		}
	}
	
	
}
