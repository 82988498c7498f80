/*
 * Shows a screen titled 实名认证 whose one tappable layout is handled by RealNameCertiClickListener.
 * Like the other account screens, it adds itself to ApplicationConfig.pendingList and publishes
 * itself in the static instance. It closes on the first back press, and whenever it resumes while
 * ApplicationConfig.ready is true.
 */
package com.melnorel.activity.accountcenter;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnorel.R;
import com.melnorel.activity.BaseActivity;
import com.melnorel.config.ApplicationConfig;

public class RealNameCertiActivity extends BaseActivity {

	private ApplicationConfig appConfig;
	public static RealNameCertiActivity instance;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.syf_real_name_certi);
		ApplicationConfig.pendingList.add(this);
		instance = this;
		appConfig = (ApplicationConfig) this.getApplication();
		TextView titlt = (TextView) findViewById(R.id.titlename);
		titlt.setText("实名认证");

		RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.realNameRelativeLayout);

		relativeLayout.setOnClickListener(new RealNameCertiClickListener(this));

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			this.finish();
			return true;
		}
		return false;
	}

	@Override
	protected void onPostResume() {
		super.onPostResume();
		// onPostResume runs after every resume, so returning to this screen once ready is set
		// closes it immediately.
		if (ApplicationConfig.ready != false) {
			this.finish();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

}
