/*
 * Shows the user's current small no-password payment limit and the system monthly maximum, both
 * read from the launching intent's extras under "userNpLmt" and "sysNpLmt". Clicking the switch
 * image or the change button passes control to listener objects that get this activity as their
 * argument. closeAvoidPassword sends transaction 2201146 with OPRFLG "0" through a LoadTask, and
 * the task hands its result to a ManageFinishHandler. The static instance field lets other screens
 * reach the live activity.
 */
package com.melnorel.activity.accountcenter;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnorel.R;
import com.melnorel.activity.BaseActivity;
import com.melnorel.config.ApplicationConfig;
import com.talrolor.pay.service.LoadTask;

import java.util.Hashtable;

/**
 * 小额免密码
 * 
 */
public class AvoidPasswordManageActivity extends BaseActivity {

	ApplicationConfig appConfig;
	private Button changeMoneyButton;
	private ImageView switchImage;
	private TextView moneyText;
	private TextView hintText;
	Bundle extras;
	/**
	 * Set to this activity in onCreate and cleared in onDestroy, so other classes can reach or
	 * finish the screen while it exists.
	 */
	public static AvoidPasswordManageActivity instance = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.avoid_password_open_main);
		((TextView) findViewById(R.id.titlename)).setText("账户中心");

		appConfig = (ApplicationConfig) getApplication();
		instance = this;
		// Registers this activity in the application-wide pendingList shared by every screen in
		// this package.
		ApplicationConfig.pendingList.add(this);
		extras = getIntent().getExtras();
		changeMoneyButton = (Button) findViewById(R.id.changeAvoidPswMoney);
		switchImage = (ImageView) findViewById(R.id.swithAvoidPasswordOpenImageView);
		moneyText = (TextView) findViewById(R.id.avoidPasswordMoney);
		hintText = (TextView) findViewById(R.id.avoidPswHint);

		// Both extras are required here; a launch without extras fails on the getString calls.
		moneyText.setText(extras.getString("userNpLmt"));
		hintText.setText("你已开启小额免密码支付功能，您可自行修改免密码支付金额上限，最高限额不超过"
				+ extras.getString("sysNpLmt") + "元/月。");

		switchImage.setOnClickListener(new AvoidPasswordCloseClickListener(this));
		changeMoneyButton.setOnClickListener(new ManageModifyClickListener(this));
	}

	@Override
	protected void onResume() {
		// Re-reads the limit from the intent's extras on every resume, so the text follows
		// whatever the intent holds when the screen returns.
		moneyText.setText(getIntent().getExtras().getString("userNpLmt"));
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// Cleared only when it still points to this object, so a newer instance created before
		// this one is destroyed stays reachable.
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}

	// 监听返回键
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			// Back also finishes the AvoidPasswordActivity screen if it is open, so one press
			// leaves both screens.
			if (AvoidPasswordActivity.instance != null) {
				AvoidPasswordActivity.instance.finish();
			}
			return true;
		}
		return false;
	}// end onKeyDown

	public final void closeAvoidPassword() {
		ManageFinishHandler technologyHandler = new ManageFinishHandler(this, (byte) 0);
		String url = this.appConfig.getServerUrl() + "/CCLIMCA4/2201146.dor";
		Hashtable requestData = new Hashtable();
		requestData.put("HEAD/TXNCD", "2201146");
		requestData.put("HEAD/SESSIONID", appConfig.getSessionId());
		requestData.put("BODY/SERLNO", appConfig.getSerialNo()
				+ "");
		requestData.put("BODY/OPRFLG", "0"); // 0关闭； 1开通； 2： 修改
		requestData.put("BODY/MBLNO", appConfig.getMobileNo());
		// setHeadTable runs last, so any key it writes replaces the value put above.
		requestData = setHeadTable(requestData);
		LoadTask technologyTask = new LoadTask(this, technologyHandler, url);
		technologyTask.setMessage("正在关闭免密支付功能,请稍候...");
		technologyTask.execute(requestData);
	}

}
