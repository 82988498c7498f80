package com.melnorel.activity.push;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.melnorel.R;
import com.melnorel.activity.BaseActivity;
import com.melnorel.activity.login.LoginActivity;
import com.melnorel.config.ApplicationConfig;

/**
 * 推送消息界面：话费充值提醒；点“话费充值”登录后进入话费充值（LoginActivity 的 pushMessageFlag）。
 */
public class PushMessageInfoActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.push_message_info);
		ApplicationConfig.pendingList.add(this);
		TextView title = (TextView) findViewById(R.id.push_message_title);
		title.setText("\u6d88\u606f\u63d0\u9192");
		Button chargeButton = (Button) findViewById(R.id.push_message_charge);
		chargeButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.putExtra("pushMessageFlag", "yes");
				intent.setClass(PushMessageInfoActivity.this, LoginActivity.class);
				startActivity(intent);
				finish();
			}
		});
	}
}
