/*
 * A click on the bound view opens MyVoucherActivity with an explicit intent that carries no extras
 * and asks for no result.
 */
package com.melnorel.activity.serviceapp;

import android.content.Intent;
import android.view.View;

final class VoucherClickListener4 implements View.OnClickListener{


final NFC_ServiceappActivity activity;
VoucherClickListener4(NFC_ServiceappActivity nfc_serviceappactivity) {
	super();
	activity = nfc_serviceappactivity;
}

@Override
public final void onClick(View view)
{
		Intent intent = new Intent();
		intent.setClass(activity, MyVoucherActivity.class);
		activity.startActivity(intent);
}
}
