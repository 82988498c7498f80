/*
 * Cancel button of the reject-receipt dialog. It reaches the dialog through the parent listener's
 * activity, so it dismisses whatever activity.dialog holds at click time.
 */
package com.melnorel.activity.tradingrecord;

import android.content.DialogInterface;

/**
 * 取消.onRejectReceipt()
 */
final class RejectCancelListener2 implements DialogInterface.OnClickListener {
    final RejectReceiptClickListener parent;

    /**
     * 取消.onRejectReceipt()
     */
    RejectCancelListener2(RejectReceiptClickListener paramRejectReceiptClickListener) {
        parent = paramRejectReceiptClickListener;
    }

    public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
        parent.activity.dialog.dismiss();
    }
}
