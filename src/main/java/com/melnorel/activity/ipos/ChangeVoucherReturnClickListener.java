/*
 * Closes ChangeVoucherActivity with result code 7 and the extra VoucherKey set to "return".
 * setResult uses the intent only as result data, so the target class set on it does not navigate
 * anywhere.
 */
package com.melnorel.activity.ipos;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class ChangeVoucherReturnClickListener implements View.OnClickListener {
    final ChangeVoucherActivity activity;
    ChangeVoucherReturnClickListener(ChangeVoucherActivity activity){
        this.activity = activity;
    }

	public void onClick(View v) {
		Intent intent = new Intent(activity,IposCashierDeskAllPaymentActivity.class);
		Bundle bundle=new Bundle();
		bundle.putString("VoucherKey", "return");
		intent.putExtras(bundle);
		activity.setResult(7, intent);
		activity.finish();
	}
}
