package com.melnorel.activity.serviceapp;

import android.content.Intent;
import android.view.View;

final class QbRechargeSubmitListener
    implements android.view.View.OnClickListener
{

    QbRechargeSubmitListener(QbRechargeActivity qbrechargeactivity)
    {
        activity = qbrechargeactivity;
    }

    /**
     * The click lock is set before the screen starts, so a double tap opens only one order screen.
     * The Q-coin screens release the lock when they resume.
     */
    public final void onClick(View view)
    {
        if(!activity.appConfig.isClickLocked())
        {
            activity.appConfig.setClickLocked(true);
            Intent intent = new Intent();
            intent.setClass(activity, com.melnorel.activity.serviceapp.QbRechargeOrderInfoActivity.class);
            // The account number goes into the shared activity.extras bundle, so each submit
            // overwrites the same key.
            activity.extras.putString("qbRechargeAccount", activity.qqNumberInput.getText().toString());
            intent.putExtras(activity.extras);
            intent.putExtra("userChangeQbGood", activity.selectedGoods);
            activity.startActivity(intent);
        }
    }

    final QbRechargeActivity activity;
}
