/*
 * Collects a phone number, a six-digit pay password and an SMS code to link an account, then sends
 * them to the server. Listeners on the three fields call updateSubmitButton, which enables submit
 * only when every length rule holds and phoneValid is true. sendValidationCode asks for an SMS
 * code with request 2201110, and submitRelevance sends request 2201124 with the password encrypted
 * by PayUtil. showSureRelevance then copies the response and form values into extras and opens
 * SureRelevanceRealNameActivity. Because it reads encryptedPayCredentials, it must run after
 * submitRelevance has filled that array.
 */
package com.melnorel.activity.accountcenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.melnorel.R;
import com.melnorel.activity.BaseActivity;
import com.melnorel.config.ApplicationConfig;
import com.talrolor.pay.service.LoadTask;
import com.talrolor.pay.util.UiHelper;
import com.talrolor.pay.util.PayUtil;

import java.util.Hashtable;

/**
 * 已绑定的账户关联
 * 
 * 
 */
public class RelevanceRealNameActivity extends BaseActivity {

	EditText validationCodeInput;
	EditText phoneInput;
	EditText passwordInput;

	TextView validationPromptText;
	TextView phonePromptText;
	TextView passwordPromptText;

	Button getValidationButton;

	RelevanceResponseHandler responseListener;
	ApplicationConfig appConfig;
	Bundle extras;

	/**
	 * Null until submitRelevance runs; showSureRelevance passes the same two strings on as PAYPSW
	 * and PAYKEY.
	 */
	String[] encryptedPayCredentials;

	private TextView numberText;

	Button submitButton;
	/**
	 * Read by updateSubmitButton to gate submit; nothing in this class sets it true.
	 */
	boolean phoneValid = false;
	public static RelevanceRealNameActivity instance;

	static void submitRelevance(RelevanceRealNameActivity activity, String phone, String password) {
		activity.responseListener = new RelevanceResponseHandler(activity, (byte) 0);
		String url = activity.appConfig.getServerUrl() + "/CCLIMCA4/2201124.dor";
		Hashtable<String, String> body = new Hashtable<String, String>();

		body.put("HEAD/TXNCD", "2201124");
		body.put("BODY/MBLNO", activity.appConfig.getMobileNo());
		body.put("HEAD/SESSIONID", activity.appConfig.getSessionId());
		// The current serial is sent, then the stored one is raised by one; for example, 5 is sent
		// and 6 is kept for the next request.
		body.put("BODY/SERLNO", activity.appConfig.getSerialNo() + "");
		activity.appConfig.setSerialNo(activity.appConfig.getSerialNo() + 1);
		body.put("BODY/PMBLNO", phone);
		// Hashtable rejects null values, so the incoming extras must carry relevance_authflg or
		// put throws NullPointerException. The same holds for every other value put into this
		// table.
		body.put("BODY/AUTHFLG", activity.extras.getString("relevance_authflg"));
		// [0]为加密后的支付密码, [1]为对应的密钥
		activity.encryptedPayCredentials = PayUtil.encryptCredentials(activity.appConfig.getEncryptKey(), password);
		body.put("BODY/PAYPSWD", activity.encryptedPayCredentials[0]);
		body.put("BODY/PAYKEY", activity.encryptedPayCredentials[1]);
		body.put("BODY/MSGPSW", activity.validationCodeInput.getText().toString());

		// setHeadTable runs after all fields are in the table, and the table it returns is the one
		// the task sends.
		body = activity.setHeadTable(body);

		LoadTask task = new LoadTask(activity, activity.responseListener, url);
		task.setMessage(activity.getString(R.string.acc_net_ing));
		task.execute(new Hashtable[] { body });
	}

	static void showSureRelevance(RelevanceRealNameActivity activity, Hashtable response) {
		Intent intent = new Intent();
		// Writes into the activity's own extras bundle, which is then copied into the intent, so
		// the values put here also stay in extras for any later call.
		activity.extras.putString("relevance_phone", activity.phoneInput.getText().toString());
		activity.extras.putString("relevance_uaername", (String) response.get("BODY/CUSNM"));
		activity.extras.putString("relevance_cardtype", (String) response.get("BODY/IDTYP"));
		// Only a masked form of the ID number from the response is passed on to the next screen.
		activity.extras.putString("relevance_cardnumber", UiHelper.maskMiddle((String) response.get("BODY/IDNO")));
		activity.extras.putString("PAYPSW", activity.encryptedPayCredentials[0]);
		activity.extras.putString("PAYKEY", activity.encryptedPayCredentials[1]);
		activity.extras.putString("relevance_msgpsw", activity.validationCodeInput.getText().toString());
		activity.extras.putString("relevance_authflg", activity.extras.getString("relevance_authflg"));
		intent.putExtras(activity.extras);
		intent.setClass(activity, SureRelevanceRealNameActivity.class);
		activity.startActivity(intent);
	}

	static void updateSubmitButton(RelevanceRealNameActivity activity) {
		activity.appConfig.setIdle(false);
		// Example: an 11-character phone with phoneValid true, a 6-character password and a
		// 6-character code enable submit. A 10-character phone or a 5-character code disables it.
		if (activity.phoneInput.getText().toString().length() == 11 && activity.phoneValid
				&& activity.passwordInput.getText().toString().length() == 6
				&& activity.validationCodeInput.getText().toString().length() == 6) {
			activity.submitButton.setEnabled(true);
		} else {
			activity.submitButton.setEnabled(false);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.relevance_real_name);
		ApplicationConfig.pendingList.add(this);
		instance = this;
		// getExtras returns null when the intent carries no extras; an empty Bundle is used
		// instead, so later reads and putString calls have a bundle to work on.
		extras = getIntent().getExtras();
		if (extras == null) {
			extras = new Bundle();
		}

		appConfig = (ApplicationConfig) this.getApplication();

		phoneInput = (EditText) findViewById(R.id.relevance_phone);
		passwordInput = (EditText) findViewById(R.id.relevance_password);
		validationCodeInput = (EditText) findViewById(R.id.getRelevanceValidationEdit);
		phonePromptText = (TextView) findViewById(R.id.relevance_phonePrompt);
		passwordPromptText = (TextView) findViewById(R.id.relevance_passwordPrompt);
		numberText = (TextView) findViewById(R.id.relevance_number);
		TextView titlt = (TextView) findViewById(R.id.titlename);

		validationPromptText = (TextView) findViewById(R.id.promptByGetRelevanceValidation);

		submitButton = (Button) findViewById(R.id.relevance_submit);

		getValidationButton = (Button) findViewById(R.id.getRelevanceValidationButton);

		// Shows the value from getMobileNo(), the same one sent as MBLNO.
		numberText.setText(appConfig.getMobileNo());

		titlt.setText("关联认证");

		validationCodeInput.addTextChangedListener(new RelevanceRealNameListenerOne(this));
		validationCodeInput.setOnFocusChangeListener(new SmsCodeFocusListener(this));

		getValidationButton.setOnClickListener(new SmsCodeRequestClickListener(this));

		phoneInput.addTextChangedListener(new RelevanceRealNameListenerTwo(this));
		phoneInput.setOnFocusChangeListener(new PhoneNumberFocusListener(this));

		passwordInput.addTextChangedListener(new RelevanceRealNameListenerThree(this));
		passwordInput.setOnFocusChangeListener(new PayPasswordFocusListener(this));

		submitButton.setOnClickListener(new RelevanceSubmitClickListener(this));
	}

	public final void sendValidationCode() {
		SmsSendResponseHandler handler = new SmsSendResponseHandler(this, (byte) 0);
		String url = appConfig.getServerUrl() + "/CCLIMCA4/2201110.dor";
		Hashtable<String, String> body = new Hashtable<String, String>();

		body.put("HEAD/TXNCD", "2201110");
		body.put("HEAD/SESSIONID", appConfig.getSessionId());
		// Unlike submitRelevance, this request sends the serial without raising it.
		body.put("BODY/SERLNO", appConfig.getSerialNo() + "");
		body.put("BODY/USETYP", "7");// 7认证
		body.put("BODY/MBLNO", appConfig.getMobileNo());

		body = setHeadTable(body);

		LoadTask task = new LoadTask(this, handler, url);
		task.setMessage(getString(R.string.acc_net_ing));
		task.execute(new Hashtable[] { body });
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back press closes the screen; other keys are left to default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			this.finish();
			return true;
		}
		return false;
	}

	@Override
	protected void onPostResume() {
		super.onPostResume();
		if (ApplicationConfig.ready != false) {
			this.finish();
		}
	}

}
