/*
 * Shows a help page of six question and answer pairs. One HelpSectionClickListener serves all six
 * questions; the answer views are package-visible so that listener can reach them. The page joins
 * pendingList and closes on resume once ApplicationConfig.ready is set.
 */
package com.melnorel.activity.login;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.melnorel.R;
import com.melnorel.activity.BaseActivity;
import com.melnorel.config.ApplicationConfig;

public class HelpActivity extends BaseActivity {
	private TextView questionView1, questionView2, questionView3, questionView4,
			questionView5, questionView6, titleView;
	TextView answerView1, answerView2, answerView3, answerView4, answerView5,
			answerView6;

	/**
	 * Built when the activity is constructed, before onCreate fills the answer views; it is
	 * attached to the questions only after those views are set, so clicks do not find them null.
	 */
	View.OnClickListener clickListener = new HelpSectionClickListener(this);

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.help);

		answerView1 = (TextView) findViewById(R.id.ans1);
		answerView2 = (TextView) findViewById(R.id.ans2);
		answerView3 = (TextView) findViewById(R.id.ans3);
		answerView4 = (TextView) findViewById(R.id.ans4);
		answerView5 = (TextView) findViewById(R.id.ans5);
		answerView6 = (TextView) findViewById(R.id.ans6);
		questionView1 = (TextView) findViewById(R.id.qus1);
		questionView2 = (TextView) findViewById(R.id.qus2);
		questionView3 = (TextView) findViewById(R.id.qus3);
		questionView4 = (TextView) findViewById(R.id.qus4);
		questionView5 = (TextView) findViewById(R.id.qus5);
		questionView6 = (TextView) findViewById(R.id.qus6);
		titleView = (TextView) findViewById(R.id.titlename);
		titleView.setText("帮  助");
		ApplicationConfig.pendingList.add(this);
		questionView1.setOnClickListener(clickListener);
		questionView2.setOnClickListener(clickListener);
		questionView3.setOnClickListener(clickListener);
		questionView4.setOnClickListener(clickListener);
		questionView5.setOnClickListener(clickListener);
		questionView6.setOnClickListener(clickListener);
	}

	// 返回键时返回上一页面
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes on its first press only; repeats and other keys return false.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			return true;
		}
		return false;
	}

	@Override
	protected void onPostResume() {
		super.onPostResume();
		// If ready was set while this page was hidden, it closes as soon as it comes back.
		if (ApplicationConfig.ready) {
			finish();
		}
	}

}
