/*
 * Builds and shows a confirmation dialog when the close button on the management screen is tapped.
 * The dialog's three listeners all hold this object. The key listener swallows back and search,
 * cancel only dismisses, and confirm dismisses and then calls closeAvoidPassword on the management
 * screen.
 */
package com.melnorel.activity.accountcenter;

import android.app.AlertDialog;
import android.view.View;

import com.melnorel.R;

//关闭免密支付的事件
final class AvoidPasswordCloseClickListener implements View.OnClickListener
{
    final AvoidPasswordManageActivity activity;

    AvoidPasswordCloseClickListener(AvoidPasswordManageActivity avoidpasswordmanageactivity)
    {
        activity = avoidpasswordmanageactivity;
    }

    public final void onClick(View view)
    {
        //显示关闭免密支付的提示对话框
        AlertDialog alertdialog = new android.app.AlertDialog.Builder(activity).create();
        alertdialog.setOnKeyListener(new CloseDialogKeyListener(this));
        alertdialog.setTitle("\u6e29\u99a8\u63d0\u793a");
        alertdialog.setIcon(R.drawable.tooltip_beep_on_error);
        alertdialog.setMessage("\u5173\u95ed\u5c0f\u989d\u514d\u5bc6\u7801\u652f\u4ed8\u540e\uff0c\u5c0f\u989d\u652f\u4ed8\u4e5f\u8981\u8f93\u5165\u652f\u4ed8\u5bc6\u7801\uff0c\u786e\u5b9a\u5173\u95ed\u5417\uff1f");
        alertdialog.setButton("\u786e \u5b9a", new CloseConfirmListener(this, alertdialog));
        alertdialog.setButton2("\u53d6 \u6d88", new CloseCancelListener(this, alertdialog));
        // Because back is swallowed, touching outside the dialog is the way to leave it without
        // choosing a button.
        alertdialog.setCanceledOnTouchOutside(true);
        alertdialog.show();
    }
}
