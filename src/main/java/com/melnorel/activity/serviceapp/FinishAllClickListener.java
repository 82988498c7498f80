/*
 * Closes the coupon screens that are still alive by finishing each static instance that is set,
 * then finishes the split success screen itself.
 */
package com.melnorel.activity.serviceapp;

import android.view.View;

final class FinishAllClickListener implements
        android.view.View.OnClickListener {

    final MyElectronicSplitSuccessActivity activity;

    FinishAllClickListener(MyElectronicSplitSuccessActivity myNaviActivity) {
        activity = myNaviActivity;
    }

    public final void onClick(View v) {
        // Each reference is checked for null, so screens that are not open are skipped.
        if (MyelePersentConfirmAc.instance != null) {
            MyelePersentConfirmAc.instance.finish();
        }
        if (MyElectronicAc.instance != null) {
            MyElectronicAc.instance.finish();
        }
        if (ElectronicAc.current != null) {
            ElectronicAc.current.finish();
        }
        if (Myelectronicnouse.getInstance() != null) {
            Myelectronicnouse.getInstance().finish();
        }
        if (MyelePresentedAc.getInstance() != null) {
            MyelePresentedAc.getInstance().finish();
        }
        activity.finish();
    }
}
