/*
 * Lets the user turn on password-free payment up to a monthly limit. onCreate reads the enabled
 * flag, system limit and bind flag from the launching intent's extras. It pre-fills the amount
 * with that limit and attaches listener classes to the switch, submit button, reset link,
 * agreement box and text fields. updateSubmitButton gates the submit button on the inputs and
 * clears the verified flag in ApplicationConfig. verifyPayPassword and openAvoidPasswordService
 * each encrypt the typed password with the config's key and post it through LoadTask, to
 * transactions 2201110 and 2201146 respectively, with replies going to their own handler classes.
 */
package com.melnorel.activity.accountcenter;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnorel.R;
import com.melnorel.activity.BaseActivity;
import com.melnorel.config.ApplicationConfig;
import com.talrolor.pay.service.LoadTask;
import com.talrolor.pay.util.PayUtil;

import java.util.Hashtable;

public class AvoidPasswordActivity extends BaseActivity {
	Button submitButton;

	ImageView switchImageView;

	private LinearLayout forgetPasswordLayout;

	EditText payAmountEditText;

	EditText payPasswordEditText;

	CheckBox agreementCheckBox;

	RelativeLayout infoLayout;

	private TextView agreementTextView;

	public static AvoidPasswordActivity instance;

	private TextView hintTextView;

	ApplicationConfig appConfig;

	boolean avoidPasswordEnabled;

	String sysLimit;

	String bindMacFlag;

	Bundle extras;

	// Sends the pay password for verification and keeps the encrypted values in the extras.
	static void verifyPayPassword(AvoidPasswordActivity activity) {
		AvoidPasswordActivityHandler callback = new AvoidPasswordActivityHandler(
				activity, (byte) 0);
		String requestUrl = (new StringBuilder(String.valueOf(activity.appConfig
				.getServerUrl()))).append("/CCLIMCA4/2201110.dor").toString();
		Hashtable requestHead = new Hashtable();
		requestHead.put("HEAD/TXNCD", "2201110");
		requestHead.put("HEAD/SESSIONID", activity.appConfig.getSessionId());
		requestHead.put("BODY/SERLNO",
				(new StringBuilder(String.valueOf(activity.appConfig.getSerialNo())))
						.toString());
		requestHead.put("BODY/USETYP", "10");
		requestHead.put("BODY/MBLNO", activity.appConfig.getMobileNo());
		// encryptCredentials yields two values, which are sent as PAYPSW and PAYKEY and also
		// stored in the extras. Anything reading these extras later sees the encrypted pair rather
		// than the typed password.
		String[] encryptedResult = PayUtil.encryptCredentials(activity.appConfig
				.getEncryptKey(), activity.payPasswordEditText.getText().toString());
		requestHead.put("BODY/PAYPSW", encryptedResult[0]);
		requestHead.put("BODY/PAYKEY", encryptedResult[1]);
		activity.extras.putString("PAYPSW", encryptedResult[0]);
		activity.extras.putString("PAYKEY", encryptedResult[1]);
		// setHeadTable runs after the fields are put, so the table it returns is the one sent.
		requestHead = activity.setHeadTable(requestHead);
		LoadTask loadTask = new LoadTask(activity, callback, requestUrl);
		loadTask.setMessage(activity.getString(R.string.acc_net_ing));
		loadTask.execute(new Hashtable[] { requestHead });
	}

	// Enables the submit button only for a non-empty amount, a 6-digit password and an accepted agreement.
	static void updateSubmitButton(AvoidPasswordActivity activity) {
		// Every call resets the verified flag before the inputs are checked.
		activity.appConfig.setPasswordVerified(false);
		// Lengths are counted after trimming. "123456" with the box ticked and an amount enabled
		// the button, while "12345" or an empty amount keeps it disabled.
		if (activity.payAmountEditText.getText().toString().trim().length() > 0
				&& activity.payPasswordEditText.getText().toString().trim().length() == 6
				&& activity.agreementCheckBox.isChecked()) {
			activity.submitButton.setEnabled(true);
		} else {
			activity.submitButton.setEnabled(false);
		}
	}

	/**
	 * Sends the enable request with OPRFLG "1" and the amount text exactly as typed, unparsed, as
	 * USERNPLMT.
	 */
	public final void openAvoidPasswordService() {
		AvoidPasswordManageRedirectHandler callback = new AvoidPasswordManageRedirectHandler(
				this, (byte) 0);
		String requestUrl = (new StringBuilder(String.valueOf(appConfig
				.getServerUrl()))).append("/CCLIMCA4/2201146.dor").toString();
		Hashtable requestHead = new Hashtable();
		requestHead.put("HEAD/TXNCD", "2201146");
		requestHead.put("HEAD/SESSIONID", appConfig.getSessionId());
		requestHead.put("BODY/SERLNO",
				(new StringBuilder(String.valueOf(appConfig.getSerialNo())))
						.toString());
		requestHead.put("BODY/OPRFLG", "1");
		requestHead.put("BODY/MBLNO", appConfig.getMobileNo());
		String[] encryptedResult = PayUtil.encryptCredentials(appConfig
				.getEncryptKey(), payPasswordEditText.getText().toString());
		requestHead.put("BODY/PAYPSW", encryptedResult[0]);
		requestHead.put("BODY/PAYKEY", encryptedResult[1]);
		requestHead.put("BODY/USERNPLMT", payAmountEditText.getText()
				.toString());
		requestHead = setHeadTable(requestHead);
		LoadTask loadTask = new LoadTask(this, callback, requestUrl);
		loadTask
				.setMessage("正在开通免密支付服务,请稍候...");
		loadTask.execute(new Hashtable[] { requestHead });
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(1);
		setContentView(R.layout.avoid_password_main);
		((TextView) findViewById(R.id.titlename)).setText("账户中心");
		appConfig = (ApplicationConfig) getApplication();
		instance = this;
		ApplicationConfig.pendingList.add(this);
		// The intent must carry extras, because getExtras returns null otherwise and the next
		// getBoolean would throw. A missing avoidPswFlag reads as false.
		extras = getIntent().getExtras();
		avoidPasswordEnabled = extras.getBoolean("avoidPswFlag");
		sysLimit = extras.getString("sysNpLmt");
		bindMacFlag = extras.getString("isBindMac");
		hintTextView = (TextView) findViewById(R.id.aviodPswHint);
		hintTextView
				.setText((new StringBuilder("开启后，可自行设置免密码支付限额。使用手机缴话费、生活缴费、购物支付时，付款金额≤上限金额（"))
						.append(sysLimit).append("元/月），无需输入支付密码。").toString());
		payAmountEditText = (EditText) findViewById(R.id.avoidPasswordPayMoneyEditText);
		// The system limit both fills the hint sentence and pre-fills the amount field.
		payAmountEditText.setText(sysLimit);
		payPasswordEditText = (EditText) findViewById(R.id.avoidPasswordPayPasswordEditText);
		submitButton = (Button) findViewById(R.id.avoidPasswordButton);
		forgetPasswordLayout = (LinearLayout) findViewById(R.id.avoidPasswordForgetPswLayout);
		agreementCheckBox = (CheckBox) findViewById(R.id.looketAvoidPasswordAgreement);
		infoLayout = (RelativeLayout) findViewById(R.id.aviodPswInfoLayout);
		switchImageView = (ImageView) findViewById(R.id.swithAvoidPasswordImageView);
		agreementTextView = (TextView) findViewById(R.id.avoidPasswordAgreementTextView);

		switchImageView
				.setOnClickListener(new AvoidPasswordToggleClickListener(this));
		submitButton
				.setOnClickListener(new AvoidPasswordClickListener(this));
		forgetPasswordLayout
				.setOnClickListener(new AvoidPasswordResetClickListener(this));
		payAmountEditText
				.addTextChangedListener(new AvoidPasswordAmountWatcher(this));
		agreementCheckBox
				.setOnCheckedChangeListener(new AvoidPasswordCheckedListener(this));
		payPasswordEditText
				.addTextChangedListener(new AvoidPasswordChangeWatcher(this));
		agreementTextView
				.setOnClickListener(new AvoidPasswordAgreementClickListener(this));
	}
	    
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back (key code 4) finishes the screen on its first event only; other keys return false.
		if (keyCode == 4 && event.getRepeatCount() == 0) {
			finish();
			return true;
		}
		return false;
	}

	protected void onDestroy() {
		ApplicationConfig.pendingList.remove(this);
		// The static reference is cleared only if no newer instance has replaced it.
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}

	
}
