/*
 * Opens AvoidPasswordAgreementActivity when OpenAvoidPasswordBusinessActivity's agreement link is
 * clicked. It uses an explicit intent with no extras and does not finish the calling screen, so
 * back returns to it.
 */
package com.melnorel.activity.ipos;

import android.content.Intent;
import android.view.View;

import com.melnorel.activity.accountcenter.AvoidPasswordAgreementActivity;

final class AvoidPasswordAgreementClickListener implements View.OnClickListener {

    final OpenAvoidPasswordBusinessActivity activity;

    AvoidPasswordAgreementClickListener(OpenAvoidPasswordBusinessActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, AvoidPasswordAgreementActivity.class);
        activity.startActivity(intent);
    }
}
