/*
 * Lets the user enter the SMS verification code that turns on 柜台付, or ask the server for another
 * code. onCreate builds the screen, shows the masked mobile number and starts an
 * SmsCountdownTimer. It also wires a text watcher and two click listeners, each given this
 * activity. requestValidityCode and openServiceBySms each post one request to the server, and the
 * reply goes to the result handler passed to its LoadTask. Both requests read PAYPSW and PAYKEY
 * from the intent extras.
 */
package com.melnorel.activity.serviceapp;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.melnorel.R;
import com.melnorel.activity.BaseActivity;
import com.melnorel.config.ApplicationConfig;
import com.talrolor.pay.service.LoadTask;
import com.talrolor.pay.util.UiHelper;

import java.util.Hashtable;

/**
 * The purpose of this class is to allow user input validity code sent to him/her
 * manually
 * 
 */ 
public class TopSpeedMessageActivity extends BaseActivity
{
	ApplicationConfig config;
	Bundle extras;
	Button getValidityCodeButton;
	Button submitButton;
	private EditText messageEditText;
	private TextView hintTextView;


	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.top_speed_message);
		TextView title = (TextView)findViewById(R.id.titlename);
		
		// Adds this screen to the static pendingList that ApplicationConfig shares across
		// activities.
		ApplicationConfig.pendingList.add(this);
		
		title.setText("柜台付");
		
		config = (ApplicationConfig)this.getApplication();

		extras = getIntent().getExtras();
		// getExtras returns null when the intent carries no extras. The empty Bundle keeps the
		// later getString calls from throwing, but they then return null for PAYPSW and PAYKEY.
		if(extras == null)
		{
			extras= new Bundle();
		}

		UiHelper.showToastWithDuration(this,"验证码已发送，若您在180秒内未收到短信验证码，请重新获取", Toast.LENGTH_LONG);

		//开始计时
		SmsCountdownTimer timer = new SmsCountdownTimer(this);
		// The countdown starts as soon as the screen opens, at the same moment the toast says a
		// code was sent.
		timer.start();

		getValidityCodeButton = (Button)findViewById(R.id.topSpeedMessageGetValidityCode);
		submitButton = (Button)findViewById(R.id.topSpeedMessageSubmitButton);
		messageEditText = (EditText)findViewById(R.id.topSpeedMessageEditText);
		hintTextView = (TextView)findViewById(R.id.topSpeedMessageTextView);
		
		String registerNo = config.getMobileNo();
		// Keeps the first three characters and everything from index 7, so 12345678901 shows as
		// 123****8901. The number must have at least 7 characters, or substring throws
		// StringIndexOutOfBoundsException.
		hintTextView.setText("已向"+registerNo.substring(0,3)+"****"+registerNo.substring(7)+"发送短信验证码，请在输入框填写，开启柜台支付功能");
		messageEditText.addTextChangedListener(new MessageCodeWatcher(this));
		getValidityCodeButton.setOnClickListener(new SubmitClickListener3(this));
		submitButton.setOnClickListener(new GetCodeClickListener(this));


	}

	/**
	 * Requests a new SMS verification code.
	 */
	void requestValidityCode()
	{
		SmsCodeResultHandler handler = new SmsCodeResultHandler(this);
		String posturl = config.getServerUrl()+"/CCLIMCA4/2201110.dor";
		Hashtable<String, String> requestTable = new Hashtable<String, String>();
		requestTable.put("HEAD/TXNCD", "2201110");
		requestTable.put("HEAD/SESSIONID", config.getSessionId()); //sessionId
		// The 1 is appended as text, not added, so a serial number of 42 is sent as "421".
		requestTable.put("BODY/SERLNO", config.getSerialNo()+""+1);
		// Same USETYP and transaction code 2201110 that TopSpeedPasswordActivity sends when it
		// first asks for a code.
		requestTable.put("BODY/USETYP", "11");
		requestTable.put("BODY/PAYPSW", extras.getString("PAYPSW"));
		requestTable.put("BODY/PAYKEY", extras.getString("PAYKEY"));
		requestTable.put("BODY/MBLNO", config.getMobileNo());
		// setHeadTable turns the flat table of HEAD/ and BODY/ paths into the nested table that
		// LoadTask.execute receives.
		Hashtable<String,Hashtable<String,String>> requestHashtable = setHeadTable(requestTable);
		LoadTask requestTask = new LoadTask(this,handler,posturl);
		requestTask.setMessage(getString(R.string.acc_net_ing));
		requestTask.execute(requestHashtable);
	}

/**
 * Activates 柜台付 using the SMS verification code.
 */
	public final void openServiceBySms()
	{
		TopSpeedSaveResultHandler handler = new TopSpeedSaveResultHandler(this);
		String posturl = config.getServerUrl()+"/CCLIMCA4/2201200.dor";
		Hashtable<String, String> registerTable = new Hashtable<String, String>();
		registerTable.put("HEAD/TXNCD", "2201200");
		registerTable.put("HEAD/SESSIONID", config.getSessionId()); //sessionId
		registerTable.put("BODY/SERLNO",config.getSerialNo()+""+1);
		// OPRFLG "0" goes with both activation paths on endpoint 2201200. closeService in
		// TopSpeedPaymentActivity sends "2" to the same endpoint.
		registerTable.put("BODY/OPRFLG", "0");
		registerTable.put("BODY/MBLNO", config.getMobileNo());
		registerTable.put("BODY/PAYPSW", extras.getString("PAYPSW"));
		registerTable.put("BODY/PAYKEY", extras.getString("PAYKEY"));
		// The code is read when submitting. An empty field sends an empty string.
		registerTable.put("BODY/DYNSMS", messageEditText.getText().toString()); //短信验证码
		Hashtable<String,Hashtable<String,String>> registerHashtable = setHeadTable(registerTable);
		LoadTask registerTask = new LoadTask(this,handler,posturl);
		registerTask.setMessage("正在开通柜台付服务,请稍候...");
		registerTask.execute(registerHashtable);
	}
	
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean result = true;
		// Only the first back event of a press finishes the screen. Repeats from a held key, and
		// all other keys, return false without handling.
		if((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0))
		{
			this.finish();
		}
		else
		{
			result = false;
		}
		return result;
	}


}
