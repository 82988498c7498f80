/*
 * Lets the user type feedback and send it to the server. onCreate wires two text watchers, a clear
 * icon and a field click listener, then the submit listener; submitFeedback builds the request
 * table and runs it through LoadTask, with FeedbackHandler receiving the reply. The activity joins
 * pendingList and finishes itself on resume once ApplicationConfig.ready is set.
 */
package com.melnorel.activity.login;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnorel.R;
import com.melnorel.activity.BaseActivity;
import com.melnorel.config.ApplicationConfig;
import com.talrolor.pay.service.LoadTask;

import java.util.Hashtable;

public class FeedbackActivity extends BaseActivity { // 用户反馈

	Button registerButton;
	EditText contentEditText; // 反馈内容
	ImageView deleteAllImage; // 清除输入内容的标志
	boolean canClear = true;
	String feedbackText = ""; // 反馈内容

	private FeedbackHandler requestTask; // 任务请求,处理反馈结果
	private ApplicationConfig appConfig;
	private TextView titleView;

	public final void submitFeedback() {
		// A new handler is made for each submit, replacing the previous one.
		requestTask = new FeedbackHandler(this, (byte) 0);
		// The transaction code in the URL path matches the HEAD/TXNCD value set below.
		String url = appConfig.getServerUrl() + "/CCLIMCA4" + "/" + "2201140"
				+ ".dor";
		Hashtable hashtable = setHeadTable(new Hashtable());
		hashtable.put("HEAD/TXNCD", "2201140");
		// The same getMobileNo value fills HEAD/MBLNO and BODY/MBLNO.
		hashtable.put("HEAD/MBLNO", appConfig.getMobileNo());
		hashtable.put("HEAD/SESSIONID", appConfig.getSessionId());
		hashtable.put("BODY/MBLNO", appConfig.getMobileNo());
		hashtable.put("BODY/FEEDBACK", contentEditText.getText().toString());
		LoadTask loadTask = new LoadTask(this, requestTask, url);
		loadTask.setNotCancelable();
		loadTask.setMessage(getString(R.string.acc_net_ing));
		loadTask.execute(new Hashtable[] { hashtable });
	}

	// Only the first tap on the field clears it.
	static void onContentCleared(FeedbackActivity activity) {
		activity.canClear = false;
	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.feedback);

		registerButton = (Button) findViewById(R.id.register_btn);

		contentEditText = (EditText) findViewById(R.id.content_et);
		contentEditText.addTextChangedListener(new FeedbackTextWatcher2(this));
		deleteAllImage = (ImageView) findViewById(R.id.delete_all);
		deleteAllImage.setOnClickListener(new ClearInputListener(this));
		contentEditText.setOnClickListener(new FeedbackClearListener(this));
		// Both text watchers stay registered, so each edit reaches both.
		contentEditText.addTextChangedListener(new FeedbackTextWatcher(this));
		titleView = (TextView) findViewById(R.id.titlename);
		titleView.setText("用户反馈");
		appConfig = (ApplicationConfig) getApplication();
		ApplicationConfig.pendingList.add(this);
		// The submit listener is attached only after appConfig is set, since submitFeedback reads
		// it.
		registerButton.setOnClickListener(new FeedbackSubmitListener(this));
	}

	// 返回键时返回上一页面
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back press finishes; repeats and other keys return false.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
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
