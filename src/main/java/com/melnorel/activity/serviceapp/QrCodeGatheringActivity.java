/*
 * Takes an amount and remark, scans a payer's barcode, and sends a gathering request to the
 * server. The result of the scanner comes back through onActivityResult. On RESULT_OK a progress
 * dialog is shown, and a LoadTask posts the barcode, amount and remark to
 * GatheringRequestCallback. The static queryPayment posts an order number to
 * GatheringPaymentCallback, and dismissProgress closes the dialog if it is showing. The active
 * flag, handler and timeoutTask are shared state: the back key clears active and removes any
 * pending timeoutTask from the handler.
 */
package com.melnorel.activity.serviceapp;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.melnorel.R;
import com.melnorel.activity.BaseActivity;
import com.melnorel.config.ApplicationConfig;
import com.talrolor.pay.service.LoadTask;

import java.util.Hashtable;

public class QrCodeGatheringActivity extends BaseActivity {

	private TextView titleText;
	Bundle extras;
	public static QrCodeGatheringActivity instance;
	ApplicationConfig appConfig;
	Button scanButton;
	EditText moneyInput;
	private EditText reasonInput;
	ProgressDialog progressDialog; 
	/**
	 * Starts true and is set false only by the back key.
	 */
	Boolean active = true; 
	/**
	 * Both are built at field initialisation and bound to this instance, so a runnable posted to
	 * the handler refers to this activity.
	 */
	GatheringHandler handler = new GatheringHandler(this);
	Runnable timeoutTask = new SendMessageRunnable(this);
	AlertDialog alertDialog;
	private TextView accountText;

	// 查询订单的付款状态
	static void queryPayment(QrCodeGatheringActivity activity, String orderNo) {
		GatheringPaymentCallback queryHandler = new GatheringPaymentCallback(activity, (byte) 0);
		String url = activity.appConfig.getServerUrl()
				+ "/CCLIMCA4/2201434.dor";
		Hashtable parameter = new Hashtable();
		parameter.put("HEAD/TXNCD", "2201434");
		parameter.put("HEAD/SESSIONID", activity.appConfig.getSessionId());
		parameter.put("BODY/MBLNO", activity.appConfig.getMobileNo());
		parameter.put("BODY/SERLNO", activity.appConfig.getSerialNo()+"");
		parameter.put("BODY/ORDNO", orderNo);
		parameter = activity.setHeadTable(parameter);
		// The fourth argument true is passed here and in the gathering request alike.
		LoadTask queryTask = new LoadTask(activity, queryHandler, url, true);
		queryTask.setMessage("正在等待对方付款，请稍候…");
		queryTask.execute(parameter);
	}

	/**
	 * The null and isShowing checks let this run safely before any scan result has created a
	 * dialog.
	 */
	static void dismissProgress(QrCodeGatheringActivity activity) {
		if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.qr_code_gathering);
		titleText =(TextView) findViewById(R.id.titlename);
		titleText.setText("条码收银");
		instance = this;
		appConfig = (ApplicationConfig) getApplication();
		ApplicationConfig.pendingList.add(this);
		appConfig.setInBackground(false);
		extras = getIntent().getExtras();
		if(extras == null){
			extras = new Bundle();
		}
		
		moneyInput = (EditText) findViewById(R.id.qrCodeGatheringMoney);
		reasonInput = (EditText) findViewById(R.id.qrCodeGatheringReason);
		scanButton = (Button) findViewById(R.id.qrCodeGatheringScanButton);
		accountText = (TextView) findViewById(R.id.account);
		accountText.setText("当前账号："+appConfig.getMobileNo());

		// The scan button starts disabled, and nothing in this class enables it.
		scanButton.setEnabled(false);
		
		//跳转扫描页面
		scanButton.setOnClickListener(new ScanButtonClickListener(this));
		moneyInput.setOnFocusChangeListener(new AmountFocusChangeListener(this));
		moneyInput.addTextChangedListener(new QrAmountTextWatcher(this));
	}
	
	protected void onActivityResult(int arg0, int arg1, Intent arg2) {
		super.onActivityResult(arg0, arg1, arg2);
		appConfig.setInBackground(false);
		// Only RESULT_OK is handled; the returned intent's "result" extra is taken as the barcode.
		if (arg1 == RESULT_OK) {
			String code = arg2.getStringExtra("result");
			progressDialog = new ProgressDialog(this);
			// The dialog ignores outside touches; key presses on it go to CaptureBackKeyListener.
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.setMessage("正在等待对方付款，请稍候…");
			progressDialog.setOnKeyListener(new CaptureBackKeyListener(this));
			progressDialog.show();
			GatheringRequestCallback handler = new GatheringRequestCallback(this, (byte) 0);

			String url = appConfig.getServerUrl()
					+ "/CCLIMCA4/2201411.dor";

			Hashtable<String, String> parameter = new Hashtable<String, String>();

			// 公共报文头
			parameter.put("HEAD/TXNCD", "2201411");
			parameter.put("HEAD/SESSIONID", appConfig.getSessionId());

			// RECNUM "1" matches the single REC0 record that carries the barcode and the amount
			// text exactly as typed.
			parameter.put("BODY/RECNUM", "1");
			parameter.put("BODY/MBLNO", appConfig.getMobileNo());
			parameter.put("BODY/RMK", reasonInput.getText().toString());
			parameter.put("BODY/REC0/BARCODE", code);
			parameter.put("BODY/REC0/RCVAMT", moneyInput.getText().toString());

			parameter = this.setHeadTable(parameter);
			LoadTask queryTask = new LoadTask(this, handler, url,true);
			queryTask.setMessage("正在等待对方付款，请稍候…");
			queryTask.execute(parameter);
		}
	}
	
	
	
	

	protected void onResume() {
		super.onResume();

		appConfig = (ApplicationConfig) getApplication();

		appConfig.setInBackground(false);
	}


	/**
	 * Android返回键
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			// Clearing active and removing the pending timeoutTask happen before finish, on the
			// first back press only.
			active = false;
			handler.removeCallbacks(timeoutTask);
			finish();
			return true;
		}
		return false;
	}

}
