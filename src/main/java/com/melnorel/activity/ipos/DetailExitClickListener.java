/*
 * Leaves the payment-detail screen, and each click raises the static mainReturnCount by one. When
 * both the mobile number and the login password are known, it also finishes the service-app and
 * main activities if their static instances exist, runs exitNFC_Ac and starts a new MainActivity.
 * Otherwise it only finishes this screen. Both paths end with closeAndReturn.
 */
package com.melnorel.activity.ipos;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.melnorel.activity.MainActivity;
import com.melnorel.activity.serviceapp.ServiceappActivity;
import com.melnorel.config.ApplicationConfig;

final class DetailExitClickListener implements OnClickListener {
    final IposPaySuccessDetailAc activity;

    DetailExitClickListener(IposPaySuccessDetailAc ipospaysuccessdetailac) {
        activity = ipospaysuccessdetailac;
    }

    public final void onClick(View view) {
        ApplicationConfig.mainReturnCount = 1 + ApplicationConfig.mainReturnCount;
        if ((activity.appConfig.getMobileNo() != null) && (activity.appConfig.getLoginPassword() != null)) {
            // finish only queues the close, so the activity can still serve as the context for the
            // intent started below.
            activity.finish();
            if (ServiceappActivity.instance != null) {
                ServiceappActivity.instance.finish();
            }
            activity.exitNFC_Ac();
            if (MainActivity.instance != null) {
                (MainActivity.instance).finish();
            }
            Intent intent2 = new Intent(activity, MainActivity.class);
            activity.startActivity(intent2);
            activity.closeAndReturn();
        } else {
            activity.finish();
            activity.closeAndReturn();
        }

    }
}
