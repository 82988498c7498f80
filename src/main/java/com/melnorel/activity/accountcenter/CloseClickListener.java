/*
 * Click handler that calls finish on the activity stored in the agreement activity's self field.
 */
package com.melnorel.activity.accountcenter;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
	final ShortcutContractAgreementActivity activity;
	CloseClickListener(ShortcutContractAgreementActivity activity) {
		super();
		this.activity = activity;
	}
	public void onClick(View arg3) {
		activity.self.finish();
	}
}
