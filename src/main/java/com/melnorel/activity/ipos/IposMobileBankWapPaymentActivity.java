/*
 * Shows the mobile-bank page for a phone top-up and, in onCreate, starts an order-information
 * request built from the jf_phone and jf_actualcharge extras. Registration, the back key and
 * openWapPage follow the same pattern as the mobile-bank payment screen. Here, openWapPage only
 * opens the bank page from PWID and stores no balances. requestWapBankPayment reads payAmount and
 * extras through the activity argument, so it needs onCreate to have run.
 */
package com.melnorel.activity.ipos;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.melnorel.R;
import com.melnorel.activity.BaseActivity;
import com.melnorel.config.ApplicationConfig;
import com.talrolor.pay.service.LoadTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;

public class IposMobileBankWapPaymentActivity extends BaseActivity {
	IposMobileBankWapPaymentActivity self;
	ApplicationConfig appConfig;
	TextView replenishmentMoneyView;
	private ImageView detailsImageView;
	ListView listView;
	ArrayList items;
	Bundle extras;
	HashMap orderInfo;
	String payAmount;
	public static IposMobileBankWapPaymentActivity instance;
	

	@Override
	protected void onActivityResult(int arg0, int arg1, Intent arg2) {
		super.onActivityResult(arg0, arg1, arg2);
			
		// Request code 8 is the one openWapPage uses, so returning from the bank page clears
		// iposCashierDesk in this activity's extras, just as the back key does.
		if(arg0 == 8){
			extras.putString("iposCashierDesk", "");
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ipos_mobile_bank_payment);

		((TextView) findViewById(R.id.titlename)).setText("手机银行");
		appConfig = (ApplicationConfig) getApplication();
		instance = this;
		self = this;
		ApplicationConfig.pendingList.add(this);
		
		extras = getIntent().getExtras();
		if (extras == null) {
			extras = new Bundle();
		}
		appConfig.setAutoLogin(false);		
		
		replenishmentMoneyView = (TextView) findViewById(R.id.iposMobileBankReplenishmentMoneyTextView);
		
		detailsImageView = (ImageView) findViewById(R.id.iposMobileBankDetailsImageView);
		
		listView = (ListView) findViewById(R.id.mobieBankListView);
		detailsImageView.setOnClickListener(new WapPaymentInfoClickListener(this));
		
		WapOrderHandler handler = new WapOrderHandler(this, (byte) 0);
		String url = new StringBuilder().append(appConfig.getServerUrl()).append("/CCLIMCA4/2201512.dor").toString();
		Hashtable boxTable = new Hashtable();
		boxTable.put("HEAD/TXNCD", "2201512");
		// SERLNO is one more than the stored serial number; the stored value is only read here,
		// and requestWapBankPayment computes SERLNO the same way.
		boxTable.put("BODY/SERLNO", String.valueOf(appConfig.getSerialNo()+1));
		boxTable.put("BODY/MBLNO", extras.getString("jf_phone"));
		boxTable.put("BODY/TXNAMT", extras.getString("jf_actualcharge"));
		boxTable = setHeadTable(boxTable);
		LoadTask task = new LoadTask(this, handler, url);
		task.setMessage(getString(R.string.get_order_info));
		task.execute(boxTable);
		listView.setOnItemClickListener(new WapBankItemClickListener(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& event.getRepeatCount() == 0) {
			extras.putString("iposCashierDesk", "");
			self.finish();
			return true;
		}
		return false;
	}


	@Override
	protected void onResume() {
		super.onResume();
	}

	protected final void openWapPage(final Hashtable hb) {
		String pwId = (String) hb.get("BODY/PWID");
		Intent intent = new Intent();
		intent.setClass(self, NetWapBankWapActiviy.class);
		intent.putExtra("is_sso", "false");
		intent.putExtra("wap_url", pwId);
		startActivityForResult(intent, 8);
	
	}

	/**
	 * Sends the chosen bank number and card type, the top-up phone number and order number from
	 * extras, and the amount from payAmount. Unlike onCreate, this puts every BODY key first and
	 * calls setHeadTable last.
	 */
	static void requestWapBankPayment(IposMobileBankWapPaymentActivity activity, String bankNo, String cardType) {
		WapGeneralHandler handler = new WapGeneralHandler(activity, (byte) 0);
		String url = new StringBuilder().append(activity.appConfig.getServerUrl()).append("/CCLIMCA4/2201514.dor").toString();
		Hashtable boxTable = new Hashtable();
		boxTable.put("HEAD/TXNCD", "2201514");
		boxTable.put("BODY/SERLNO", String.valueOf(activity.appConfig.getSerialNo() + 1));
		boxTable.put("BODY/MBLNO", activity.extras.getString("jf_phone"));
		boxTable.put("BODY/BNKNO", bankNo);
		boxTable.put("BODY/CRDTYPE", cardType);
		boxTable.put("BODY/TXNAMT", activity.payAmount);
		boxTable.put("BODY/ORDNO", activity.extras.getString("ordno"));
		boxTable = activity.setHeadTable(boxTable);
		LoadTask task = new LoadTask(activity, handler, url);
		task.setMessage(activity.getString(R.string.oper_ing));
		task.execute(boxTable);
	}

}
