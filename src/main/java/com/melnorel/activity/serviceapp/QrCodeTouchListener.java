/*
 * Touch listener that redraws the code from activity.barcode on every touch event, printing and
 * swallowing any exception thrown.
 */
package com.melnorel.activity.serviceapp;

import android.view.MotionEvent;
import android.view.View;

final class QrCodeTouchListener implements View.OnTouchListener
{
    QrCodeTouchListener(QrCodePaymentActivity activity)
    {
        super();
        this.activity = activity;
    }

    final QrCodePaymentActivity activity;

    @Override
    public boolean onTouch(View view, MotionEvent event)
    {
        System.out.println("滑动了二维码");
        try
        {
            activity.showQrCode(activity.barcode);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        // Returning false leaves the touch event unconsumed, so other handling on the view still
        // runs.
        return false;
    }

}
