/*
 * Opens ContactMoreAc to pick a contact for this row, with request code 8 and the flags paying
 * false, only true and chargeing true. currentIndex records the row so the returned result can be
 * applied to it.
 */
package com.melnorel.activity.serviceapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.melnorel.activity.more.ContactMoreAc;

final class ContactPickClickListener implements View.OnClickListener {
	final PayerListAdapter adapter;
	private final int position;
	ContactPickClickListener(PayerListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		adapter.activity.currentIndex = position;
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putBoolean("paying", false);
		bundle.putBoolean("only", true);
		bundle.putBoolean("chargeing", true);
		intent.putExtras(bundle);
		intent.setClass(adapter.activity, ContactMoreAc.class);
		adapter.activity.startActivityForResult(intent, 8);
	}
}
