/*
 * Gathers the chosen card and the typed amount from AccRecharge2Activity and starts
 * AccTakeCash2Activity with them. The card is picked by the static
 * AccBankListActivity.selectedBankIndex, which indexes the parallel bankNames, bankCodes and
 * bankRuleNumbers arrays filled by RechargeHandler.
 */
package com.melnorel.activity.accountcenter;

import android.content.Intent;
import android.view.View;

final class NextStepClickListener implements View.OnClickListener {
	final AccRecharge2Activity activity;

	/**
	 * The constructor of <Code>NextStepClickListener</Code>.
	 * 
	 * @param activity
	 */
	NextStepClickListener(AccRecharge2Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent();
		// With one bound card RechargeHandler builds one-element arrays, so only index 0 is valid
		// then.
		intent.putExtra("bank_name", activity.bankNames[AccBankListActivity.selectedBankIndex]);
		intent.putExtra("bank_code", activity.bankCodes[AccBankListActivity.selectedBankIndex]);
		intent
				.putExtra("bank_rule_number",
						activity.bankRuleNumbers[AccBankListActivity.selectedBankIndex]);
		intent.putExtra("titlename", activity.titleView.getText());
		intent.putExtra("money", activity.pswEditText.getText().toString());
		intent
				.putExtra("bank_number", activity.bankNumberView
						.getText().toString());
		intent.putExtra("bank_id", activity.bankId);
		System.out.println("net_bank ----->"
				+ activity.getIntent().getStringExtra("net_bank"));
		// Relayed from the intent that opened the activity, so it is null unless that caller set
		// it.
		intent.putExtra("net_bank", activity.getIntent().getStringExtra("net_bank"));
		intent.setClass(activity, AccTakeCash2Activity.class);

		activity.startActivity(intent);

	}

}
