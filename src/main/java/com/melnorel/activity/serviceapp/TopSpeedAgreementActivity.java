/*
 * Shows the 柜台付 agreement screen and hands the agreement checkbox to TopSpeedCheckListener. Extras
 * from the launching intent are kept, or an empty Bundle when there are none. Back closes the
 * screen and, when the intent carries a topSpeedLayout extra, opens MainActivity.
 */
package com.melnorel.activity.serviceapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.TextView;

import com.melnorel.R;
import com.melnorel.activity.BaseActivity;
import com.melnorel.activity.MainActivity;
import com.melnorel.config.ApplicationConfig;

public class TopSpeedAgreementActivity extends BaseActivity {
	private ApplicationConfig config;
	public static TopSpeedAgreementActivity instance = null;
	private CheckBox agreeCheckBox;
	private Bundle extras;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Requested before setContentView, which Android requires for window features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.top_speed_payment_agreement);
		TextView view = (TextView) findViewById(R.id.titlename);
		view.setText("柜台付");
		config = (ApplicationConfig) getApplication();
		instance = this;
		ApplicationConfig.pendingList.add(this);
		extras = getIntent().getExtras();
		// Falls back to an empty Bundle so extras is non-null after onCreate.
		if (null == extras) {
			extras = new Bundle();
		}
		agreeCheckBox = (CheckBox) findViewById(R.id.topSpeedCheckBox);
		agreeCheckBox.setOnCheckedChangeListener(new TopSpeedCheckListener(this));
		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {

			// finish() only schedules the close, so the code below still runs and can start
			// MainActivity.
			TopSpeedAgreementActivity.this.finish();

			// 从首页服务入口进入时回到主界面
			if (getIntent().getStringExtra("topSpeedLayout") != null) {
				Intent intent = new Intent();
				intent.setClass(TopSpeedAgreementActivity.this,MainActivity.class);
				startActivity(intent);  
			}
			
			return true;
		}
		return false;
	}
}
