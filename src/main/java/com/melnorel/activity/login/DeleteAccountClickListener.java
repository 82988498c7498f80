package com.melnorel.activity.login;

import android.app.AlertDialog;
import android.view.View;

import com.melnorel.R;

final class DeleteAccountClickListener implements
		android.view.View.OnClickListener {
	DeleteAccountClickListener(AccountListAdapter accountlistadapter,
			int position) {
		super();
		adapter = accountlistadapter;
		this.position = position;

	}

	@Override
	public final void onClick(View view) {
		// Stored in activity.tipDialog so CancelDeleteListener can dismiss the same dialog.
		adapter.activity.tipDialog = new AlertDialog.Builder(adapter.activity)
				.create();
		adapter.activity.tipDialog.setButton("是",
				new ConfirmDeleteListener(this, position));
		adapter.activity.tipDialog.setButton2("否", new CancelDeleteListener(this));
		// Only the two buttons close the prompt.
		adapter.activity.tipDialog.setCanceledOnTouchOutside(false);
		adapter.activity.tipDialog.setIcon(R.drawable.tooltip_error);

		adapter.activity.tipDialog.setTitle("温馨提示");
		adapter.activity.tipDialog.setMessage("是否从列表中删除此账号？");
		adapter.activity.tipDialog.show();
	}

	final AccountListAdapter adapter;
	private final int position;
}
