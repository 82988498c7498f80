/*
 * Close handler for the agreement text screen: it sets the static agreementRead flag, then
 * finishes the activity.
 */
package com.melnorel.activity.login;

import android.view.View;

final class RegisterAgreementCloseListener implements android.view.View.OnClickListener {
	private final RegisterAgreementContextActivity activity;

	RegisterAgreementCloseListener(RegisterAgreementContextActivity activity) {
		this.activity = activity;
	}

    @Override
    public final void onClick(View view) {
    	// The flag is static, so it outlives this finished activity instance.
    	RegisterAgreementContextActivity.agreementRead = true;
		activity.finish();
    }
}
