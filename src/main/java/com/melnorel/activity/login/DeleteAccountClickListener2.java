/*
 * Click handler for a row's delete icon. It closes the account popup if it is showing, then builds
 * and shows a confirmation dialog, storing it on the adapter so CancelDeleteListener2 can dismiss
 * it.
 */
package com.melnorel.activity.login;

import android.app.AlertDialog;
import android.view.View;

import com.melnorel.R;

final class DeleteAccountClickListener2 implements android.view.View.OnClickListener {
    final AccountListAdapter2 adapter;
    private final int position;

    DeleteAccountClickListener2(AccountListAdapter2 accountListAdapter2, int i)
    {
        super();
        adapter = accountListAdapter2;
        position = i;
    }

    public final void onClick(View view)
    {
		if (adapter.loginActivity.accountPopup != null && adapter.loginActivity.accountPopup.isShowing()) {
			adapter.loginActivity.accountPopup.dismiss();
		}
		adapter.deleteDialog = (new AlertDialog.Builder(adapter.loginActivity)).create();
		// The positive button gets ConfirmDeleteListener2 with this row's position, and the
		// negative button gets CancelDeleteListener2.
		adapter.deleteDialog.setButton("是", new ConfirmDeleteListener2(this, position));
		adapter.deleteDialog.setButton2("否", new CancelDeleteListener2(this));
		// Touching outside does not cancel the dialog, so one of the two buttons must close it.
		adapter.deleteDialog.setCanceledOnTouchOutside(false);
		adapter.deleteDialog.setIcon(R.drawable.tooltip_error);
		adapter.deleteDialog.setTitle("温馨提示");
		adapter.deleteDialog.setMessage("是否从列表中删除此账号？");
		adapter.deleteDialog.show();
    }

}
