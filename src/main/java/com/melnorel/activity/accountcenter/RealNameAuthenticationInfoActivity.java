/*
 * Shows a screen titled 关联认证 and, as soon as it is created, sends request 2202310 for the stored
 * mobile number and session. The request goes through a LoadTask whose results go to
 * RealNameInfoHandler, and the submit button is wired to RelevanceAuthClickListener. The static
 * instance field points at the most recently created screen. The screen closes on the back key, or
 * whenever it resumes while ApplicationConfig.ready is true.
 */
package com.melnorel.activity.accountcenter;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.melnorel.R;
import com.melnorel.activity.BaseActivity;
import com.melnorel.config.ApplicationConfig;
import com.talrolor.pay.service.LoadTask;

import java.util.Hashtable;

public class RealNameAuthenticationInfoActivity extends BaseActivity {

	TextView userNameText;
	private TextView credentialsTypeText;
	TextView credentialsNumberText;
	TextView authenticationDateText;
	private Button submitButton;
	private ApplicationConfig appConfig;
	/**
	 * Overwritten by every onCreate and never cleared in this class, so it can still refer to a
	 * screen that has finished.
	 */
	public static RealNameAuthenticationInfoActivity instance;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.real_name_info);
		ApplicationConfig.pendingList.add(this);
		instance = this;
		appConfig = (ApplicationConfig) this.getApplication();

		userNameText = (TextView) findViewById(R.id.userNameInfo);
		credentialsTypeText = (TextView) findViewById(R.id.credentialsType);
		credentialsNumberText = (TextView) findViewById(R.id.credentialsNumber);
		TextView titlt = (TextView) findViewById(R.id.titlename);
		authenticationDateText = (TextView) findViewById(R.id.authenticationDate);
		submitButton = (Button) findViewById(R.id.relevanceRealName_submit);

		titlt.setText("关联认证");

		RealNameInfoHandler handler = new RealNameInfoHandler(this, (byte) 0);
		String url = appConfig.getServerUrl() + "/CCLIMCA4/2202310.dor";
		System.out.println("url connect url is##############" + url);
		Hashtable<String, String> body = new Hashtable<String, String>();

		// MBLNO takes the value from getMobileNo() and SESSIONID the one from getSessionId().
		// setHeadTable then runs on the filled table, and its result is what gets sent.
		body.put("BODY/MBLNO", appConfig.getMobileNo());
		body.put("HEAD/TXNCD", "2202310");
		body.put("HEAD/SESSIONID", appConfig.getSessionId());

		body = setHeadTable(body);

		LoadTask task = new LoadTask(this, handler, url);
		task.setMessage("访问网络中,请稍候...");
		// A raw Hashtable array is used because Java cannot create an array of the generic
		// Hashtable<String, String>; the task receives that single table.
		task.execute(new Hashtable[] { body });

		submitButton.setOnClickListener(new RelevanceAuthClickListener(this));

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back press is handled and consumed; other keys return false so they get
		// default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			this.finish();
			return true;
		}
		return false;
	}

	@Override
	protected void onPostResume() {
		super.onPostResume();
		// onPostResume runs after every resume, so coming back to this screen once ready is set
		// closes it at once.
		if (ApplicationConfig.ready != false) {
			this.finish();
		}
	}

}
