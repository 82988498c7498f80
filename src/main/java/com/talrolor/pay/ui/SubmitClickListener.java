/*
 * Click handler for the discount dialog's submit button. It prints the shared static rate, passes
 * it to the dialog's callback, and only then dismisses the dialog.
 */
package com.talrolor.pay.ui;

import android.view.View;

final class SubmitClickListener implements View.OnClickListener {
    final DiscountDialog dialog;

    SubmitClickListener(DiscountDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
    	System.out.println("index-------------->>>>"+DiscountDialog.discountRate);
        this.dialog.callback.onDiscountSelected(DiscountDialog.discountRate);
        this.dialog.dismiss();
    }
}
