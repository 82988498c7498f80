package com.melnorel.activity.serviceapp;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.melnorel.R;
import com.melnorel.activity.BaseActivity;
import com.melnorel.config.ApplicationConfig;

/**
 * The charge service agreement that the water, electricity and television bill screens link to.
 */
public class ChargeAgreementActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.charge_agreement);
		ApplicationConfig.pendingList.add(this);
		((TextView) findViewById(R.id.titlename)).setText("缴费服务协议");
		((Button) findViewById(R.id.agreementClose)).setOnClickListener(new ChargeAgreementCloseListener(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			return true;
		}
		return false;
	}
}
