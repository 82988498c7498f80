package com.melnorel.activity.more;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.TextView;

import com.melnorel.R;
import com.melnorel.activity.BaseActivity;
import com.melnorel.config.ApplicationConfig;

/**
 * 极速付帮助
 */
public class TopSpeedHelpActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.top_speed_help);
		ApplicationConfig.pendingList.add(this);
		TextView title = (TextView) findViewById(R.id.top_speed_help_title);
		title.setText("\u6781\u901f\u4ed8\u5e2e\u52a9");
	}

	// 返回键时返回上一页面
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			return true;
		}
		return false;
	}
}
