/*
 * Collects a payment password, encrypts it with the session's key through
 * PayUtil.encryptCredentials, and sends an authentication request whose response goes to
 * SecurityAuthResponseHandler. The two encrypted parts are also written into the extras bundle
 * held by this activity. The forget-password area opens SecurityAuthenticationMessageActivity with
 * "goods" set to "reset". A back press finishes the screen and, when the intent carries
 * "topSpeedLayout", also starts MainActivity.
 */
package com.melnorel.activity.ipos;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnorel.R;
import com.melnorel.activity.BaseActivity;
import com.melnorel.activity.MainActivity;
import com.melnorel.config.ApplicationConfig;
import com.talrolor.pay.service.LoadTask;
import com.talrolor.pay.util.PayUtil;

import java.util.Hashtable;

public class SecurityAuthenticationActivity extends BaseActivity {
	
	ApplicationConfig config;
	Bundle extras;
	public static SecurityAuthenticationActivity instance;
	EditText passwordEditText;
	Button confirmButton;
	private LinearLayout forgetPasswordLayout;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.security_authentication);
		TextView titlename = (TextView) findViewById(R.id.titlename);
		titlename.setText("安全认证");
		config = (ApplicationConfig) getApplication();
		// Set before the click listeners are attached, because the forget-password handler uses
		// instance as its Context.
		instance = this;
		ApplicationConfig.pendingList.add(this);

		// Required: verifyPayPassword writes into this bundle, so a launch without extras leaves
		// it null and that write throws.
		extras = getIntent().getExtras();

		passwordEditText = (EditText) findViewById(R.id.securityAuthenticationEditText);
		confirmButton = (Button) findViewById(R.id.securityAuthenticationButton);
		forgetPasswordLayout = (LinearLayout) findViewById(R.id.securityAuthenticationForgetPasswordLinearLayout);

		passwordEditText.addTextChangedListener(new MyTextWatcher());
		confirmButton.setOnClickListener(new confirmlistener());
		forgetPasswordLayout.setOnClickListener(new LinearLayout.OnClickListener() {

			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(instance, SecurityAuthenticationMessageActivity.class);

				intent.putExtra("goods", "reset");
				startActivity(intent);
			}
		});
	}

	/**
	 * 加密支付密码后发起安全认证请求，并把加密结果保存到 extras
	 */
	void verifyPayPassword() {
		SecurityAuthResponseHandler hand = new SecurityAuthResponseHandler(this);
		String url = config.getServerUrl() + "/CCLIMCA4/2201110.dor";
		Hashtable<String, String> cache = new Hashtable<String, String>();
		cache.put("HEAD/TXNCD", "2201110");
		cache.put("HEAD/SESSIONID", config.getSessionId());
		cache.put("BODY/SERLNO", String.valueOf(config.getSerialNo()));
		cache.put("BODY/USETYP", "9");
		// Element 0 of the returned array is sent as PAYPSW and element 1 as PAYKEY, and the
		// extras below follow the same order.
		String[] encrypted = PayUtil.encryptCredentials(config.getEncryptKey(), passwordEditText.getText().toString());
		cache.put("BODY/PAYPSW", encrypted[0]);
		cache.put("BODY/PAYKEY", encrypted[1]);
		// The encrypted pair is stored in the bundle obtained from the launching intent, so later
		// code in this activity can read it back without encrypting again.
		extras.putString("PAYPSW", encrypted[0]);
		extras.putString("PAYKEY", encrypted[1]);
		cache.put("BODY/MBLNO", config.getMobileNo());
		Hashtable<String, String> cache_head = setHeadTable(cache);
		LoadTask loadTask = new LoadTask(this, hand, url);
		loadTask.setMessage(getString(R.string.acc_net_ing));
		loadTask.execute(cache_head);
	}
	
	/**
	 * Every click starts a new request; nothing here prevents a second request while one is
	 * pending.
	 */
	class confirmlistener implements OnClickListener{

		@Override
		public void onClick(View v) {
			verifyPayPassword();
		}
		
	}
	

	class MyTextWatcher implements android.text.TextWatcher {

		public void afterTextChanged(Editable s) {
			int length = passwordEditText.getText().toString().length();
			// Clickable only at exactly six characters: typing the fifth character leaves it
			// disabled, the sixth enables it, and a seventh disables it again. Both branches set
			// the same background, so only clickability changes.
			if (length == 6) {
				confirmButton.setClickable(true);
				confirmButton.setBackgroundResource(R.drawable.button_bg_2);
			} else {
				confirmButton.setClickable(false);
				confirmButton.setBackgroundResource(R.drawable.button_bg_2);

			}
		}

		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			// finish() does not stop this method, so the check still runs and MainActivity is
			// started after this screen is marked to close.
			if (getIntent().getStringExtra("topSpeedLayout") != null) {
				Intent intent = new Intent();
				intent.setClass(SecurityAuthenticationActivity.this, MainActivity.class);
				startActivity(intent);
			}
			return true;
		}
		return false;
	}

}
