/*
 * First step of password recovery: asks for the mobile number, prefilled from ApplicationConfig,
 * and passes the next step to ForgotPswNextClickListener. Back closes the screen; it neither joins
 * pendingList nor checks ApplicationConfig.ready.
 */
package com.melnorel.activity.login;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.melnorel.R;
import com.melnorel.activity.BaseActivity;
import com.melnorel.config.ApplicationConfig;

// 输入要重置密码的手机号
public class ForgotLoginPswActivity extends BaseActivity {
	private ApplicationConfig appConfig;
	private EditText phoneEdit;
	private Button nextButton, checkPasswordButton;
	private TextView titleView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.syf_forgot_login_psw);
		// appConfig is read here, before the prefill below that uses it.
		appConfig = (ApplicationConfig) getApplication();
		titleView = (TextView) findViewById(R.id.titlename);
		titleView.setText("忘记密码");
		nextButton = (Button) findViewById(R.id.next);
		checkPasswordButton = (Button) findViewById(R.id.check_psw);
		phoneEdit = (EditText) findViewById(R.id.phone_number);
		// The field is prefilled with getMobileNo, the same value other screens send as the mobile
		// number.
		phoneEdit.setText(appConfig.getMobileNo());

		nextButton.setOnClickListener(new ForgotPswNextClickListener(this));

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back press, not its repeats, finishes; every other key returns false
		// without calling super.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			return true;
		}
		return false;
	}

}
