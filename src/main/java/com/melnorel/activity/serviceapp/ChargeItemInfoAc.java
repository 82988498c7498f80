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
import com.melnorel.config.ApplicationConfig;
import com.talrolor.pay.service.LoadTask;
import com.talrolor.pay.ui.PayMessageHandler;
import com.talrolor.pay.util.UiHelper;

import java.util.Hashtable;

/**
 * An order on the receiving side, from the order extras (ordno, payphonnum, paycharge,
 * startdata, starttime, failturedata, paywhy, ordstsnm, ordsts, trctyp, is_record). A payment
 * waiting to be collected can be collected, with the collection password unless trctyp is "0",
 * or refused; the user's own request ("W6") can be revoked.
 */
public class ChargeItemInfoAc extends BaseActivity {
	public static ChargeItemInfoAc instance;
	ApplicationConfig appConfig;
	Bundle extras;
	String orderNo;
	String payPhoneNum;
	String payCharge;
	String isRecord;
	String transactionType = "0";
	EditText passwordInput;
	Button confirmButton;

	/** Collects the payment, sending the collection password when one is asked for. */
	final void gotoPayment() {
		ChargeItemPaymentHandler handler = new ChargeItemPaymentHandler(this, (byte) 0);
		String url = appConfig.getServerUrl() + "/CCLIMCA4/2201412.dor";
		Hashtable table = setHeadTable(new Hashtable());
		table.put("HEAD/TXNCD", "2201412");
		table.put("HEAD/MBLNO", appConfig.getMobileNo());
		table.put("HEAD/SESSIONID", appConfig.getSessionId());
		table.put("BODY/MBLNO", appConfig.getMobileNo());
		table.put("BODY/ORDNO", orderNo);
		table.put("BODY/PAYMBLNO", payPhoneNum);
		if (!transactionType.equals("0")) {
			table.put("BODY/RCVPSW", passwordInput.getText().toString().trim());
		}
		LoadTask task = new LoadTask(this, handler, url);
		task.setMessage(getString(R.string.acc_net_ing));
		task.execute(table);
	}

	/** Refuses the payment (2201444). */
	final void ChargeItemRefuse() {
		sendOrderRequest("2201444", new ChargeItemCancelHandler(this, (byte) 0));
	}

	/** Revokes the user's own collection request (2201446). */
	final void ChargeItemRevoke() {
		sendOrderRequest("2201446", new ChargeItemInfoQueryHandler(this, (byte) 0));
	}

	private void sendOrderRequest(String txnCode, PayMessageHandler handler) {
		String url = appConfig.getServerUrl() + "/CCLIMCA4/" + txnCode + ".dor";
		Hashtable table = setHeadTable(new Hashtable());
		table.put("HEAD/TXNCD", txnCode);
		table.put("HEAD/MBLNO", appConfig.getMobileNo());
		table.put("HEAD/SESSIONID", appConfig.getSessionId());
		table.put("BODY/MBLNO", appConfig.getMobileNo());
		table.put("BODY/ORDNO", orderNo);
		table.put("BODY/PAYMBLNO", payPhoneNum);
		LoadTask task = new LoadTask(this, handler, url);
		task.setMessage(getString(R.string.acc_net_ing));
		task.execute(table);
	}

	/** A refused or revoked order goes back to the list, which reloads on result 8. */
	final void handleResponse(String txnCode, Hashtable result) {
		if ("2201444".equals(txnCode)) {
			UiHelper.showToast(this, "已拒绝收款").show();
		} else {
			UiHelper.showToast(this, "已撤销收款").show();
		}
		setResult(8, new Intent(this, ChargeBackAc.class));
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.charge_item_info);
		instance = this;
		ApplicationConfig.pendingList.add(this);
		appConfig = (ApplicationConfig) getApplication();
		extras = getIntent().getExtras();
		if (extras == null) {
			extras = new Bundle();
		}
		orderNo = extras.getString("ordno");
		payPhoneNum = extras.getString("payphonnum");
		payCharge = extras.getString("paycharge");
		isRecord = extras.getString("is_record");
		if (extras.getString("trctyp") != null) {
			transactionType = extras.getString("trctyp");
		}
		((TextView) findViewById(R.id.titlename)).setText("收款详情");
		((TextView) findViewById(R.id.itemPhone)).setText(payPhoneNum);
		((TextView) findViewById(R.id.itemAmount)).setText(payCharge + "元");
		((TextView) findViewById(R.id.itemDate)).setText(extras.getString("startdata"));
		((TextView) findViewById(R.id.itemExpire)).setText(extras.getString("failturedata"));
		((TextView) findViewById(R.id.itemReason)).setText(extras.getString("paywhy"));
		((TextView) findViewById(R.id.itemStatus)).setText(extras.getString("ordstsnm"));
		passwordInput = (EditText) findViewById(R.id.itemPassword);
		confirmButton = (Button) findViewById(R.id.itemConfirm);
		Button refuseButton = (Button) findViewById(R.id.itemRefuse);
		Button revokeButton = (Button) findViewById(R.id.itemRevoke);
		if ("W6".equals(extras.getString("ordsts"))) {
			// the user's own request: it can only be revoked
			findViewById(R.id.itemPasswordLayout).setVisibility(View.GONE);
			confirmButton.setVisibility(View.GONE);
			refuseButton.setVisibility(View.GONE);
		} else {
			revokeButton.setVisibility(View.GONE);
			if (transactionType.equals("0")) {
				findViewById(R.id.itemPasswordLayout).setVisibility(View.GONE);
			} else {
				confirmButton.setEnabled(false);
				passwordInput.addTextChangedListener(new PasswordTextWatcher(this));
			}
		}
		confirmButton.setOnClickListener(new ChargeItemConfirmClickListener(this));
		refuseButton.setOnClickListener(new ChargeItemRefuseClickListener(this));
		revokeButton.setOnClickListener(new ChargeItemRevokeClickListener(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			return true;
		}
		return false;
	}
}
