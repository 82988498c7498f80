/*
 * Second step of turning on the small no-password payment. onCreate shows a toast saying a code
 * was sent, starts a ResendCountDownTimer and shows the masked mobile number. The entered code is
 * watched by MessageCodeWatcher, submitted through MessageSubmitClickListener, and a new code is
 * requested through MessageResendClickListener. requestVerifyCode sends transaction 2201110 and
 * openAvoidPassword sends 2201146 with OPRFLG "1". Both pass the PAYPSW, PAYKEY and limit values
 * from the launching extras straight through to the request.
 */
package com.melnorel.activity.accountcenter;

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
 * 小额免密码
 * 
 */
public class AvoidPasswordMessageActivity extends BaseActivity {

	ApplicationConfig appConfig;
	Button getCodeButton;
	Button confirmButton;
	private EditText codeEditText;
	private TextView phoneText;
	/**
	 * Points at the most recently created instance; it is assigned in onCreate.
	 */
	public static AvoidPasswordMessageActivity instance = null;
	Bundle extras;

	/**
	 * Static so the resend listener can call it with the activity; it reads appConfig and extras,
	 * so it must only run after onCreate has set them.
	 */
	static void requestVerifyCode(AvoidPasswordMessageActivity activity) {
		MessageCodeHandler codeHandler = new MessageCodeHandler(activity, (byte) 0);
		String url = activity.appConfig.getServerUrl() + "/CCLIMCA4/2201110.dor";
		Hashtable requestData = new Hashtable();
		requestData.put("HEAD/TXNCD", "2201110");
		requestData.put("HEAD/SESSIONID", activity.appConfig.getSessionId());
		requestData.put("BODY/SERLNO", activity.appConfig.getSerialNo()
				+ "");
		// Usage type "10" is sent with every code request from this screen.
		requestData.put("BODY/USETYP", "10");
		// The payment password values are copied unchanged from the intent extras that the
		// previous screen supplied.
		requestData.put("BODY/PAYPSW", activity.extras.getString("PAYPSW"));
		requestData.put("BODY/PAYKEY", activity.extras.getString("PAYKEY"));
		requestData.put("BODY/MBLNO", activity.appConfig.getMobileNo());
		requestData = activity.setHeadTable(requestData);
		LoadTask codeTask = new LoadTask(activity, codeHandler, url);
		codeTask.setMessage(activity.getString(R.string.acc_net_ing));
		codeTask.execute(requestData);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.avoid_password_message);
		((TextView) findViewById(R.id.titlename)).setText("安全认证");

		appConfig = (ApplicationConfig) getApplication();
		instance = this;
		ApplicationConfig.pendingList.add(this);
		UiHelper.showToastWithDuration(AvoidPasswordMessageActivity.this,
				"验证码已发送，若您在180秒内未收到短信验证码，请重新获取",
				Toast.LENGTH_LONG);
		// The countdown starts before the views below are looked up, at the same moment as the
		// "code sent" toast.
		ResendCountDownTimer timer = new ResendCountDownTimer(
				AvoidPasswordMessageActivity.this);
		timer.start();
		extras = getIntent().getExtras();
		codeEditText = (EditText) findViewById(R.id.avoidPasswordMessageEditText);
		confirmButton = (Button) findViewById(R.id.avoidPasswordMessageButton);
		getCodeButton = (Button) findViewById(R.id.avoidPasswordGetValidityCode);
		phoneText = (TextView) findViewById(R.id.avoidPasswordPhoneTextView);
		
		String aString = appConfig.getMobileNo();		
		// Masks the mobile number by keeping its first three characters and everything from index
		// 7 on, for example "13800001111" becomes "138****1111". The number needs at least seven
		// characters, or substring throws.
		phoneText.setText("已向" + aString.substring(0, 3) + "****" + aString.substring(7)
				+ "发送短信验证码，请在输入框填写，开启小额免密码支付功能");

		codeEditText.addTextChangedListener(new MessageCodeWatcher(this));
		confirmButton.setOnClickListener(new MessageSubmitClickListener(this));
		getCodeButton.setOnClickListener(new MessageResendClickListener(this));
	}

	// 监听返回键
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			return true;
		}
		return false;
	}// end onKeyDown

	public final void openAvoidPassword() {
		MessageVerifyHandler messageHandler = new MessageVerifyHandler(this, (byte) 0);
		String url = this.appConfig.getServerUrl() + "/CCLIMCA4/2201146.dor";
		Hashtable requestData = new Hashtable();
		requestData.put("HEAD/TXNCD", "2201146");
		requestData.put("HEAD/SESSIONID", appConfig.getSessionId());
		requestData.put("BODY/SERLNO", appConfig.getSerialNo()
				+ "");
		requestData.put("BODY/OPRFLG", "1"); // 0关闭； 1开通； 2： 修改
		requestData.put("BODY/MBLNO", appConfig.getMobileNo());
		requestData.put("BODY/PAYPSW", extras.getString("PAYPSW"));
		requestData.put("BODY/PAYKEY", extras.getString("PAYKEY"));
		requestData.put("BODY/USERNPLMT", extras.getString("userNpLmt"));
		// The SMS code is sent exactly as typed, without trimming.
		requestData.put("BODY/DYNSMS", codeEditText.getText().toString());
		requestData = setHeadTable(requestData);
		LoadTask messageTask = new LoadTask(this, messageHandler, url);
		messageTask.setMessage("正在开通免密支付服务,请稍候...");
		messageTask.execute(requestData);
	}

}
