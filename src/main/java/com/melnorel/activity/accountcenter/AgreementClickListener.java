/*
 * Opens ShortcutContractAgreementActivity from the contract submit screen when the bound view is
 * clicked; the intent carries no extras and no result is awaited.
 */
package com.melnorel.activity.accountcenter;

import android.content.Intent;
import android.view.View;

final class AgreementClickListener implements View.OnClickListener {
	final ShortcutContractSubmitActivity activity;

	AgreementClickListener(ShortcutContractSubmitActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(activity, ShortcutContractAgreementActivity.class);
		activity.startActivity(intent);
	}
}
