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
 * Shows the text of an advertising message from the news centre ("ad" extra) with a close button.
 */
public class AdAc extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ad_main);
		ApplicationConfig.pendingList.add(this);
		((TextView) findViewById(R.id.titlename)).setText("消息详情");
		((TextView) findViewById(R.id.adContent)).setText(getIntent().getStringExtra("ad"));
		((Button) findViewById(R.id.adClose)).setOnClickListener(new AdCloseClickListener(this));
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
