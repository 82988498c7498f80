/*
 * Row click handler that opens the agreement text screen for the clicked row, passing the row's
 * position as a string extra.
 */
package com.melnorel.activity.login;

import android.content.Intent;
import android.view.View;

final class RegisterAgreementItemClickListener implements android.view.View.OnClickListener {
    private final RegisterAgreementListAdapter adapter;
    private final int position;

	RegisterAgreementItemClickListener(RegisterAgreementListAdapter adapter,
			int p) {
		this.adapter = adapter;
		this.position = p;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent();
		// The position travels as text, for example 2 becomes "2", so the receiving screen must
		// read it as a String extra.
		intent.putExtra("agreementPosition", new StringBuilder(String.valueOf(this.position)).toString());
		intent.setClass(this.adapter.activity, RegisterAgreementContextActivity.class);
		this.adapter.activity.startActivity(intent);
	}
}
