/*
 * Shows a bill's account details from the intent extras and submits its payment. onCreate reads
 * PREPAIDFLAG to choose between a typed amount and the fixed owed amount, and fills the account
 * fields from the MerchantInfo extra. submitCharge branches on login state. A logged-in user
 * either submits the existing order (2202350) or requests payment information for a new one
 * (2201660). Anyone else is sent to the cashier desk login with the amount and contract id added
 * to the same extras. Each request is a Hashtable of HEAD/ and BODY/ keys that a LoadTask sends to
 * the server URL, passing the reply to a handler object.
 */
package com.melnorel.activity.serviceapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.melnorel.R;
import com.melnorel.activity.BaseActivity;
import com.melnorel.activity.ipos.IposCashierDeskLoginActivity;
import com.melnorel.config.ApplicationConfig;
import com.talrolor.pay.service.LoadTask;
import com.talrolor.pay.ui.DialogUtil;
import com.talrolor.pay.util.MerchantInfo;

import java.text.DecimalFormat;
import java.util.Hashtable;

public class ChargeLifeOrderInfoActivity extends BaseActivity {

	private TextView titleText;
	private TextView cityText;
	private TextView utilText;
	private TextView accountText;
	private TextView userNameText;
	TextView backText, moneyText;
	EditText moneyEdit;
	Button submitButton;
	ApplicationConfig config;
	Bundle extras;
	String prepaidFlag;
	private MerchantInfo orderAccount;

	public static ChargeLifeOrderInfoActivity instance;

	@Override
	protected void onResume() {
		super.onResume();
		config = (ApplicationConfig) getApplication();
	}

	// 提交订单
	final void submitOrder(String orderNo, String createDate) {

		OrderPaymentHandler handler = new OrderPaymentHandler(this, (byte) 0);
		config = (ApplicationConfig) getApplication();
		String url = new StringBuilder(String.valueOf(config.getServerUrl())).append("/CCLIMCA4/2202350.dor").toString();
		System.out.println("url connect is#######" + url);
		// setHeadTable fills the common head fields first, then the transaction code, session and
		// body keys are added on top.
		Hashtable params = setHeadTable(new Hashtable());
		params.put("HEAD/TXNCD", "2202350");
		params.put("HEAD/SESSIONID", config.getSessionId());
		params.put("BODY/MBLNO", config.getMobileNo());
		params.put("BODY/ORDNO", orderNo);
		params.put("BODY/CREDT", createDate);
		LoadTask task = new LoadTask(this, handler, url);
		task.setMessage("正在提交订单,请稍候...");
		task.execute(new Hashtable[] { params });
	}

	// 已登录时提交已有订单或取得订单支付信息，否则转到收银台登录
	static void submitCharge(ChargeLifeOrderInfoActivity activity) {
		// The user counts as logged in only when session id, mobile number and login password are
		// all non-null; if any one is null the cashier login branch runs instead.
		if (activity.config.getSessionId() != null && activity.config.getMobileNo() != null
				&& activity.config.getLoginPassword() != null) {
			// An "ordno" extra means an order already exists, so it is submitted with its "orddt"
			// date instead of requesting a new one.
			if (activity.extras.getString("ordno") != null) {
				activity.submitOrder(activity.extras.getString("ordno"), activity.extras.getString("orddt"));
			} else {
				activity.config.setPayFlag(false);
				OrderInfoHandler handler = new OrderInfoHandler(activity, (byte) 0);
				String url = new StringBuilder(String.valueOf(activity.config.getServerUrl())).append("/CCLIMCA4/2201660.dor").toString();
				System.out.println("url connect is#######" + url);
				Hashtable params = activity.setHeadTable(new Hashtable());
				params.put("HEAD/TXNCD", "2201660");
				params.put("HEAD/SESSIONID", activity.config.getSessionId());
				params.put("BODY/MBLNO", activity.config.getMobileNo());
				params.put("BODY/SERLNO", new StringBuilder().append(activity.config.getSerialNo()).toString());
				params.put("BODY/CONTID", activity.extras.getString("CONTID"));
				// The amount source matches what onCreate made visible: with prepaid flag "1" the
				// typed value is sent, otherwise the formatted owed amount, e.g. "12.50".
				if (activity.prepaidFlag.equals("1")) {
					params.put("BODY/PAYAMT", activity.moneyEdit.getText().toString());
				} else {
					params.put("BODY/PAYAMT", activity.moneyText.getText().toString());
				}
				LoadTask task = new LoadTask(activity, handler, url);
				task.setMessage("正在取得订单支付信息,请稍候...");
				task.execute(new Hashtable[] { params });
			}
		} else {
			// The same amount choice is stored as jf_balance, and CONTID is copied to
			// lifeChargeCONTID, so the login screen receives everything in one bundle.
			if (activity.prepaidFlag.equals("1")) {
				activity.extras.putString("jf_balance", activity.moneyEdit.getText().toString());
			} else {
				activity.extras.putString("jf_balance", activity.moneyText.getText().toString());
			}
			activity.extras.putString("lifeChargeCONTID", activity.extras.getString("CONTID"));
			activity.extras.putString("goods", "缴有线电视费");
			activity.extras.putString("remoteorder", "远程订单支付");
			Intent intent = new Intent();
			intent.putExtras(activity.extras);
			intent.setClass(activity, IposCashierDeskLoginActivity.class);
			activity.startActivity(intent);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.charge_order_info_main);
		titleText = (TextView) findViewById(R.id.titlename);
		titleText.setText("缴费信息");
		config = (ApplicationConfig) getApplication();
		ApplicationConfig.pendingList.add(this);
		instance=this;
		cityText = (TextView) findViewById(R.id.chargeOrderCityText);
		utilText = (TextView) findViewById(R.id.chargeOrderUtilText);
		accountText = (TextView) findViewById(R.id.chargeOrderAccountText);
		userNameText = (TextView) findViewById(R.id.chargeOrderUserNameText);
		backText = (TextView) findViewById(R.id.backChargeOrderText);
		moneyText = (TextView) findViewById(R.id.chargeOrderMoney);
		moneyEdit = (EditText) findViewById(R.id.chargeOrderMoneyEdit);
		submitButton = (Button) findViewById(R.id.chargeOrderSubmitButton);
		moneyEdit.addTextChangedListener(new AmountTextWatcher2(this));
		submitButton.setOnClickListener(new AmountConfirmClickListener(this));
		// An empty Bundle stands in when there are no extras, so the later getString and putString
		// calls have a bundle to work on.
		extras = getIntent().getExtras();
		if (extras == null)
			extras = new Bundle();
		orderAccount = (MerchantInfo) getIntent().getSerializableExtra("orderChargeAccount");
		prepaidFlag = extras.getString("PREPAIDFLAG");
		String depositAccount = extras.getString("DEPOSITACCOUNT");
		// In the prepaid case only the edit box shows and the submit button is not enabled here;
		// otherwise the fixed amount is shown and submitting is allowed at once.
		if (prepaidFlag.equals("1")) {
			moneyEdit.setVisibility(View.VISIBLE);
			moneyText.setVisibility(View.GONE);
		} else {
			moneyEdit.setVisibility(View.GONE);
			moneyText.setVisibility(View.VISIBLE);
			submitButton.setEnabled(true);
		}
		// DEPOSITACCOUNT "0" shows a notice that the payment goes into the prepaid account.
		if (depositAccount.equals("0")) {
			DialogUtil
					.showAlert(
							this,
							"温馨提示",
							"尊敬的客户：您本次缴费将直接交入您的湖南有线电视预存账户，请在输入金额后，点击\"下一步\"完成缴费");
		}
		// Address and phone are joined with no separator between them.
		cityText.setText(new StringBuilder(String.valueOf(orderAccount.getAddress())).append(orderAccount.getPhone()).toString());
		utilText.setText(orderAccount.getEmail());
		accountText.setText(orderAccount.getMerchantName());
		userNameText.setText(orderAccount.getMerchantId());
		// Example: OWEAMTSUM "1250" gives 1250 / 100 = 12.5, formatted as "12.50"; "5" gives
		// "0.05". The same string fills both the back text and the fixed amount.
		String owemoney = new DecimalFormat("##0.00").
				format(Float.parseFloat(extras.getString("OWEAMTSUM")) / Float.parseFloat("100"));// 为了将“分”变成“元”
		backText.setText(owemoney);
		moneyText.setText(owemoney);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Only the first back-key event closes the screen; repeats and other keys return false.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			return true;
		}

		return false;
	}

}
