package com.melnorel.activity.serviceapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.melnorel.R;
import com.melnorel.activity.BaseActivity;
import com.melnorel.config.ApplicationConfig;
import com.talrolor.pay.service.LoadTask;
import com.talrolor.pay.ui.PayMessageHandler;
import com.talrolor.pay.util.UiHelper;

import java.util.Hashtable;

/**
 * An order on the paying side, from the order extras (ordno, payphonnum, paycharge, startdata,
 * starttime, failturedata, paywhy, ordstsnm, ordsts). A request from another user ("W6") can be
 * paid or refused; the user's own payment that is not collected yet can be revoked.
 */
public class ChargeItemInfofkAc extends BaseActivity {
	public static ChargeItemInfofkAc instance;
	ApplicationConfig appConfig;
	Bundle extras;
	String orderNo;
	String payPhoneNum;

	/** Refuses to pay the request (2201440). */
	final void chagrebackCharge() {
		sendOrderRequest("2201440", new ChargeQueryHandler(this, (byte) 0));
	}

	/** Revokes the user's own payment (2201442). */
	final void invokeRevokePayment() {
		sendOrderRequest("2201442", new ChargeInterfaceHandler(this, (byte) 0));
	}

	private void sendOrderRequest(String txnCode, PayMessageHandler handler) {
		String url = appConfig.getServerUrl() + "/CCLIMCA4/" + txnCode + ".dor";
		Hashtable table = setHeadTable(new Hashtable());
		table.put("HEAD/TXNCD", txnCode);
		table.put("HEAD/MBLNO", appConfig.getMobileNo());
		table.put("HEAD/SESSIONID", appConfig.getSessionId());
		table.put("BODY/MBLNO", appConfig.getMobileNo());
		table.put("BODY/ORDNO", orderNo);
		LoadTask task = new LoadTask(this, handler, url);
		task.setMessage(getString(R.string.acc_net_ing));
		task.execute(table);
	}

	/** A refused or revoked order goes back to the list, which reloads on result 8. */
	final void handleResponse(String txnCode, Hashtable result) {
		if ("2201440".equals(txnCode)) {
			UiHelper.showToast(this, "已拒绝付款").show();
		} else {
			UiHelper.showToast(this, "已撤销付款").show();
		}
		setResult(8, new Intent(this, ChargeOutAc.class));
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.charge_item_info_fk);
		instance = this;
		ApplicationConfig.pendingList.add(this);
		appConfig = (ApplicationConfig) getApplication();
		extras = getIntent().getExtras();
		if (extras == null) {
			extras = new Bundle();
		}
		orderNo = extras.getString("ordno");
		payPhoneNum = extras.getString("payphonnum");
		((TextView) findViewById(R.id.titlename)).setText("付款详情");
		((TextView) findViewById(R.id.itemPhone)).setText(payPhoneNum);
		((TextView) findViewById(R.id.itemAmount)).setText(extras.getString("paycharge") + "元");
		((TextView) findViewById(R.id.itemDate)).setText(extras.getString("startdata"));
		((TextView) findViewById(R.id.itemExpire)).setText(extras.getString("failturedata"));
		((TextView) findViewById(R.id.itemReason)).setText(extras.getString("paywhy"));
		((TextView) findViewById(R.id.itemStatus)).setText(extras.getString("ordstsnm"));
		Button payButton = (Button) findViewById(R.id.itemPay);
		Button refuseButton = (Button) findViewById(R.id.itemRefuse);
		Button revokeButton = (Button) findViewById(R.id.itemRevoke);
		if ("W6".equals(extras.getString("ordsts"))) {
			revokeButton.setVisibility(View.GONE);
		} else {
			// the user's own payment: it can only be revoked
			payButton.setVisibility(View.GONE);
			refuseButton.setVisibility(View.GONE);
		}
		payButton.setOnClickListener(new ChargePayClickListener(this, extras));
		refuseButton.setOnClickListener(new RefusePaymentClickListener(this));
		revokeButton.setOnClickListener(new RevokePaymentClickListener(this));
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
