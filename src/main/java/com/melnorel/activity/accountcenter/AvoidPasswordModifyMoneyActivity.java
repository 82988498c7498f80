/*
 * Lets the user change the small no-password payment limit. onCreate fills the amount field with
 * the current limit rounded down to a whole number and attaches watchers that call back into this
 * class. refreshSubmitState enables the submit button only when an amount is entered and the
 * payment password is six characters long. modifyLimit encrypts the password with the
 * application's key and sends transaction 2201146 with OPRFLG "2" through a LoadTask, and the
 * result goes to a ModifyMoneyHandler.
 */
package com.melnorel.activity.accountcenter;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnorel.R;
import com.melnorel.activity.BaseActivity;
import com.melnorel.config.ApplicationConfig;
import com.talrolor.pay.service.LoadTask;
import com.talrolor.pay.util.PayUtil;

import java.util.Hashtable;

/**
 * 小额免密码
 * 
 */
public class AvoidPasswordModifyMoneyActivity extends BaseActivity {

	ApplicationConfig appConfig;
	private LinearLayout forgetPswLayout;
	Button modifyButton;
	EditText moneyEditText;
	EditText payPasswordEditText;
	Bundle extras;
	/**
	 * Holds the system maximum taken from the "sysNpLmt" extra, kept for the listeners that
	 * receive this activity.
	 */
	String sysLimit;
	public static AvoidPasswordModifyMoneyActivity instance = null;

	// 金额非空且支付密码为6位时才可提交
	static void refreshSubmitState(AvoidPasswordModifyMoneyActivity activity) {
		activity.appConfig.setAutoLogin(false);
		if (activity.moneyEditText.getText().toString().trim().length() > 0
				&& activity.payPasswordEditText.getText().toString().trim().length() == 6) {
			activity.modifyButton.setEnabled(true);
		} else {
			activity.modifyButton.setEnabled(false);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.avoid_password_money_modify);
		((TextView) findViewById(R.id.titlename)).setText("限额设置");

		appConfig = (ApplicationConfig) getApplication();
		instance = this;
		ApplicationConfig.pendingList.add(this);
		appConfig.setAutoLogin(false);
		extras = getIntent().getExtras();
		// Requires the "sysNpLmt" and "userNpLmt" extras to be present.
		sysLimit = extras.getString("sysNpLmt");
		moneyEditText = (EditText) findViewById(R.id.avoidPasswordModifyMoneyEditText);
		payPasswordEditText = (EditText) findViewById(R.id.avoidPasswordModifyPayPasswordEditText);
		modifyButton = (Button) findViewById(R.id.avoidPasswordModifyButton);
		forgetPswLayout = (LinearLayout)findViewById(R.id.avoidPasswordModifyForgetPswLayout);
		
		forgetPswLayout.setOnClickListener(new ModifyMoneyCheckClickListener(this));
		// Parses the stored limit and drops the fraction, for example "300.75" becomes 300 and is
		// shown as "300". Text that is not a number throws NumberFormatException.
		moneyEditText.setText(Math.round(Math.floor(Float.parseFloat(extras
				.getString("userNpLmt")))) + "");
		moneyEditText.addTextChangedListener(new ModifyMoneyAmountWatcher(this));
		payPasswordEditText.addTextChangedListener(new ModifyMoneyRefreshWatcher(this));
		modifyButton.setOnClickListener(new ModifyMoneySubmitClickListener(this));
	}

	// 监听返回键
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			return true;
		}
		return false;
	}// end onKeyDown

	public final void modifyLimit() {
		ModifyMoneyHandler modifyHandler = new ModifyMoneyHandler(this, (byte) 0);
		String url = this.appConfig.getServerUrl() + "/CCLIMCA4/2201146.dor";
		Hashtable requestData = new Hashtable();
		requestData.put("HEAD/TXNCD", "2201146");
		requestData.put("HEAD/SESSIONID", appConfig.getSessionId());
		requestData.put("BODY/SERLNO", appConfig.getSerialNo()
				+ "");
		requestData.put("BODY/OPRFLG", "2"); // 0关闭； 1开通； 2： 修改
		requestData.put("BODY/MBLNO", appConfig.getMobileNo());
		String key = appConfig.getEncryptKey();
		String txt = payPasswordEditText.getText().toString();
		// encryptCredentials returns two strings: index 0 is sent as PAYPSW and index 1 as PAYKEY.
		String[] rsa = PayUtil.encryptCredentials(key, txt);
		requestData.put("BODY/PAYPSW", rsa[0]);
		requestData.put("BODY/PAYKEY", rsa[1]);
		// The limit is sent as the raw text in the amount field, not as a parsed number.
		requestData.put("BODY/USERNPLMT", moneyEditText.getText().toString());
		requestData = setHeadTable(requestData);
		LoadTask modifyTask = new LoadTask(this, modifyHandler, url);
		modifyTask.setMessage("正在修改免密支付金额,请稍候...");
		modifyTask.execute(requestData);
	}

}
