/*
 * Screen for withdrawing the account balance to a bank card. onCreate shows the mobile number and
 * settled balance, wires the amount field to a decimal filter, a focus listener and a text
 * watcher, wires the password field to a second watcher, then posts the account-info request
 * handled by BankInfoHandler. initBankSpinner turns the raw entries in bankList into display
 * names, and it is also where the next button gets its submit listener. submitWithdraw posts the
 * card number, amount and encrypted password pair. Setting needRefresh makes the next onPostResume
 * repeat the account-info request once.
 */
package com.melnorel.activity.accountcenter;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.melnorel.R;
import com.melnorel.activity.BaseActivity;
import com.melnorel.config.ApplicationConfig;
import com.talrolor.pay.service.LoadTask;
import com.talrolor.pay.util.PayUtil;

import java.util.Hashtable;

/**
 * 账户提现页面：选择提现银行，输入金额和支付密码后提交
 */
public class AccTakeCashActivity extends BaseActivity {
	EditText cashInput;
	Button nextButton;
    private TextView userNumberView;
	private TextView titleView;
	private Spinner spinner;
	String[] bankIds;
	String[] bankNames;
	/**
	 * Each element is overwritten in place by initBankSpinner with its display name, so the raw
	 * values are gone after that call; it must be non-null by then.
	 */
	String[] bankList = null;
	/**
	 * Set to true at the start of submitWithdraw, before the request is built.
	 */
	boolean processing;

	EditText payPassword;
	private TextView forgotPswView;
	private BankInfoHandler infoCallback;
	private WithdrawHandler cashCallback;
	/**
	 * Sent as BODY/CAPCRDNO; this class never assigns it, so it must be set before submitWithdraw
	 * runs, because Hashtable.put throws NullPointerException on a null value.
	 */
	String cardNo;// 默认绑卡号
	TextView tipView;// 可提现提示信息
	TextView balanceView;
	TextView cardUserView;// 卡人
	TextView bankNumberView;// 银行卡号
	TextView showInfoView;// 提示语句一
	/**
	 * Static handle set in onCreate, so AccTakeCashSucActivity can finish this screen from its
	 * back key and menu.
	 */
	public static AccTakeCashActivity instance;
	ApplicationConfig appConfig;
	/**
	 * One-shot flag: onPostResume clears it before re-requesting, so each set causes exactly one
	 * refresh.
	 */
	boolean needRefresh;
	Integer bankCardCount;

	/**
	 * A new BankInfoHandler is built on every call, so a refresh never reuses the previous
	 * callback; the header table from setHeadTable gets the transaction code matching the URL
	 * path, mobile number and session id, and any null from these appConfig getters makes
	 * Hashtable.put throw.
	 */
	private void requestAccountInfo() {
		infoCallback = new BankInfoHandler(this, (byte) 0);
		String url = appConfig.getServerUrl() + "/CCLIMCA4/2201800.dor";
		Hashtable<String, String> postData = setHeadTable(new Hashtable<String, String>());
		postData.put("HEAD/TXNCD", "2201800");
		postData.put("HEAD/MBLNO", appConfig.getMobileNo());
		postData.put("HEAD/SESSIONID", appConfig.getSessionId());
		postData.put("BODY/MBLNO", appConfig.getMobileNo());
		postData.put("BODY/PAGNUM", "10");
		postData.put("BODY/PAGNO", "1");
		LoadTask initTask = new LoadTask(this,infoCallback, url);
		initTask.setNotCancelable();
		initTask.setMessage(getString(R.string.acc_net_ing));
		initTask.execute(postData);
	}

	/**
	 * Needs bankList filled before it runs; it converts each entry with toBankName, shows them
	 * with the platform's simple spinner layouts and preselects index 0.
	 */
	public final void initBankSpinner() {
	    spinner = (Spinner) findViewById(R.id.spi);
		  for (int i = 0; i < bankList.length; i++) {
			  bankList[i] = com.talrolor.pay.ui.PayUtil.toBankName(bankList[i]);
		   }
		  ArrayAdapter<String> adapter = new ArrayAdapter<String>(AccTakeCashActivity.this,
				android.R.layout.simple_spinner_item, bankList);
		   adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		   spinner.setAdapter(adapter);
		   spinner.setSelection(0);
		   spinner.setPrompt("选择提现银行");
		   // 添加事件Spinner事件监听  
	       spinner.setOnItemSelectedListener(new BankSpinnerListener(this));
	       // The next button has no click listener until this line, so the submit path is
	       // reachable only after the spinner has been built.
	       nextButton.setOnClickListener(new AmountSubmitClickListener(this));
	}
	
	public final void submitWithdraw() {
		processing = true;
		cashCallback = new WithdrawHandler(this, (byte) 0);
		// The trimmed password goes through encryptCredentials with the app's key; element 0 is
		// sent as PAYPSW and element 1 as PAYKEY, so the returned array needs at least two
		// entries.
		String[] packedCredentials = PayUtil.encryptCredentials(appConfig.getEncryptKey(), payPassword.getText().toString().trim());
		
		
		String url = appConfig.getServerUrl() + "/CCLIMCA4/2201810.dor";
		Hashtable<String, String> postData = setHeadTable(new Hashtable<String, String>());
		postData.put("HEAD/TXNCD", "2201810");
		postData.put("HEAD/SESSIONID", appConfig.getSessionId());
		postData.put("BODY/MBLNO", appConfig.getMobileNo().trim());
		postData.put("BODY/CAPCRDNO", cardNo);
		// The amount is sent as the trimmed text the user typed, already limited by
		// DecimalInputFilter.
		postData.put("BODY/TXNAMT", cashInput.getText().toString().trim());
		postData.put("BODY/PAYPSW", packedCredentials[0]);
		postData.put("BODY/PAYKEY", packedCredentials[1]);
		// Unlike requestAccountInfo, this task is not marked not cancelable.
		LoadTask initTask = new LoadTask(this,cashCallback, url);
		initTask.setMessage(getString(R.string.oper_ing));
		initTask.execute(postData);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance=this;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.syf_acc_take_cash);
		// Registers this screen in the shared static pendingList alongside the other account
		// screens.
		ApplicationConfig.pendingList.add(this);
		appConfig = (ApplicationConfig) getApplication();
		nextButton = (Button) findViewById(R.id.next);
		cashInput = (EditText) findViewById(R.id.cash_ev);
		titleView = (TextView) findViewById(R.id.titlename);
		userNumberView = (TextView) findViewById(R.id.user_number);
		userNumberView.setText(appConfig.getMobileNo());
		titleView.setText("账户提现");
		tipView = (TextView)findViewById(R.id.tv);
		balanceView = (TextView)findViewById(R.id.balance);
		cardUserView = (TextView)findViewById(R.id.card_user);
		bankNumberView = (TextView)findViewById(R.id.bank_number);
		showInfoView=(TextView)findViewById(R.id.show_info2);
		payPassword = (EditText)findViewById(R.id.pay_psw);
		balanceView.setText(appConfig.getSettleBalance()+"元");
	
		forgotPswView = (TextView)findViewById(R.id.forgot_psw);
		
		// 绑定focus事件
		cashInput.setOnFocusChangeListener(new AmountFocusListener(this));
		
		
		DecimalInputFilter decimalFilter = new DecimalInputFilter(this);
		
		forgotPswView.setOnClickListener(new ResetPayPswClickListener(this));// 重置支付密码
		
		// setFilters replaces the whole filter array, so any filter declared in the layout for
		// cash_ev no longer applies; only DecimalInputFilter remains.
		cashInput.setFilters(new InputFilter[] { decimalFilter });
		
		// 两个文本框分别添加输入改变事件监听 用以控制确定按钮
		cashInput.addTextChangedListener(new AccTakeCashTextWatcher(this,1));
		payPassword.addTextChangedListener(new AccTakeCashTextWatcher(this,2));
		// 为提现信息添加监听
		LinearLayout linearLayout = (LinearLayout)findViewById(R.id.take_cash_info);
		linearLayout.setOnClickListener(new BalanceInfoClickListener(this));
		// Called last, after every view field has been assigned.
		requestAccountInfo();

	}

	/**
	 * 点击返回键关闭本页面
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event finishes the screen; held-key repeats and all other keys
		// return false and are not consumed here.
		boolean ret = false;
		if (keyCode == KeyEvent.KEYCODE_BACK &&
				event.getRepeatCount() == 0) {
			finish(); // 点击后退按钮，关闭界面
			ret = true;
		}
		return ret;
	}
	// 重写生命周期 用以刷新
	@Override
	protected void onPostResume() {
		super.onPostResume();
		if (needRefresh) {
			needRefresh = false;
			requestAccountInfo();// 获取账户信息
		}
	}
}
