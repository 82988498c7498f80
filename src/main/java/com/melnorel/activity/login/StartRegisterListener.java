/*
 * Dialog button handler that opens RegisterActivity from the LoginActivity reached through the
 * given LoginResultHandler.
 */
package com.melnorel.activity.login;

import android.content.DialogInterface;
import android.content.Intent;

final class StartRegisterListener implements DialogInterface.OnClickListener
{
    final LoginResultHandler handler;

    StartRegisterListener(LoginResultHandler loginresulthandler)
    {
        super();
        handler = loginresulthandler;
    }

    public final void onClick(DialogInterface dialoginterface, int i)
    {
        Intent intent = new Intent();
        intent.setClass(handler.loginActivity, RegisterActivity.class);
        // The login activity is not finished, so it stays in the back stack under
        // RegisterActivity.
        handler.loginActivity.startActivity(intent);
    }
}
