/*
 * Sets the shared static UiHelper.result to 1 when the positive button of a confirm dialog is
 * clicked; nothing here resets it.
 */
package com.talrolor.pay.util;

import android.content.DialogInterface;

    /**
     * 确定按钮监听器
     */
    final class ConfirmClickListener implements DialogInterface.OnClickListener {

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		UiHelper.result = 1;
	  }
}
