/*
 * On click, builds and shows a hint dialog whose message is read from the activity's extras under
 * initPswWhint.
 */
package com.melnorel.activity.login;

import android.app.AlertDialog;
import android.view.View;

import com.melnorel.R;

final class InitPasswordHintListener implements android.view.View.OnClickListener {
    final ResetLoginAndPayPasswordActivity activity;

	InitPasswordHintListener(ResetLoginAndPayPasswordActivity activity) {
        this.activity=activity;
	}

    @Override
    public final void onClick(View widget) {
        AlertDialog dialog = new AlertDialog.Builder(activity).create();
        dialog.setOnKeyListener(new DialogBackKeyListener(this));
        // Together with the key listener, this keeps the dialog open until its button is pressed.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setTitle("温馨提示");
        dialog.setIcon(R.drawable.tooltip_beep_on_error);
        dialog.setMessage(activity.extras.getString("initPswWhint"));
        // The dismiss listener is given this dialog so that the button can close it.
        dialog.setButton("确 定", new DialogDismissListener(this,dialog));
        dialog.show();
    }
}
