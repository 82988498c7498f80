/*
 * Confirm button of the reject-receipt dialog. It closes the dialog held in activity.dialog, then
 * calls requestPaymentDetail on the record-detail activity.
 */
package com.melnorel.activity.tradingrecord;

import android.content.DialogInterface;

/**
 * 确定.onRejectReceipt()
 */
final class RejectConfirmListener2 implements DialogInterface.OnClickListener {
    final RejectReceiptClickListener parent;

    /**
     * 确定.onRejectReceipt()
     */
    RejectConfirmListener2(RejectReceiptClickListener paramRejectReceiptClickListener) {
        parent = paramRejectReceiptClickListener;
    }

    public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
        parent.activity.dialog.dismiss();
        parent.activity.requestPaymentDetail();  
    }
}
