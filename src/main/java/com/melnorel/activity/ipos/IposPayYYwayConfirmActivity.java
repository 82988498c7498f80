/*
 * Confirms a voice payment: shows the bank, card type, callback phone, ID number and amount from
 * the intent extras, requests an SMS verification code for the callback phone, and submits the
 * payment with that code. Once call listening starts, the screen watches phone call state while
 * PhoneAnswerTimer counts down, then stops both and queries the payment result. Server responses
 * go to handler classes constructed with this activity rather than being processed here.
 * queryPayResult relies on the listener and timer that startCallListening creates, so that order
 * must hold.
 */
package com.melnorel.activity.ipos;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.melnorel.R;
import com.melnorel.activity.BaseActivity;
import com.melnorel.config.ApplicationConfig;
import com.talrolor.pay.service.LoadTask;

import java.util.Hashtable;

/**
 * iPos语音支付确认界面
 */
public class IposPayYYwayConfirmActivity extends BaseActivity {
	Button validityCodeButton;
	Bundle extras;
	EditText validityCodeInput;

	PhoneAnswerTimer countdownTimer;	// 倒计时
	
	ApplicationConfig appConfig;	

	TelephonyManager telephonyManager;
	ConfirmPhoneStateListener phoneStateListener;
	ConfirmDelayHandler handler = new ConfirmDelayHandler(this);
	ProgressDialog progressDialog;
	/**
	 * callEnded, timeoutReached, queryStarted and phoneIdle each have a mark method below that
	 * sets it to true; queryPayResult also sets queryStarted directly.
	 */
	boolean pending = false;
	boolean callEnded = false;
	boolean timeoutReached = false;
	boolean queryStarted = false;
	boolean phoneIdle = false;

	Runnable timeoutTask = new ConfirmSendCodeRunnable(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Called after super.onCreate but still before setContentView, which is what
		// requestWindowFeature requires.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.yy_payway_comfirm_layout);
		appConfig = (ApplicationConfig) getApplication();
		((TextView) findViewById(R.id.titlename)).setText("语音支付");
		ApplicationConfig.pendingList.add(this);
		extras = getIntent().getExtras();
		extras.putBoolean("loginfalg", false);

		// cardtype 0 is labelled as a debit card and any other value as a credit card; cardtype
		// must be present or equals throws.
		String cardTypeName = extras.getString("cardtype").equals("0") ? "借记卡": "信用卡";
		((TextView) findViewById(R.id.selbankname)).setText(extras.getString("bankname")+ "(" + cardTypeName + ")");
		((TextView) findViewById(R.id.contactphone)).setText(extras.getString("rebackphone"));
		((TextView) findViewById(R.id.certcardnum)).setText(extras.getString("identity_card_yy"));
		((TextView) findViewById(R.id.banknum)).setText(extras.getString("banknuminput"));
		((TextView) findViewById(R.id.yypaycharge)).setText(extras.getString("jf_balance") + " 元");

		// 获取验证码
		validityCodeButton = (Button) findViewById(R.id.get_validity_code);
		validityCodeButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				requestValidityCode();
			}
		});
		
		// 语音支付确认
		findViewById(R.id.comfirm_submit).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Each click builds a new ValidityCodeClickListener for this activity and passes
				// it the same view.
				new ValidityCodeClickListener(IposPayYYwayConfirmActivity.this).onClick(arg0);
			}
		});
	}

	@Override
	public boolean onKeyDown(int key, KeyEvent event) {
		// First back-key event only: teardown runs in null-checked steps (progress dialog,
		// countdown, call-state listener, then the activity), so it works whether or not
		// startCallListening has run.
		if ((key == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			dismissProgress();
			if (countdownTimer != null) {
				countdownTimer.cancel();
			}
			if (telephonyManager != null && phoneStateListener != null) {
				telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
			}
			finish();
			return true;
		}
		return false;
	}

	final void dismissProgress() {
		// Does nothing before the first showProgress; afterwards it acts on the most recent
		// dialog, since showProgress replaces the field each time.
		if (progressDialog != null) {
			progressDialog.hide();
			progressDialog.dismiss();
		}
	}

	/**
	 * 请求获取验证码
	 */
	public final void requestValidityCode() {
		ConfirmSmsHandler callback = new ConfirmSmsHandler(IposPayYYwayConfirmActivity.this); // 回调处理

		String url = appConfig.getServerUrl() + "/CCLIMCA4/2201110.dor"; // 请求URL(获取验证码)
		Hashtable<String, String> Body = new Hashtable<String, String>(); 	 // 请求BODY

		Body.put("HEAD/TXNCD", "2201110"); 	// 交易码(验证码)
		Body.put("BODY/MBLNO", extras.getString("rebackphone")); // 手机号码
		Body.put("BODY/USETYP", "5"); 

		Hashtable<String, String> params = setHeadTable(Body); // 请求参数(BODY和HEAD)

		LoadTask task = new LoadTask(IposPayYYwayConfirmActivity.this, callback, url);
		task.setMessage(getString(R.string.acc_net_ing));
		task.execute(new Hashtable[] { params });
	}

	void markPhoneIdle() {
		phoneIdle = true;
	}

	void markQueryStarted() {
		queryStarted = true;
	}

	/**
	 * 停止通话监听和计时，查询支付结果
	 */
	void queryPayResult() {
		// telephonyManager and countdownTimer are dereferenced without null checks, so this must
		// only run after startCallListening; listener and timer are stopped before the result
		// query is sent.
		queryStarted = true;
		telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
		countdownTimer.cancel();
		ConfirmPayQueryHandler callback = new ConfirmPayQueryHandler(this, (byte) 0);
		String url = appConfig.getServerUrl() + "/CCLIMCA4/2201555.dor";
		Hashtable params = setHeadTable(new Hashtable<>());
		params.put("HEAD/TXNCD", "2201555");
		params.put("BODY/PEORDNO", extras.getString("peordno"));
		params.put("BODY/PEORDDT", extras.getString("peoorddt"));
		LoadTask task = new LoadTask(this, callback, url, true);
		task.setMessage("正在处理中,请稍候...");
		task.execute(new Hashtable[] { params });
	}

	void markTimeoutReached() {
		timeoutReached = true;
	}

	void markCallEnded() {
		callEnded = true;
	}

	void showProgress() {
		progressDialog = new ProgressDialog(this);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setMessage("正在处理中，请稍候…");
		progressDialog.setOnKeyListener(new ConfirmKeyListener(this));
		progressDialog.show();
	}

	/**
	 * 提交语音支付请求
	 */
	void submitPayment() {
		ConfirmQueryHandler callback = new ConfirmQueryHandler(this, (byte) 0);
		String url = appConfig.getServerUrl() + "/CCLIMCA4/2201516.dor";
		Hashtable params = setHeadTable(new Hashtable<>());
		params.put("HEAD/TXNCD", "2201516");
		params.put("BODY/BACKMBLNO", extras.getString("rebackphone"));
		params.put("BODY/ORDNO", extras.getString("ordno"));
		params.put("BODY/BNKNO", extras.getString("bankno"));
		// Spaces are stripped from the card number, e.g. 6222 0201 becomes 62220201.
		params.put("BODY/BNKCRDNO", extras.getString("banknuminput").trim().replace(" ", ""));
		params.put("BODY/CRDTYPE", extras.getString("cardtype"));
		params.put("BODY/IDNO", extras.getString("identity_card_yy"));
		params.put("BODY/DYNSMS", validityCodeInput.getText().toString());
		LoadTask task = new LoadTask(this, callback, url, true);
		task.setMessage("正在处理中,请稍候...");
		task.execute(new Hashtable[] { params });
	}

	/**
	 * 监听通话状态并开始计时
	 */
	void startCallListening() {
		// Registers for call-state changes and starts the countdown; the listener is switched to
		// LISTEN_NONE in queryPayResult and on the back key.
		telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		phoneStateListener = new ConfirmPhoneStateListener(this);
		telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
		countdownTimer = new PhoneAnswerTimer(this);
		System.out.println("count start##############");
		countdownTimer.start();
	}

}
