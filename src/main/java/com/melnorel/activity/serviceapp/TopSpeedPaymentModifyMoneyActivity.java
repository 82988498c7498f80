/*
 * Screen for changing the counter-pay amount. onCreate reads the latest stored record, taking the
 * maximum from its brand and the current amount from its category, and wires the amount field, the
 * password field and the submit button. The static updateSubmitButton enables submit only when the
 * amount is non-blank and the password has six characters. modifyMoney sends the encrypted
 * password and new amount as transaction 2201204 through a LoadTask, with ModifyMoneyHandler
 * receiving the reply. The screen registers itself in the static instance and in
 * ApplicationConfig.pendingList.
 */
package com.melnorel.activity.serviceapp;

import android.content.Intent;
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
import com.melnorel.data.TopSpeedPaymentDbHelper;
import com.talrolor.pay.service.LoadTask;
import com.talrolor.pay.util.PayUtil;
import com.talrolor.pay.util.TransactionInfo;

import java.util.Hashtable;

public class TopSpeedPaymentModifyMoneyActivity extends BaseActivity {

	ApplicationConfig appConfig;

	TopSpeedPaymentDbHelper dataStore;
	EditText passwordEdit, amountEdit;
	Button submitButton;
	String maxAmount;// 最大额度
	String userId;

	private LinearLayout forgetPswLayout; // 忘记密码
	private TextView promptView; // 温馨提示

	/**
	 * Holds the most recently created screen so other code can reach it.
	 */
	public static TopSpeedPaymentModifyMoneyActivity instance;

	private Bundle extras;

	// 金额非空且支付密码为6位时才可提交
	static void updateSubmitButton(TopSpeedPaymentModifyMoneyActivity activity) {
		// Each call also clears the config's auto-login flag, which the submit path uses as a busy
		// flag.
		activity.appConfig.setAutoLogin(false);
		// Both values are trimmed before the check. For example, a 5- or 7-character password
		// keeps submit disabled.
		if (activity.amountEdit.getText().toString().trim().length() > 0
				&& activity.passwordEdit.getText().toString().trim().length() == 6) {
			activity.submitButton.setEnabled(true);
		} else {
			activity.submitButton.setEnabled(false);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Requested before setContentView, which Android requires for window features.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE); // 去标题

		setContentView(R.layout.top_speed_money_modify);

		TextView title1 = (TextView) this.findViewById(R.id.titlename); // 获取标题名称
		title1.setText("柜台付");

		appConfig = (ApplicationConfig) this.getApplication();

		instance = this;
		ApplicationConfig.pendingList.add(this);
		// The busy flag starts cleared so the first submit is accepted.
		appConfig.setAutoLogin(false);

		extras = this.getIntent().getExtras();
		dataStore = new TopSpeedPaymentDbHelper(this);

		// 查询最新交易记录
		TransactionInfo tmpTransactionInfo= dataStore.queryLatest();
		// The stored record keeps the maximum in its brand and the user number in its order name;
		// TopSpeedResultActivity writes "0" into the brand for a fresh record.
		maxAmount = tmpTransactionInfo.getBrand();// 获取最大额度
		userId = tmpTransactionInfo.getOrderName();// 获取用戶编号

		amountEdit = (EditText) findViewById(R.id.topSpeedModifyMoneyEditText);
		passwordEdit = (EditText) this
				.findViewById(R.id.topSpeedModifyMoneyPayPasswordEditText);
		submitButton = (Button) findViewById(R.id.topSpeedModifyMoneyButton);
		forgetPswLayout = (LinearLayout) findViewById(R.id.topSpeedModifyMoneyForgetPswLayout);
		promptView = (TextView) findViewById(R.id.topSpeedModifyMoneyPrompt);

		promptView.setText("温馨提示：最大设置金额为" + maxAmount + "元");

		forgetPswLayout
				.setOnClickListener(new ResetPasswordClickListener2(this));

		// 当前金额取整显示
		amountEdit.setText(""
				+ Math.round(Math.floor(Float.parseFloat(tmpTransactionInfo
						.getCategory()))));
		// The watchers are attached after the initial amount is written, so that fill does not
		// trigger them. The category value is parsed, floored and rounded, so "300.75" is shown as
		// 300.
		amountEdit.addTextChangedListener(new AmountTextWatcher9(this));
		passwordEdit.addTextChangedListener(new RefreshTextWatcher(this));
		submitButton.setOnClickListener(new ConfirmClickListener(this));

	}

	@Override
	public boolean onKeyDown(int ketCode, KeyEvent event) {
		// Only the first Back event acts, and key repeats are ignored. If the screen was opened
		// with the "TopSpeedPaymentModifyMoney" extra, any existing payment screen is finished and
		// a fresh one is started. Other keys return false without calling super.
		if (ketCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			if (this.getIntent().getStringExtra("TopSpeedPaymentModifyMoney") != null) {
				if(TopSpeedPaymentActivity.instance != null)
					TopSpeedPaymentActivity.instance.finish();
				Intent tmpIntent = new Intent();
				tmpIntent.setClass(this, TopSpeedPaymentActivity.class);
				startActivity(tmpIntent);
			}

			return true;
		}

		return false;
	}

	public final void modifyMoney() {
		ModifyMoneyHandler messageHandler = new ModifyMoneyHandler(this, (byte) 0);
		// The server base URL comes from the config, with the fixed path for transaction 2201204.
		String urlString = appConfig.getServerUrl() + "/CCLIMCA4/2201204.dor";

		Hashtable httpTable = new Hashtable();
		httpTable.put("HEAD/TXNCD", "2201204");
		httpTable.put("HEAD/SESSIONID", appConfig.getSessionId());

		httpTable.put("BODY/SERLNO", appConfig.getSerialNo() + "");
		httpTable.put("BODY/MBLNO", appConfig.getMobileNo());

		// Element 0 is the encrypted password and element 1 the random factor sent with it.
		String[] encryptObjects = PayUtil.encryptCredentials(appConfig.getEncryptKey(), passwordEdit.getText().toString());

		httpTable.put("BODY/PAYPSW", encryptObjects[0]);
		httpTable.put("BODY/PAYKEY", encryptObjects[1]);// 随机因子

		// The amount is sent as typed, untrimmed.
		httpTable.put("BODY/USRMLYAMT", amountEdit.getText().toString());

		// The table is passed through setHeadTable and its returned table replaces the one built
		// here.
		httpTable = setHeadTable(httpTable);

		// The request runs in the LoadTask, which shows the message below while busy and delivers
		// the reply to ModifyMoneyHandler.
		LoadTask loadTask = new LoadTask(this, messageHandler, urlString);

		loadTask.setMessage("正在修改柜台付金额,请稍候...");
		loadTask.execute(httpTable);
	}

}
