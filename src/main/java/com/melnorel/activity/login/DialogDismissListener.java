/*
 * Button click handler that dismisses the AlertDialog it was built with. It ignores the
 * DialogInterface and the button index passed in.
 */
package com.melnorel.activity.login;

import android.app.AlertDialog;
import android.content.DialogInterface;

final class DialogDismissListener implements android.content.DialogInterface.OnClickListener {
	private final InitPasswordHintListener parentListener; 

	private final AlertDialog dialog;

	DialogDismissListener(InitPasswordHintListener parent,AlertDialog dialog) {
		parentListener=parent;
		this.dialog=dialog;
	}

    @Override
    public final void onClick(DialogInterface dialogInterface, int k) {
        // InitPasswordHintListener passes in the dialog that owns this button, so pressing the
        // button closes that same dialog.
        dialog.dismiss();
    }
}
