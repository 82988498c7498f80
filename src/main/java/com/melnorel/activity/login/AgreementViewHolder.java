/*
 * Holds the title TextView that the agreement list adapter reuses when it recycles a row view.
 */
package com.melnorel.activity.login;

import android.widget.TextView;

final class AgreementViewHolder {
	public TextView titleView;
	private final RegisterAgreementListActivity activity;

	AgreementViewHolder(RegisterAgreementListActivity activity) {
		this.activity = activity;
	}
}
