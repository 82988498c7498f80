/*
 * Lets the user set a new six-digit payment password in one of two modes, chosen by the
 * no_login_code extra. With that code present, the SMS section is hidden and the code is sent as
 * the check number. Without it, the user requests an SMS with sendPayPswResetCode and types the
 * code in. updateConfirmButton, called from the field listeners, enables confirm based on field
 * lengths and the validated flag. resetPayPassword builds request 2202040 with the phone number,
 * the check code, question-and-answer or second-phone fields from the bundle extra, and the
 * confirm password encrypted by PayUtil.
 */
package com.melnorel.activity.accountcenter;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnorel.R;
import com.melnorel.activity.BaseActivity;
import com.melnorel.config.ApplicationConfig;
import com.talrolor.pay.service.LoadTask;
import com.talrolor.pay.util.PayUtil;

import java.util.Hashtable;

public class ResetPayPswDirectActivity extends BaseActivity {

	private CheckBox showPasswordCheck;
	EditText newPasswordInput;
	EditText confirmPasswordInput;
	EditText payMessageValidationInput;

	TextView payMessageValidationPrompt;

	Button confirmButton;
	Button payMessageValidationButton;

	TextView infoText2;
	TextView infoText3;
	private TextView titlt;
	private TextView phoneNumberText;
	/**
	 * Not static; it is set to this in onCreate, and onKeyDown finishes the screen through it.
	 */
	ResetPayPswDirectActivity instance;
	private TextView payMessageValidationText;
	private LinearLayout payMessageValidationLayout;

	ApplicationConfig appConfig;
	Bundle extras;
	/**
	 * A null value selects the SMS-code mode in onCreate, updateConfirmButton and
	 * resetPayPassword.
	 */
	String noLoginCode;
	String phoneNumber;

	/**
	 * Checks lengths and flags only. Example: with both passwords 6 characters long and
	 * noLoginCode set, confirm is enabled. With noLoginCode null, it also needs a 6-character SMS
	 * code and validated true. A 5-character new password disables confirm in either mode.
	 */
	static void updateConfirmButton(ResetPayPswDirectActivity activity) {
		activity.appConfig.setIdle(false);
		if (activity.newPasswordInput.getText().toString().length() == 6
				&& activity.confirmPasswordInput.getText().toString().length() == 6) {
			if (activity.noLoginCode != null) {
				activity.confirmButton.setEnabled(true);
			} else if (activity.payMessageValidationInput.getText().toString().length() == 6 && activity.validated) {
				activity.confirmButton.setEnabled(true);
			} else {
				activity.confirmButton.setEnabled(false);
			}
		} else {
			activity.confirmButton.setEnabled(false);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.instance = this;
		ApplicationConfig.pendingList.add(this.instance);
		setContentView(R.layout.syf_reset_pay_psw_direct);

		// The bundle extra may be absent, leaving extras null; resetPayPassword reads it only when
		// type is 1 or 2.
		extras = getIntent().getBundleExtra("bundle");
		noLoginCode = getIntent().getStringExtra("no_login_code");

		appConfig = (ApplicationConfig) this.getApplication();
		this.titlt = (TextView) findViewById(R.id.titlename);
		this.phoneNumberText = (TextView) findViewById(R.id.phone_number);
		this.showPasswordCheck = (CheckBox) findViewById(R.id.psw_visiable_ck);
		this.newPasswordInput = (EditText) findViewById(R.id.new_psw_et);
		this.confirmPasswordInput = (EditText) findViewById(R.id.new_psw_confirm_et);
		this.confirmButton = (Button) findViewById(R.id.confirm_btn);
		this.infoText2 = (TextView) findViewById(R.id.show_info2);
		this.infoText3 = (TextView) findViewById(R.id.show_info3);
		this.payMessageValidationInput = (EditText) findViewById(R.id.payMessageValidationEdit);
		this.payMessageValidationButton = (Button) findViewById(R.id.payMessageValidationButton);
		this.payMessageValidationPrompt = (TextView) findViewById(R.id.promptByPayMessageValidation);
		this.payMessageValidationLayout = (LinearLayout) findViewById(R.id.payMessageValidationLayout);
		this.payMessageValidationText = (TextView) findViewById(R.id.payMessageValidationText);

		this.titlt.setText("修改支付密码");

		// Prefers the non-empty value from getMobileNo(); a null or empty one falls back to the
		// intent's phone_number.
		if (appConfig.getMobileNo() != null && !appConfig.getMobileNo().equals("")) {
			phoneNumber = appConfig.getMobileNo();
		} else {
			phoneNumber = getIntent().getStringExtra("phone_number");
		}
		this.phoneNumberText.setText(phoneNumber);

		this.newPasswordInput.addTextChangedListener(new ResetPayPswTextWatcher(this));
		this.newPasswordInput.setOnFocusChangeListener(new NewPayPswFocusListener(this));

		this.confirmPasswordInput.addTextChangedListener(new ResetPayPswListenerOne(this));
		this.confirmPasswordInput.setOnFocusChangeListener(new ConfirmPayPswFocusListener(this));

		this.payMessageValidationButton.setOnClickListener(new ResetPayPswSubmitClickListener(this));
		this.payMessageValidationInput.addTextChangedListener(new ResetPayPswListenerTwo(this));
		this.payMessageValidationInput.setOnFocusChangeListener(new ResetPayPswDirectFocusListener(this));

		this.confirmButton.setOnClickListener(new ResetPayPswDirectClickListener(this));
		this.showPasswordCheck.setOnCheckedChangeListener(new ResetPayPswDirectCheckListener(this));

		// Shows the SMS-code row and its text only in SMS-code mode.
		if (noLoginCode == null) {
			payMessageValidationLayout.setVisibility(View.VISIBLE);
			payMessageValidationText.setVisibility(View.VISIBLE);
		} else {
			payMessageValidationLayout.setVisibility(View.GONE);
			payMessageValidationText.setVisibility(View.GONE);
		}
	}

	/**
	 * Read by updateConfirmButton in SMS-code mode; nothing in this class sets it true.
	 */
	boolean validated = false;

	public final void sendPayPswResetCode() {
		ResetPayPswDirectSmsHandler handler = new ResetPayPswDirectSmsHandler(this, (byte) 0);
		String url = appConfig.getServerUrl() + "/CCLIMCA4/2201110.dor";
		Hashtable<String, String> body = new Hashtable<String, String>();

		body.put("HEAD/TXNCD", "2201110");
		// The session is put only when present, since Hashtable rejects null values.
		if (null != appConfig.getSessionId()) {
			body.put("HEAD/SESSIONID", appConfig.getSessionId());
		}
		// The serial is sent here without being raised.
		body.put("BODY/SERLNO", appConfig.getSerialNo() + "");
		body.put("BODY/USETYP", "1");
		// Sends the shown phoneNumber as MBLNO, whether it came from the stored value or the intent.
		body.put("BODY/MBLNO", phoneNumber);

		body = setHeadTable(body);

		LoadTask task = new LoadTask(this, handler, url);
		task.setMessage(getString(R.string.acc_net_ing));
		task.execute(new Hashtable[] { body });
	}

	public final void resetPayPassword(String type) {

		// A new handler is built on each call, so every request gets its own
		// ResetPayPswDirectHandler.
		ResetPayPswDirectHandler handler = new ResetPayPswDirectHandler(this, (byte) 0);

		String url = appConfig.getServerUrl() + "/CCLIMCA4/2202040.dor";

		Hashtable<String, String> body = new Hashtable<String, String>();

		// Here setHeadTable runs on the empty table first, so the puts below replace any of the
		// same keys it may have set.
		body = this.setHeadTable(body);

		if (null != appConfig.getSessionId()) {
			body.put("HEAD/SESSIONID", appConfig.getSessionId());
		}
		body.put("HEAD/TXNCD", "2202040");
		body.put("BODY/MBLNO", phoneNumber);
		// In SMS mode the check number is the typed SMS code; otherwise it is the code from the
		// intent.
		if (noLoginCode == null) {
			body.put("BODY/MBLCHKNO", payMessageValidationInput.getText().toString());
		} else {
			body.put("BODY/MBLCHKNO", noLoginCode);
		}
		body.put("BODY/MDFTYP", type);
		// type must not be null. "1" sends QUES1 and ANS1, "2" sends SECMBL and CHKNO, both read
		// from the reset_question and reset_answer extras, and any other type sends neither pair.
		if (type.equals("1")) {
			body.put("BODY/QUES1", this.extras.getString("reset_question"));
			body.put("BODY/ANS1", this.extras.getString("reset_answer"));
		} else if (type.equals("2")) {
			body.put("BODY/SECMBL", this.extras.getString("reset_question"));
			body.put("BODY/CHKNO", this.extras.getString("reset_answer"));
		}

		// Encrypts the confirm field's text with getEncryptKey() as the first argument; [0] is the
		// ciphertext and [1] the key.
		String[] enString = PayUtil.encryptCredentials(this.appConfig.getEncryptKey(), this.confirmPasswordInput.getText().toString());
		body.put("BODY/NEWPAYPSWD", enString[0]);
		body.put("BODY/NEWPAYKEY", enString[1]);

		LoadTask task = new LoadTask(this, handler, url);
		task.setMessage("处理中,请稍候...");
		task.execute(new Hashtable[] { body });

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			// Finishes the same activity as this, reached through the instance field.
			instance.finish();
			return true;
		}
		return false;

	}
}
