/*
 * Runs the SMS-code step: on creation it shows a toast, starts SmsCountDownTimer2, shows the
 * masked phone number, and enables confirm once the code is six characters long. Three request
 * methods share one pattern. Each fills a Hashtable whose HEAD/TXNCD matches its URL path, adds
 * the session and mobile number, and passes the setHeadTable result to LoadTask with its own
 * handler. verifyMessageCode sends the typed code, verifyPayPassword resends the encrypted pair
 * stored in the intent extras, and requestAuthCode asks for a new code.
 */
package com.melnorel.activity.ipos;

import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.melnorel.R;
import com.melnorel.activity.BaseActivity;
import com.melnorel.config.ApplicationConfig;
import com.talrolor.pay.service.LoadTask;
import com.talrolor.pay.util.UiHelper;

import java.util.Hashtable;

public class SecurityAuthenticationMessageActivity extends BaseActivity {
	ApplicationConfig config;
	Bundle extras;
	EditText messageEditText;
	Button confirmButton, getCodeButton;
	private TextView phoneTextView;
	String goods;
	public static SecurityAuthenticationMessageActivity instance;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.security_authentication_message);
		TextView titlename = (TextView) findViewById(R.id.titlename);
		titlename.setText("安全认证");
		config = (ApplicationConfig) getApplication();

		instance = this;
		ApplicationConfig.pendingList.add(this);
		
		UiHelper.showToastWithDuration(this, "验证码已发送，若您在180秒内未收到短信验证码，"
				+ "请重新获取", 1);
		
		new SmsCountDownTimer2(SecurityAuthenticationMessageActivity.this).start(); // 启动计时器

		extras = getIntent().getExtras();
		// "goods" is set to "reset" when this screen is opened from the forget-password link.
		goods = extras.getString("goods");
		messageEditText = (EditText) findViewById(R.id.securityAuthenticationMessageEditText);
		confirmButton = (Button) findViewById(R.id.securityAuthenticationMessageButton);
		getCodeButton = (Button) findViewById(R.id.securityAuthenticationGetValidityCode);
		phoneTextView = (TextView) findViewById(R.id.securityAuthenticationPhoneTextView);

		String mobile_no = config.getMobileNo();
		// Keeps the first three characters and everything from index 7 on; for example,
		// 12345678901 becomes 123****8901. A number shorter than seven characters throws
		// StringIndexOutOfBoundsException.
		phoneTextView.setText("已向手机号" + mobile_no.substring(0, 3)
				+ "****" + mobile_no.substring(7) + "发送短信验证码，"
				+ "请在输入框填写完成账户认证");

		messageEditText.addTextChangedListener(new MyTextWatcher());

		confirmButton.setOnClickListener(new confirmlistener());

		getCodeButton.setOnClickListener(new View.OnClickListener() {
			// 获取动态密码
			public void onClick(View v) {

				requestAuthCode();
			}
		});

	}

	class confirmlistener implements View.OnClickListener {
		public void onClick(View v) {
			verifyMessageCode();
		}
	}

	class MyTextWatcher implements android.text.TextWatcher {

		public void afterTextChanged(Editable s) {
			int length = messageEditText.getText().toString().length();
			// Unlike the password screen, the background here switches between button_bg_2 and
			// button_bg, so the look follows the clickable state.
			if (length == 6) {
				confirmButton.setClickable(true);
				confirmButton.setBackgroundResource(R.drawable.button_bg_2);
			} else {
				confirmButton.setClickable(false);
				confirmButton.setBackgroundResource(R.drawable.button_bg);

			}
		}

		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}
	}

	/**
	 * 校验短信验证码
	 */
	void verifyMessageCode() {
		TopSpeedResultHandler hand = new TopSpeedResultHandler(this, (byte) 0);
		String url = config.getServerUrl() + "/CCLIMCA4/2201142.dor";
		Hashtable<String, String> cache = new Hashtable<String, String>();
		cache.put("HEAD/TXNCD", "2201142");
		cache.put("HEAD/SESSIONID", config.getSessionId());
		cache.put("BODY/SERLNO", String.valueOf(config.getSerialNo()));
		// Of the three requests, only this one includes the device id.
		cache.put("BODY/DEVICEID", config.getClientDeviceId());
		// The code is sent exactly as typed; the watcher only checks its length, not whether it is
		// digits.
		cache.put("BODY/MSGPSW", messageEditText.getText().toString());
		cache.put("BODY/MBLNO", config.getMobileNo());
		Hashtable<String, String> cache_head = setHeadTable(cache);
		LoadTask loadTask = new LoadTask(this, hand, url);
		loadTask.setMessage(getString(R.string.acc_net_ing));
		loadTask.execute(cache_head);
	}

	/**
	 * 用上一步保存的加密支付密码发起安全认证
	 */
	void verifyPayPassword() {
		SecurityMessageHandler hand = new SecurityMessageHandler(this, (byte) 0);
		String url = config.getServerUrl() + "/CCLIMCA4/2201110.dor";
		Hashtable<String, String> cache = new Hashtable<String, String>();
		cache.put("HEAD/TXNCD", "2201110");
		cache.put("HEAD/SESSIONID", config.getSessionId());
		cache.put("BODY/SERLNO", String.valueOf(config.getSerialNo()));
		cache.put("BODY/USETYP", "9");
		// Both values must be in this screen's intent extras, because the Hashtable throws on
		// null.
		cache.put("BODY/PAYPSW", extras.getString("PAYPSW"));
		cache.put("BODY/PAYKEY", extras.getString("PAYKEY"));
		cache.put("BODY/MBLNO", config.getMobileNo());
		Hashtable<String, String> cache_head = setHeadTable(cache);
		LoadTask loadTask = new LoadTask(this, hand, url);
		loadTask.setMessage(getString(R.string.acc_net_ing));
		loadTask.execute(cache_head);
	}

	/**
	 * 获取短信验证码
	 */
	public final void requestAuthCode() {
		// The body carries only the mobile number, with no serial number, unlike the two
		// verification requests.
		SmsCodeSendHandler2 hand = new SmsCodeSendHandler2(this, (byte) 0);

		String url = config.getServerUrl() + "/CCLIMCA4/2201148.dor";
		Hashtable<String, String> cache = new Hashtable<String, String>();
		cache.put("BODY/MBLNO", config.getMobileNo());
		cache.put("HEAD/TXNCD", "2201148");// 请求短信验证码
		cache.put("HEAD/SESSIONID", config.getSessionId());
		Hashtable<String, String> cache_head = setHeadTable(cache);
		LoadTask loadTask = new LoadTask(this, hand, url);
		loadTask.setMessage("访问网络中，请稍候...");
		loadTask.execute(cache_head);

	}

	/**
	 * A non-repeated back press finishes and is consumed; no other navigation is started from
	 * here.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			return true;
		}
		return false;
	}
}
