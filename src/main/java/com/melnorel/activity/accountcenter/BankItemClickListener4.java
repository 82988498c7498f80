package com.melnorel.activity.accountcenter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.talrolor.pay.ui.PayUtil;

import java.util.HashMap;

final class BankItemClickListener4 implements AdapterView.OnItemClickListener {

	final AccNetBankRechargeActivity activity;

	/**
	 * The constructor of <Code>BankItemClickListener4</Code>.
	 * 
	 * @param activity
	 */
	BankItemClickListener4(AccNetBankRechargeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent();
		// Each list item must be a HashMap with a "bank_name" entry. The same name is mapped
		// to bank_id through toBankCode.
		intent.putExtra("bank_name", (String) ((HashMap) activity.list
				.get(position)).get("bank_name"));
		intent.putExtra("bank_id", PayUtil
				.toBankCode((String) ((HashMap) activity.list.get(position))
						.get("bank_name")));
		// "yes" is forwarded by the next screen's next-step listener.
		intent.putExtra("net_bank", "yes");
		intent.setClass(activity, AccRecharge2Activity.class);
		activity.startActivity(intent);
	}

}
