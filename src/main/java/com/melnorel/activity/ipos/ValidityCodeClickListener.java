/*
 * Checks the confirm screen's submit click before paying. On each click it looks up the
 * validity_code field and stores it on the activity. It needs phoneIdle to be true and the code to
 * be non-empty, and each failure shows a short toast.
 */
package com.melnorel.activity.ipos;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.Toast;

import com.melnorel.R;

final class ValidityCodeClickListener implements OnClickListener {
    final IposPayYYwayConfirmActivity activity;

    ValidityCodeClickListener(
            IposPayYYwayConfirmActivity ipospayyywayconfirmactivity) {
        super();
        activity = ipospayyywayconfirmactivity;
    }

    public final void onClick(View view) {
        activity.validityCodeInput = (EditText) activity
                .findViewById(R.id.validity_code);
        if (!activity.phoneIdle) {
            Toast.makeText(activity, "请先获取短信验证码。", Toast.LENGTH_SHORT).show();
        } else if (activity.validityCodeInput.getText().length() == 0) {
            Toast.makeText(activity, "短信验证码不能为空。", Toast.LENGTH_SHORT).show();
        } else {
            activity.showProgress();
            // Call listening starts before submitPayment, so it is already active when the request
            // goes out.
            activity.startCallListening();
            activity.submitPayment();
        }
    }
}
