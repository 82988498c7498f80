/*
 * Handles the negative button of the account-delete dialog by dismissing the dialog that
 * DeleteAccountClickListener2 stored on the adapter, leaving the account list unchanged.
 */
package com.melnorel.activity.login;

import android.content.DialogInterface;

final class CancelDeleteListener2 implements android.content.DialogInterface.OnClickListener {

    final DeleteAccountClickListener2 listener;

    CancelDeleteListener2(DeleteAccountClickListener2 deleteaccountclicklistener2)
    {
        super();
        listener = deleteaccountclicklistener2;
    }

    public final void onClick(DialogInterface dialoginterface, int i)
    {
    	listener.adapter.deleteDialog.dismiss();
    }
}
