/*
 * Click handler for the base activity's re-login dialog: it dismisses the dialog held in okDlg,
 * then starts ReLoginActivity using the activity's context field.
 */
package com.melnorel.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.melnorel.activity.login.ReLoginActivity;

final class DialogReLoginListener
    implements android.content.DialogInterface.OnClickListener
{

    final BaseActivity baseActivity;

    DialogReLoginListener(BaseActivity baseactivity)
    {
        super();
        baseActivity = baseactivity;
    }

    public final void onClick(DialogInterface dialoginterface, int i)
    {
        // okDlg is dismissed without a null check, so it must already be set when the button is
        // clicked.
        baseActivity.okDlg.dismiss();
        Intent intent = new Intent();
        intent.setClass(baseActivity.context, ReLoginActivity.class);
        baseActivity.startActivity(intent);
    }
}
