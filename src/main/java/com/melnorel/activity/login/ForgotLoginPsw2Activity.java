/*
 * Shows the password reset form, titling it for the login or the payment password by the psw_type
 * extra, and hands submission to ForgotPsw2ClickListener. Unlike the about and help screens it
 * neither joins pendingList nor checks ApplicationConfig.ready.
 */
package com.melnorel.activity.login;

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

// 重置密码
public class ForgotLoginPsw2Activity extends BaseActivity {
	private EditText newPasswordEdit, confirmPasswordEdit;
	private ApplicationConfig appConfig;
	private Button submitButton;
	private TextView titleView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.syf_forgot_login_psw2);
		appConfig = (ApplicationConfig) getApplication();
		titleView = (TextView) findViewById(R.id.titlename);
		submitButton = (Button) findViewById(R.id.submit);
		newPasswordEdit = (EditText) findViewById(R.id.new_psw);
		confirmPasswordEdit = (EditText) findViewById(R.id.new_psw_confirm);

		Intent intent = getIntent();
		String type = intent.getStringExtra("psw_type");
		// The starting intent must carry psw_type, since equals is called on it directly; any
		// value but "login" gets the payment-password title.
		if (type.equals("login")) {
			titleView.setText("重置登录密码");
		} else {
			titleView.setText("重置支付密码");
		}

		submitButton.setOnClickListener(new ForgotPsw2ClickListener(this));

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes only on its first press; other keys return false.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			return true;
		}
		return false;
	}

}
