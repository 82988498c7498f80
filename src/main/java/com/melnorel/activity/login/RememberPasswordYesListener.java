/*
 * Yes button of the remember-password prompt. It closes tipDialog and checks rememberCheck,
 * reaching the activity through the owning RememberPasswordCheckListener.
 */
package com.melnorel.activity.login;

import android.content.DialogInterface;

final class RememberPasswordYesListener implements DialogInterface.OnClickListener
{
    final RememberPasswordCheckListener owner;

    RememberPasswordYesListener(RememberPasswordCheckListener owner)
    {
        this.owner = owner;
    }

    public final void onClick(DialogInterface dialog, int which)
    {
        owner.activity.tipDialog.dismiss();
        // The box is already checked when the prompt opens, so this normally changes nothing and
        // raises no second prompt.
        owner.activity.rememberCheck.setChecked(true);
    }
}
