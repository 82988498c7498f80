/*
 * Key listener attached to the close confirmation dialog.
 */
package com.melnorel.activity.accountcenter;

import android.content.DialogInterface;
import android.view.KeyEvent;

//关闭免密支付对话框的按键监听器，屏蔽返回键和搜索键
final class CloseDialogKeyListener implements android.content.DialogInterface.OnKeyListener {
    final AvoidPasswordCloseClickListener clickListener;

    CloseDialogKeyListener(AvoidPasswordCloseClickListener avoidpasswordclosecancellistener) {
        clickListener = avoidpasswordclosecancellistener;
    }

    public final boolean onKey(DialogInterface dialoginterface, int i, KeyEvent keyevent)
    {
        // Returning true consumes KEYCODE_SEARCH (84) and KEYCODE_BACK (4); any other key returns
        // false and gets the dialog's default handling.
        return 84 == i || 4 == i;
    }
}
