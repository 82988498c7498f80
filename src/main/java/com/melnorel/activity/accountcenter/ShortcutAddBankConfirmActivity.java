/*
 * Gathers a bank card number, name, ID number and payment password, then sends an SMS request and
 * a recharge request. onCreate reads the q_real_name_flag extra: for "1" or "2" it first posts
 * query 2202310 to ShortcutIdQueryHandler and skips initViews, otherwise it calls initViews at
 * once, and the view fields stay null until initViews runs. confirmRecharge sends the amount read
 * in initViews together with the dynSms, smsJournalNo and bankAgreementCode fields, which start
 * empty and are not assigned in this class. The static helpers act on a passed instance;
 * onRechargeSuccess stores balances and opens AccTakeCashSucActivity.
 */
package com.melnorel.activity.accountcenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.melnorel.R;
import com.melnorel.activity.BaseActivity;
import com.melnorel.config.ApplicationConfig;
import com.melnorel.widget.BankCardEidtText;
import com.talrolor.pay.service.LoadTask;
import com.talrolor.pay.util.PayUtil;

import java.util.Hashtable;

public class ShortcutAddBankConfirmActivity extends BaseActivity {
	public static ShortcutAddBankConfirmActivity instance;

	/** 从上一个页面过来的值 **/
	Bundle extras;

	Button validityButton;
	Button nextButton;
	EditText validityEditText;
	BankCardEidtText cardEditText;
	EditText realNameEditText;
	EditText idCardEditText;
	EditText pswEditText;
	TextView pswLabel;

	/** 获取到的用户金额 **/
	private String rechargeMoney;

	/**
	 * These start empty and are sent as they stand by confirmRecharge; no method in this class
	 * assigns them.
	 */
	String dynSms = "";
	String smsJournalNo = "";
	String bankAgreementCode = "";
	String extraInfo = "";
	/**
	 * Defaults to false and is only set true through markConfirmed.
	 */
	boolean confirmed;
	private CheckBox protocolCheck;
	boolean agreed = false;
	private TextView forgotPswText;
	ApplicationConfig appConfig;
	String sessionTag = "";

	/**
	 * Posts transaction 2201123 with the session ID and shows a fixed progress message instead of
	 * the shared string resource.
	 */
	static void upgradeIdNumber(ShortcutAddBankConfirmActivity activity) {
		ShortcutIdUpgradeHandler handler = new ShortcutIdUpgradeHandler(activity);
		String url = activity.appConfig.getServerUrl() + "/CCLIMCA4/2201123.dor";

		Hashtable h = new Hashtable();
		h.put("HEAD/TXNCD", "2201123");
		h.put("HEAD/SESSIONID", activity.appConfig.getSessionId());
		h.put("BODY/MBLNO", activity.appConfig.getMobileNo());
		h.put("BODY/SERLNO", activity.appConfig.getSerialNo() + "");

		Hashtable swapHead = activity.setHeadTable(h);
		LoadTask lt = new LoadTask(activity, handler, url);
		lt.setMessage("正在升级身份证号码，请稍候...");
		lt.execute(swapHead);
	}

	static void onRechargeSuccess(ShortcutAddBankConfirmActivity activity,
			Hashtable result) {
		result.get("BODY/ACTAMT");
		// Both values are cast to String, so a non-String entry throws ClassCastException, and
		// absent keys yield null, which is passed to the setters.
		String withdrawBalance = (String) result.get("BODY/DRWTOTBAL");
		String settleBalance = (String) result.get("BODY/STLBAL");
		activity.appConfig.setSettleBalance(settleBalance);
		activity.appConfig.setWithdrawBalance(withdrawBalance);
		// getRealNameFlag must not be null. When it is not "01", the flag is set to "01" and the
		// display name becomes the typed name in parentheses followed by the mobile number; for
		// example, name A and mobile M give "(A)M".
		if (!activity.appConfig.getRealNameFlag().equals("01")) {
			activity.appConfig.setRelFlag("01");
			activity.appConfig.setDisplayName("("
					+ activity.realNameEditText.getText().toString() + ")"
					+ activity.appConfig.getMobileNo());
		}
		Intent intent = new Intent();
		// The amount shown comes from the original recharge_money extra, not from the reply table.
		intent.putExtra("money", activity.extras.getString("recharge_money"));
		intent.putExtra("suc_info", "充值");
		intent.setClass(activity, AccTakeCashSucActivity.class);
		activity.startActivity(intent);
	}

	static void markConfirmed(ShortcutAddBankConfirmActivity activity) {
		activity.confirmed = true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.syf_shortcut_add_bank);
		instance = this;

		TextView titleName = (TextView) findViewById(R.id.titlename);
		titleName.setText("添加快捷银行");

		appConfig = (ApplicationConfig) this.getApplication();
		ApplicationConfig.pendingList.add(this);
		// extras and its q_real_name_flag value must be present, because equals is called on the
		// flag straight away.
		extras = this.getIntent().getExtras();
		if (extras.getString("q_real_name_flag").equals("1")
				|| extras.getString("q_real_name_flag").equals("2")) {
			// In this branch initViews is not called here, so the view fields and rechargeMoney
			// stay null until initViews runs.
			ShortcutIdQueryHandler handler = new ShortcutIdQueryHandler(this);
			String url = appConfig.getServerUrl() + "/CCLIMCA4/2202310.dor";
			Hashtable h = new Hashtable();
			h.put("HEAD/TXNCD", "2202310");
			h.put("HEAD/SESSIONID", appConfig.getSessionId());
			h.put("BODY/MBLNO", appConfig.getMobileNo());
			h.put("BODY/SERLNO", appConfig.getSerialNo() + "");

			Hashtable swapHead = setHeadTable(h);
			LoadTask lt = new LoadTask(this, handler, url);
			lt.setMessage(getString(R.string.acc_net_ing));
			lt.execute(swapHead);

		} else {
			initViews();
		}
	}

	final void initViews() {
		rechargeMoney = extras.getString("recharge_money");
		pswEditText = (EditText) findViewById(R.id.pay_psw);
		validityEditText = (EditText) findViewById(R.id.validity_code);
		cardEditText = (BankCardEidtText) findViewById(R.id.bank_card_number);
		nextButton = (Button) findViewById(R.id.next);
		pswEditText.addTextChangedListener(new ShortcutPayPasswordWatcher(this));
		pswLabel = (TextView) findViewById(R.id.psw_tv);
		TextView bankName = (TextView) findViewById(R.id.choice_bank);
		bankName.setText(extras.getString("BNKNM"));
		TextView userCode = (TextView) findViewById(R.id.phone_number);
		userCode.setText(appConfig.getMobileNo());
		realNameEditText = (EditText) findViewById(R.id.real_name);
		realNameEditText.setText(extras.getString("user_real_name"));
		idCardEditText = (EditText) findViewById(R.id.identity_card);
		// Starts with the IDNO_show value; for flag "2" it is replaced by IDNO further down.
		idCardEditText.setText(extras.getString("IDNO_show"));

		TextView identityCardText = (TextView) findViewById(R.id.identity_cardText);
		idCardEditText
				.setOnFocusChangeListener(new ShortcutAddBankConfirmFocusListener(
						this, identityCardText));

		// 设置姓名和身份证文本变化侦听
		realNameEditText.addTextChangedListener(new ShortcutInputFilterWatcher(
				this, 2));
		// The name field's watcher is built with 2 and the ID field's watcher with 1.
		idCardEditText.addTextChangedListener(new ShortcutInputFilterWatcher(
				this, 1));
		// Flags "3" and "2" leave both fields editable; any other flag, including "1", makes them
		// unfocusable rather than disabled, and only flag "2" overwrites their text.
		if (extras.getString("q_real_name_flag").equals("3")) {
			idCardEditText.setEnabled(true);
			realNameEditText.setEnabled(true);
		} else if (extras.getString("q_real_name_flag").equals("2")) {
			idCardEditText.setEnabled(true);
			realNameEditText.setEnabled(true);
			idCardEditText.setText(extras.getString("IDNO"));
			realNameEditText.setText(extras.getString("user_real_name"));
		} else {
			realNameEditText.setFocusable(false);
			idCardEditText.setFocusable(false);
		}

		protocolCheck = (CheckBox) findViewById(R.id.show_protocol);
		protocolCheck
				.setOnCheckedChangeListener(new ShortcutAddBankConfirmCheckListener(
						this));

		// The button label is set in code, overriding whatever the layout gives it.
		nextButton.setText(" 充值 ");
		TextView contractText = (TextView) findViewById(R.id.show_protocol_tv);
		contractText
				.setOnClickListener(new ShortcutAddBankConfirmContractListener(
						this));
		nextButton.setOnClickListener(new ShortcutAddBankSubmitListener(this));
		validityButton = (Button) findViewById(R.id.get_validity_code);

		validityButton.setOnClickListener(new ShortcutAddBankCheckListener(this));
		forgotPswText = (TextView) findViewById(R.id.forgot_psw);
		forgotPswText
				.setOnClickListener(new ShortcutResetPayPasswordListener(this));
	}

	public final void sendBindSms() {
		ShortcutSmsCodeHandler handler = new ShortcutSmsCodeHandler(this);
		String url = appConfig.getServerUrl() + "/CCLIMCA4/2201332.dor";

		Hashtable h = new Hashtable();
		h.put("HEAD/TXNCD", "2201332");
		h.put("HEAD/SESSIONID", appConfig.getSessionId());
		h.put("BODY/MBLNO", appConfig.getMobileNo());
		h.put("BODY/SERLNO", appConfig.getSerialNo() + "");
		h.put("BODY/SMSFLG", "0");
		h.put("BODY/SMSTYP", extras.getString("SMSTYP"));
		h.put("BODY/CRDTYPE", "0");
		// With real-name flag "01", only the name from the extras is sent and no IDNO; otherwise
		// the trimmed typed name and ID number are sent.
		if (appConfig.getRealNameFlag().equals("01")) {
			h.put("BODY/USRCNM", extras.getString("user_real_name"));
		} else {
			h.put("BODY/USRCNM", realNameEditText.getText().toString().trim());

			h.put("BODY/IDNO", idCardEditText.getText().toString().trim());
		}
		h.put("BODY/BNKNO", extras.getString("BNKNO"));
		// Spaces are stripped from the card number, so "1234 5678" is sent as "12345678".
		h.put("BODY/BNKCRDNO", cardEditText.getText().toString()
				.replace(" ", ""));
		h.put("BODY/BINDTYPE", extras.getString("BINDTYPE"));

		Hashtable swapHead = setHeadTable(h);
		LoadTask lt = new LoadTask(this, handler, url);
		lt.setMessage(getString(R.string.acc_net_ing));
		lt.execute(swapHead);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((KeyEvent.KEYCODE_BACK == keyCode)
				&& (event.getRepeatCount() == 0)) {
			finish();
			return true;
		}

		return false;
	}

	public final void confirmRecharge() {
		ShortcutGeneralResultHandler handler = new ShortcutGeneralResultHandler(
				this);
		String url = appConfig.getServerUrl() + "/CCLIMCA4/2201340.dor";

		Hashtable h = new Hashtable();
		h.put("HEAD/TXNCD", "2201340");
		h.put("HEAD/SESSIONID", appConfig.getSessionId());
		h.put("BODY/MBLNO", appConfig.getMobileNo());
		h.put("BODY/SERLNO", appConfig.getSerialNo() + "");
		// rechargeMoney is the recharge_money extra read in initViews; it is null if initViews has
		// not run.
		h.put("BODY/TXNAMT", rechargeMoney);
		h.put("BODY/BNKCRDNO", cardEditText.getText().toString()
				.replace(" ", ""));
		h.put("BODY/SIGNFLG", extras.getString("SIGNFLG"));
		h.put("BODY/BNKNO", extras.getString("BNKNO"));
		h.put("BODY/BINDTYPE", extras.getString("BINDTYPE"));
		h.put("BODY/CRDTYPE", "0");
		h.put("BODY/DYNSMS", dynSms);
		h.put("BODY/SMSJRNNO", smsJournalNo);
		h.put("BODY/BNKAGRCD", bankAgreementCode);
		h.put("BODY/SMSTYP", extras.getString("SMSTYP"));
		// Name and ID number are added only for users whose real-name flag is not "01", following
		// the same rule as sendBindSms.
		if (!appConfig.getRealNameFlag().equals("01")) {
			h.put("BODY/USRCNM", realNameEditText.getText().toString().trim());
			h.put("BODY/IDNO", idCardEditText.getText().toString().trim());
		}

		// The trimmed password goes into encryptCredentials with getEncryptKey(). Only the two
		// returned values are put in the table, [0] as PAYPSW and [1] as PAYKEY.
		String[] keyInfo = PayUtil.encryptCredentials(
				appConfig.getEncryptKey(), pswEditText.getText().toString()
						.trim());
		h.put("BODY/PAYPSW", keyInfo[0]);
		h.put("BODY/PAYKEY", keyInfo[1]);

		Hashtable swapHead = setHeadTable(h);
		LoadTask lt = new LoadTask(this, handler, url);
		// Uses the oper_ing progress string, while the other requests here show acc_net_ing or a
		// fixed message.
		lt.setMessage(getString(R.string.oper_ing));
		lt.execute(swapHead);
	}

}
