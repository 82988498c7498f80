/*
 * Shows the about page with the app version from ApplicationConfig, registers itself in
 * pendingList, and closes itself on resume whenever ApplicationConfig.ready is set.
 */
package com.melnorel.activity.login;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.TextView;

import com.melnorel.R;
import com.melnorel.activity.BaseActivity;
import com.melnorel.config.ApplicationConfig;

public class AboutActivity extends BaseActivity {
	private TextView titleView;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.about);
		ApplicationConfig config = (ApplicationConfig) getApplication();
		TextView t = (TextView) findViewById(R.id.versiontitle);
		t.setText("版本：" + config.getVersion() + "(Android)");
		titleView = (TextView) findViewById(R.id.titlename);
		titleView.setText("   关  于");
		ApplicationConfig.pendingList.add(this);
	}

	// 返回键时返回上一页面
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back press finishes; held-key repeats and every other key return false
		// without reaching super.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			finish();
			return true;
		}
		return false;
	}

	@Override
	protected void onPostResume() {
		super.onPostResume();
		if (ApplicationConfig.ready) {
			finish();
		}
	}
	
}
