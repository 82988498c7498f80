/*
 * Lets a user sign in to pay at the cashier with an account and a six-digit pay password, and
 * issues the server requests around that payment. onCreate normalises the amount into
 * jf_actualcharge and shows the goods and amount. It also attaches watchers and click listeners
 * that hold this activity. The request methods then read extras, config and the mblNo and
 * payPassword fields. Each builds a table through setHeadTable, adds HEAD/ and BODY/ keys, and
 * runs a LoadTask whose result goes to its own handler class. The static instance field points at
 * the latest live screen, and onResume plus several methods keep auto-login switched off.
 */
package com.melnorel.activity.ipos;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.melnorel.R;
import com.melnorel.activity.BaseActivity;
import com.melnorel.config.ApplicationConfig;
import com.talrolor.pay.service.LoadTask;
import com.talrolor.pay.util.PayUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Hashtable;

public class IposCashierDeskLoginActivity extends BaseActivity
{
	Bundle extras;
	EditText accountEdit;
	EditText payPwdEdit;
	Button loginButton;
	/**
	 * Package-visible and read by submitPhoneChargeOrder and verifyAccount; it must hold the
	 * entered mobile number before either runs.
	 */
	String mblNo;
	/**
	 * Plain pay password, encrypted only inside verifyAccount; it must be set before that call.
	 */
	String payPassword;
	private LinearLayout forgetPwdLayout;
	private TextView businessNameView;
	private TextView businessMoneyView;
	private ImageButton registerButton;
	private Button otherPaymentButton;
	/**
	 * Same object as this. It is set in onCreate, so methods that pass self to LoadTask or
	 * listeners must not run before onCreate.
	 */
	IposCashierDeskLoginActivity self;
	ApplicationConfig config;
	/**
	 * Rebuilt on every showOtherPaymentDialog call and handed to the adapter.
	 */
	ArrayList otherPayments;
	private String goods;
	
	/**
	 * Set to the most recently created instance in onCreate. Cleared in onDestroy if it is still this instance.
	 */
	public static IposCashierDeskLoginActivity instance;

	void submitOrder(String orderNo, String createDate) {
		CashierPaymentHandler handler = new CashierPaymentHandler(this);
		// Fetches config from the application again here, so this method does not depend on an
		// earlier assignment.
		config = (ApplicationConfig) getApplication();
		String url = config.getServerUrl() + "/CCLIMCA4/2202350.dor";
		System.out.println("url connect is#######" + url);
		Hashtable request = setHeadTable(new Hashtable());
		request.put("HEAD/SESSIONID", config.getSessionId());
		request.put("BODY/MBLNO", config.getMobileNo());
		// Here HEAD/TXNCD is put after setHeadTable returns, while other methods put it into the
		// table they pass in.
		request.put("HEAD/TXNCD", "2202350");
		request.put("BODY/ORDNO", orderNo);
		request.put("BODY/CREDT", createDate);
		LoadTask task = new LoadTask(self, handler, url);
		task.setProgressMessage("正在提交订单,请稍候...");
		task.execute(new Hashtable[]{request});
	}

	void requestLifeChargePayInfo() {
		config.setAutoLogin(false);
		OrderInfoResponseHandler handler = new OrderInfoResponseHandler(this);
		String url = config.getServerUrl() + "/CCLIMCA4/2201660.dor";
		System.out.println("url connect is#######" + url);
		Hashtable request = setHeadTable(new Hashtable());
		request.put("HEAD/SESSIONID", config.getSessionId());
		request.put("BODY/MBLNO", config.getMobileNo());
		request.put("HEAD/TXNCD", "2201660");
		// Sends the current serial number, whereas queryDiscountAmount sends the serial number
		// plus one.
		request.put("BODY/SERLNO", String.valueOf(config.getSerialNo()));
		request.put("BODY/CONTID", extras.getString("lifeChargeCONTID"));
		request.put("BODY/PAYAMT", extras.getString("jf_balance"));
		LoadTask task = new LoadTask(self, handler, url);
		task.setProgressMessage("正在取得订单支付信息,请稍候...");
		task.execute(new Hashtable[]{request});
	}

	void submitPhoneChargeOrder() {
		CashierOrderInfoHandler handler = new CashierOrderInfoHandler(this);
		String url = config.getServerUrl() + "/CCLIMCA4/2201540.dor";
		Hashtable table = new Hashtable();
		table.put("HEAD/TXNCD", "2201540");
		Hashtable request = setHeadTable(table);
		request.put("BODY/MBLNO", mblNo);
		request.put("BODY/OPPMBL", extras.getString("jf_phone"));
		// Sends the amount formatted in onCreate (jf_actualcharge), not the raw jf_balance.
		request.put("BODY/TXNAMT", extras.getString("jf_actualcharge"));
		request.put("HEAD/SESSIONID", config.getSessionId());
		// Unlike the other requests, this one uses the four-argument LoadTask constructor
		// with false.
		LoadTask task = new LoadTask(this, handler, url, false);
		task.setProgressMessage("正在提交订单,请稍候...");
		task.execute(new Hashtable[]{request});
	}

	void queryDiscountAmount() {
		CashierPayAmountHandler handler = new CashierPayAmountHandler(this);
		String url = config.getServerUrl() + "/CCLIMCA4/2201501.dor";
		Hashtable table = new Hashtable();
		table.put("HEAD/TXNCD", "2201501");
		// Body fields go into the table before setHeadTable. This request carries no SESSIONID or
		// MBLNO, unlike the other requests here.
		table.put("BODY/OPPMBL", extras.getString("jf_phone"));
		table.put("BODY/TXNAMT", extras.getString("jf_actualcharge"));
		table.put("BODY/SERLNO", String.valueOf(config.getSerialNo() + 1));
		Hashtable request = setHeadTable(table);
		LoadTask task = new LoadTask(this, handler, url);
		task.setProgressMessage("正在查询折扣后的缴费金额，请稍候...");
		task.execute(new Hashtable[]{request});
	}

	// Enables login only with an account and a six-digit pay password.
	void updateLoginButtonState() {
		config.setAutoLogin(false);
		// Both inputs are trimmed before the check. Example: account "a" with "12345" disables the
		// button, while "a" with " 123456 " enables it.
		if (accountEdit.getText().toString().trim().length() > 0 && payPwdEdit.getText().toString().trim().length() == 6) {
			loginButton.setEnabled(true);
		} else {
			loginButton.setEnabled(false);
		}
	}

	// Limits the account input to 30 units, counting wide characters as two.
	void limitAccountLength() {
		String account = accountEdit.getText().toString();
		int length = account.trim().length();
		if (length == 15) {
			char[] chars = account.toCharArray();
			boolean allWide = false;
			for (int index = 0; index < 15; index++) {
				if (chars[index] <= '\u0100') {
					allWide = false;
					break;
				}
				allWide = true;
			}
			if (allWide) {
				accountEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
				return;
			}
			accountEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
			return;
		}
		if (length >= 15) {
			char[] chars = account.toCharArray();
			int units = 0;
			boolean full = false;
			for (int index = 0; index < length; index++) {
				if (chars[index] > '\u0100') {
					units += 2;
				} else {
					units++;
				}
				if (units >= 30) {
					full = true;
					break;
				}
			}
			if (full) {
				accountEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
				return;
			}
			// Fewer than 30 units so far, so input may grow up to 30 characters.
			accountEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
		}
	}

	void verifyAccount() {
		LoginResponseHandler handler = new LoginResponseHandler(this);
		String url = config.getServerUrl() + "/CCLIMCA4/2201192.dor";
		Hashtable table = new Hashtable();
		table.put("HEAD/TXNCD", "2201192");
		table.put("BODY/MBLNO", mblNo);
		table.put("HEAD/MBLNO", mblNo);
		String[] encrypted = PayUtil.encryptCredentials(config.getEncryptKey(), payPassword);
		table.put("BODY/PAYPSW", encrypted[0]);
		table.put("BODY/PAYKEY", encrypted[1]);
		// Copies the encrypted password and key into extras so they travel with the bundle to
		// later screens.
		extras.putString("PAYPSW", encrypted[0]);
		extras.putString("PAYKEY", encrypted[1]);
		Hashtable request = setHeadTable(table);
		LoadTask task = new LoadTask(this, handler, url);
		task.setProgressMessage("正在验证账号及密码,请稍候...");
		task.execute(new Hashtable[]{request});
	}
	
	public final void showOtherPaymentDialog(){
		View dialogView = getLayoutInflater().inflate(R.layout.other_payment_dialog, null);
		ListView list = (ListView) dialogView.findViewById(R.id.otherPaymentList);
		otherPayments = new ArrayList();
		// Only the literal goods value "缴话费" adds the two extra payment choices; any other goods
		// value gives an empty list.
		if(goods.equals("缴话费")){
			otherPayments.add("语音支付");
			otherPayments.add("手机银行");
		}
		OtherPaymentAdapter adapter = new OtherPaymentAdapter(this, self, otherPayments); 
		list.setAdapter(adapter);
		list.setOnItemClickListener(new PayMethodItemClickListener(self));
		AlertDialog linkDialog = new AlertDialog.Builder(this).create();
		// The dialog can be closed by touching outside it, and its key events go to
		// LoginDialogKeyListener.
		linkDialog.setOnKeyListener(new LoginDialogKeyListener(this, linkDialog));
		linkDialog.setCanceledOnTouchOutside(true);
		linkDialog.setView(dialogView);
		linkDialog.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
				// Called before super.onCreate and setContentView, because Android rejects window
				// features requested after content is set.
				requestWindowFeature(Window.FEATURE_NO_TITLE);
				super.onCreate(savedInstanceState);
				// Replaces any earlier instance; onDestroy clears it only if it still points at
				// this one.
				instance = this;
				setContentView(R.layout.ipos_cashier_desk_login);
				TextView head=(TextView) this.findViewById(R.id.titlename);
				head.setText("收银台");
				config = (ApplicationConfig) this.getApplication();
				self = this;
				ApplicationConfig.pendingList.add(self);
				extras = getIntent().getExtras();
				// Without extras, an empty bundle is used so that later putString calls do not
				// fail.
				if(extras == null){
					extras = new Bundle();
				}
				config.setAutoLogin(false);
				// Formats with at least one integer digit and exactly two decimals. Example: "5"
				// becomes "5.00" and "0.5" becomes "0.50". jf_balance must be a parsable number.
				String tempPay = new DecimalFormat("##0.00").format(Float.parseFloat(extras.getString("jf_balance"))); 
				extras.putString("jf_actualcharge", tempPay);
				extras.putBoolean("iposNoLoginWay", true);
				accountEdit = (EditText) findViewById(R.id.iposLoginAccountEditText);
				payPwdEdit = (EditText) findViewById(R.id.iposLoginPayPasswordEditText);
				forgetPwdLayout = (LinearLayout) findViewById(R.id.iposLoginForgetPasswordLinearLayout);
				businessNameView = (TextView) findViewById(R.id.iposLoginBusinessName);
				businessMoneyView = (TextView) findViewById(R.id.iposLoginBusinessMoney);
				loginButton = (Button) findViewById(R.id.iposLoginButton);
				otherPaymentButton = (Button) findViewById(R.id.otherPaymentButton);
				registerButton = (ImageButton) findViewById(R.id.iposCashierDeskRegister);
				// The goods extra must be present, because equals is called on it directly.
				goods = extras.getString("goods");
				if(goods.equals("缴话费"))
					businessNameView.setText("【缴话费】"
							+ extras.getString("jf_phone"));
				else{
					businessNameView.setText(goods);
					// For goods other than phone charge, the other-payment button is hidden,
					// matching the empty list that showOtherPaymentDialog would build.
					otherPaymentButton.setVisibility(View.GONE);
				}
				businessMoneyView.setText(extras.getString("jf_actualcharge"));
				accountEdit.setOnFocusChangeListener(new LoginFocusChangeListener(this));
				LoginTextWatcher loginTextWatcher = new LoginTextWatcher(self);
				accountEdit.addTextChangedListener(loginTextWatcher);
				// One watcher serves both fields, so a change in either can re-evaluate the login
				// state.
				payPwdEdit.addTextChangedListener(loginTextWatcher);
				otherPaymentButton.setOnClickListener(new LoginClickListener(self));
				forgetPwdLayout.setOnClickListener(new ResetPayPswClickListener(self));
				registerButton.setOnClickListener(new RegisterClickListener(self));
				loginButton.setOnClickListener(new LoginSubmitClickListener(self));
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        if (keyCode== KeyEvent.KEYCODE_BACK&&event.getRepeatCount()==0) {
        	self.finish();
           result = true;
        }
        return result;
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Re-reads config and turns auto-login off on every resume, not only on first creation.
		config = (ApplicationConfig) this.getApplication();
		config.setAutoLogin(false);
	}

	@Override
	protected void onDestroy() {
		// The check leaves a newer screen's reference intact when an older instance is destroyed.
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}

	
}
