/*
 * Lists banks to top up from, built from name and number arrays in the launching Intent, with one
 * map per bank holding bank_name and, when numbers are given, bank_number. Taps go to
 * BankListItemClickListener. The public statics selectedBankIndex and bankSelected are read and
 * cleared by AccNetBankRecharge1Activity and AccRecharge2Activity in their onPostResume. The
 * screen closes on BACK, or on any resume while ApplicationConfig.ready is set.
 */
package com.melnorel.activity.accountcenter;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.melnorel.R;
import com.melnorel.activity.BaseActivity;
import com.melnorel.config.ApplicationConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *
 *充值银行选择页
 */
public class AccBankListActivity extends BaseActivity {
	private ListView listView;
	private TextView titlename;
	private BankListAdapter2 adapter;
	public static int selectedBankIndex;
	public static boolean bankSelected;
	AccBankListActivity activity;

	private List bankList = new ArrayList();


	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		activity = this;
		ApplicationConfig.pendingList.add(this);
		setContentView(R.layout.syf_netbank_recharge);
		titlename = (TextView) findViewById(R.id.titlename);
		titlename.setText("选择充值银行");
		// Cleared on each creation, so a recharge screen sees true only if a selection happens
		// while this instance is open; selectedBankIndex is left as is and is set back to 0 by the
		// recharge screens' BACK handling.
		bankSelected = false;
		String[] bankName = getIntent().getStringArrayExtra("bank_name_arr");
		String[] bankNumber = getIntent().getStringArrayExtra("bank_number_arr");
		for (int i = 0; i < bankName.length; i++) {
			Map bankMap = new HashMap();
			bankMap.put("bank_name", bankName[i]);
			// A non-empty number array is indexed by the same i as the names, so it must be at
			// least as long as bank_name_arr; bank_name_arr itself must be present.
			if(bankNumber != null && bankNumber.length > 0){
				bankMap.put("bank_number", bankNumber[i]);
			}
			bankList.add(bankMap);
		}

		listView = (ListView) findViewById(R.id.listView);
		listView.setOnItemClickListener(new BankListItemClickListener(activity));

		adapter = new BankListAdapter2(this,activity, bankList);
		listView.setAdapter(adapter);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;;
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)) {
			activity.finish();
			flag = true;
		}
		return flag;
	}

	@Override
	protected void onPostResume() {
		super.onPostResume();
		// onPostResume runs on every resume, including the first, so this list closes whenever the
		// shared ready flag is already true.
		if (ApplicationConfig.ready) {
			activity.finish();
		}
	}


}
