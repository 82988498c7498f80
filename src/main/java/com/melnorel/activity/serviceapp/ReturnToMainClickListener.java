/*
 * Leaves the split success screen for a new coupon list: it finishes any existing
 * Myelectronicnouse and MyElectronicAc instances and itself, then starts MyElectronicAc.
 */
package com.melnorel.activity.serviceapp;

import android.content.Intent;
import android.view.View;

final class ReturnToMainClickListener implements View.OnClickListener {

    final MyElectronicSplitSuccessActivity activity;

    ReturnToMainClickListener(MyElectronicSplitSuccessActivity naviActivity) {
        activity = naviActivity;
    }

    public final void onClick(View v) {
        if (Myelectronicnouse.instance != null) {
            Myelectronicnouse.instance.finish();
        }
        if (MyElectronicAc.instance != null) {
            MyElectronicAc.instance.finish();
        }
        // After finish the same activity still serves as the context for the new intent.
        activity.finish();
        Intent intent = new Intent();
        intent.setClass(activity, MyElectronicAc.class);
        activity.startActivity(intent);
    }
}
