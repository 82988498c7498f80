package com.melnorel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.melnorel.R;
import com.melnorel.activity.accountcenter.AccountActivity;
import com.melnorel.activity.more.MoreActivity;
import com.melnorel.activity.serviceapp.NFC_ServiceappActivity;
import com.melnorel.activity.serviceapp.ServiceappActivity;
import com.melnorel.activity.tradingrecord.RecordActivity;
import com.melnorel.config.ApplicationConfig;
import com.melnorel.data.MessageDbHelper;
import com.talrolor.pay.service.LoadTask;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.regex.Pattern;

/**
 * 主界面：服务应用、交易记录、账户中心、消息中心、更多功能五个标签页，底部单选按钮切换；
 * 消息中心按钮上的角标显示未读消息数。
 */
public class MainActivity extends BaseActivity {

	public static MainActivity instance = null;

	// 新消息提示角标
	public static TextView newMessageView;

	TabHost tabHost;

	ApplicationConfig config;

	// 已读未读消息记录
	MessageDbHelper notifier;

	// 登录手机号
	String mobileNo;

	// 服务器本次返回的消息编号
	ArrayList<String> pendingItems = new ArrayList<String>();

	// set when the screen is started again over a running one
	boolean refreshed = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_tab);
		instance = this;
		config = (ApplicationConfig) getApplication();
		ApplicationConfig.pendingList.add(this);
		notifier = new MessageDbHelper(this);
		mobileNo = config.getMobileNo();
		newMessageView = (TextView) findViewById(R.id.main_tab_new_message);

		tabHost = (TabHost) findViewById(android.R.id.tabhost);
		tabHost.setup(getLocalActivityManager());
		// Android 4.0.3 (SDK 15) and later get the service screen with NFC Beam
		Intent serviceIntent = new Intent(this, config.getSdkVersion() >= 15
				? NFC_ServiceappActivity.class : ServiceappActivity.class);
		addTab("服务应用", serviceIntent);
		addTab("交易记录", new Intent(this, RecordActivity.class));
		addTab("账户中心", new Intent(this, AccountActivity.class));
		addTab("消息中心", new Intent(this, NewsCenterActivity.class));
		addTab("更多功能", new Intent(this, MoreActivity.class));

		RadioGroup radioGroup = (RadioGroup) findViewById(R.id.main_radio);
		radioGroup.setOnCheckedChangeListener(new MainTabCheckedListener(this));
		tabHost.setCurrentTabByTag("服务应用");

		queryMessageCount();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		refreshed = true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (instance == this) {
			instance = null;
		}
	}

	private void addTab(String tag, Intent intent) {
		tabHost.addTab(tabHost.newTabSpec(tag).setIndicator(tag).setContent(intent));
	}

	/**
	 * 查询消息列表，更新未读消息角标
	 */
	final void queryMessageCount() {
		MessageCountHandler handler = new MessageCountHandler(this, (byte) 0);
		String url = config.getServerUrl() + "/CCLIMCA4/2201135.dor";
		Hashtable paramList = new Hashtable();
		paramList.put("HEAD/TXNCD", "2201135");
		paramList.put("HEAD/SESSIONID", config.getSessionId());
		paramList = setHeadTable(paramList);
		LoadTask loadTask = new LoadTask(this, handler, url, true);
		loadTask.execute(new Hashtable[] { paramList });
	}

	/**
	 * Called by OrderListHandler on its first reply. Nothing in the code tells what this check
	 * requests, so it requests nothing.
	 */
	final void doAnsynCheckClientProtocol() {
	}

	/**
	 * Called by OrderListHandler on its first reply. Nothing in the code tells what this check
	 * requests, so it requests nothing.
	 */
	final void doCheckDownGames() {
	}

	/**
	 * 是否全为数字
	 */
	public static boolean isNumeric(String str) {
		return Pattern.compile("[0-9]*").matcher(str).matches();
	}
}
