/*
 * Dialog button handler that dismisses the tipDialog of the LoginActivity reached through the
 * given LoginResultHandler; the click does nothing else.
 */
package com.melnorel.activity.login;

import android.content.DialogInterface;

final class DismissDialogListener
    implements android.content.DialogInterface.OnClickListener
{

    final LoginResultHandler handler;

    DismissDialogListener(LoginResultHandler loginresulthandler)
    {
        super();
        handler = loginresulthandler;
    }

    public final void onClick(DialogInterface dialoginterface, int i)
    {
        handler.loginActivity.tipDialog.dismiss();
    }
}
