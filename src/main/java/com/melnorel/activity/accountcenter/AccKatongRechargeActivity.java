/*
 * Card recharge screen with a password field and a next button. KatongRechargeClickListener
 * receives this activity and so can reach the package-visible pswEditText. BACK, or
 * ApplicationConfig.ready found set on any resume, finishes the screen.
 */
package com.melnorel.activity.accountcenter;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.melnorel.R;
import com.melnorel.activity.BaseActivity;
import com.melnorel.config.ApplicationConfig;

/**
 *
 * DESCRIPTION:
 * 卡通充值Activity
 *
 */
public class AccKatongRechargeActivity extends BaseActivity {
	EditText pswEditText;
	private Button nextButton;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.syf_katong_recharge);
		// Registers the screen in the static ApplicationConfig.pendingList.
		ApplicationConfig.pendingList.add(this);
		getIntent().getStringExtra("");
		pswEditText = (EditText) findViewById(R.id.psw_et);
		nextButton = (Button) findViewById(R.id.next);
		nextButton
				.setOnClickListener(new KatongRechargeClickListener(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;;
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)) {
			finish();
			flag = true;
		}
		return flag;
	}

	@Override
	protected void onPostResume() {
		super.onPostResume();
		// Checked after every resume, so returning to this screen while ready is true closes it at
		// once.
		if (ApplicationConfig.ready) {
			finish();
		}
	}
}
