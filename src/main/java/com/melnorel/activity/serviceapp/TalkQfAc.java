/*
 * Collects the amount for a phone-bill payment. onCreate reads txnamt, usrind and jf_phone from
 * the launching intent, prefills the amount field and attaches the click and text listeners.
 * submitPayment sends transaction 2201540 through LoadTask to PaymentResultHandler. goToPayment
 * turns the server's order fields into extras and starts SecurityAuthenticationActivity or
 * IposCashierDeskAllPaymentActivity depending on the bind flag. The static instance and static
 * helpers let the listener classes reach this activity's fields.
 */
package com.melnorel.activity.serviceapp;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.melnorel.R;
import com.melnorel.activity.BaseActivity;
import com.melnorel.activity.ipos.IposCashierDeskAllPaymentActivity;
import com.melnorel.activity.ipos.SecurityAuthenticationActivity;
import com.melnorel.config.ApplicationConfig;
import com.talrolor.pay.service.LoadTask;

import java.util.Hashtable;

/**
 *缴费服务_缴话费_输入充值
 */
public class TalkQfAc extends BaseActivity {
	ApplicationConfig config = null;
	public static TalkQfAc instance = null;
	EditText amountEdit;
	private Button submitButton;
	String txnAmount = null;
	String userIndicator = null;
	String phoneNumber = null;
	/**
	 * Cleared by invalidateAmount; nothing in this class sets it back to true.
	 */
	boolean amountValid = true;

	static void submitPayment(TalkQfAc activity) {
		PaymentResultHandler listener = new PaymentResultHandler(activity);
		// The payer's getMobileNo value fills BODY/MBLNO and the number topped up BODY/OPPMBL. The
		// amount is sent exactly as typed.
		String url = activity.config.getServerUrl() + "/CCLIMCA4/2201540.dor";
		Hashtable<String, String> payinfo = new Hashtable<String, String>();
		payinfo.put("HEAD/TXNCD", "2201540");
		Hashtable<String, String> infos = activity.setHeadTable(payinfo);
		infos.put("BODY/MBLNO", activity.config.getMobileNo());
		infos.put("BODY/OPPMBL", activity.phoneNumber);
		infos.put("BODY/TXNAMT", activity.amountEdit.getText().toString());
		infos.put("HEAD/SESSIONID", activity.config.getSessionId());
		LoadTask backlogthread = new LoadTask(activity, listener, url, false);
		backlogthread.setMessage("正在处理中,请稍候...");
		backlogthread.execute(infos);
	}

	static void invalidateAmount(TalkQfAc activity) {
		activity.amountValid = false;
	}

	/**
	 * 手机账单缴费
	 * @param result
	 */
	protected final void goToPayment(Hashtable result) {
		// Missing reply keys give null extras. The amount is read from the edit field at this
		// moment, not taken from the submitted request.
		String orderNo = (String)result.get("BODY/ORDNO");
		String creditDate = (String)result.get("BODY/CREDT");
		String peerOrderNo = (String)result.get("BODY/PEORDNO");
		String peerOrderDate = (String)result.get("BODY/PEORDDT");
		Intent intent = new Intent();
		Bundle extras = new Bundle();
		extras.putString("goods", "缴话费");
		extras.putString("ordno", orderNo);
		extras.putString("credt", creditDate);
		extras.putString("peordno", peerOrderNo);
		extras.putString("peoorddt", peerOrderDate);
		extras.putString("jf_balance", amountEdit.getText().toString());
		extras.putString("jf_phone", phoneNumber);
		intent.putExtras(extras);

		// getIsBind must be non-null. "0" together with a mobile number and a password goes to
		// security authentication; anything else goes to the cashier desk.
		if(config.getIsBind().equals("0")&&
				config.getMobileNo()!=null&&config.getLoginPassword()!=null){
			intent.setClass(TalkQfAc.this, SecurityAuthenticationActivity.class);
		}else{
			intent.setClass(TalkQfAc.this,IposCashierDeskAllPaymentActivity.class);
		}
		startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The window feature is requested before any content is set, which Android requires.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.talk_qf);
		config = (ApplicationConfig)getApplication();
		instance = this;
		TextView title = (TextView) findViewById(R.id.titlename);
		title.setText("缴话费");
		ApplicationConfig.pendingList.add(this);
		// The intent must carry extras including usrind, since both are dereferenced below.
		Bundle extras = getIntent().getExtras();
		txnAmount = extras.getString("txnamt");
		userIndicator = extras.getString("usrind");
		phoneNumber = extras.getString("jf_phone");
		// The title is set twice, and "手机账单缴费" is the text left showing.
		title = (TextView) findViewById(R.id.titlename);
		title.setText("手机账单缴费");
		TextView phoneNum = (TextView) findViewById(R.id.phonenum);
		phoneNum.setText(phoneNumber);
		TextView error = (TextView) findViewById(R.id.error);
		amountEdit = (EditText) findViewById(R.id.txnamt);
		this.submitButton = (Button) findViewById(R.id.submit);
		this.submitButton.setEnabled(true);
		submitButton.setOnClickListener(new PayAmountClickListener(this));
		// usrind "1" starts the field at 0 and lets a click clear it. Otherwise txnamt is
		// prefilled with the cursor at its end, and it must parse as a float. A value under 1,
		// such as "0.5", shows the red error and disables submit.
		if(this.userIndicator.equals("1")){
			this.amountEdit.setText("0");
			this.amountEdit.setOnClickListener(new TalkClearClickListener(this));
		}else{
			this.amountEdit.setText(txnAmount);
			this.amountEdit.requestFocus();
			amountEdit.setSelection(String.valueOf(txnAmount).length());
			if(Float.parseFloat(txnAmount)<1){
				error.setText("缴费金额必须大于等于1元");
				error.setTextColor(Color.RED);
				this.submitButton.setEnabled(false);
			}
		}
		// The watcher is added after the initial setText, so prefilling does not trigger it.
		amountEdit.addTextChangedListener(new AmountTextWatcher8(this,error,submitButton));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			return true;
		}
		return false;
	}

	@Override
	protected void onPostResume() {
		super.onPostResume();
		// Checked after every resume; the screen closes whenever the shared ready flag is set.
		if (ApplicationConfig.ready) {
			finish();
		}
	}
}
