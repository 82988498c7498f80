/*
 * Shows the password-free payment agreement. Its button and Back close the screen, and
 * onPostResume closes it whenever ApplicationConfig.ready is set.
 */
package com.melnorel.activity.accountcenter;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.TextView;

import com.melnorel.R;
import com.melnorel.activity.BaseActivity;
import com.melnorel.config.ApplicationConfig;

public class AvoidPasswordAgreementActivity extends BaseActivity {
	private Button submitButton;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(1);
		setContentView(R.layout.avoid_password_agreement);
		TextView titleTextView = (TextView) findViewById(R.id.titlename);
		ApplicationConfig.pendingList.add(this);

		titleTextView.setText("小额免密支付协议");// 中间title

		submitButton = (Button) findViewById(R.id.avoidPasswordAgreementSubmit);
		submitButton
				.setOnClickListener(new AgreementCloseListener(this));
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == 4 && event.getRepeatCount() == 0) {
			finish();
			return true;
		}
		return false;
	}

	protected void onPostResume() {
		super.onPostResume();
		// The flag is checked on each resume, so returning to this screen after ready is set
		// finishes it at once.
		if (ApplicationConfig.ready) {
			finish();
		}
	}
}
