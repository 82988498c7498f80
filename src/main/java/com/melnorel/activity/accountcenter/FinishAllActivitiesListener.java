/*
 * Closes whichever recharge, withdrawal and shortcut flow screens are still referenced through
 * each class's static instance or current field, then finishes the success screen itself.
 */
package com.melnorel.activity.accountcenter;

import android.view.View;

/**
 * 完成按钮
 */
final class FinishAllActivitiesListener implements View.OnClickListener {
    final AccTakeCashSucActivity activity;

    FinishAllActivitiesListener(AccTakeCashSucActivity accTakeCashSucActivity) {
        this.activity = accTakeCashSucActivity;
    }

    @Override
    public final void onClick(View view) {
        // Each reference is null-checked because any of these screens may not have been opened in
        // this flow.
        if (AccRechargeActivity.instance != null) {
            AccRechargeActivity.instance.finish();
        }
        if (AccNetBankRechargeActivity.instance != null) {
            AccNetBankRechargeActivity.instance.finish();
        }
        if (AccTakeCashActivity.instance != null) {
            AccTakeCashActivity.instance.finish();
        }
        if (AccRecharge2Activity.instance != null) {
            AccRecharge2Activity.instance.finish();
        }
        if (AccTakeCash2Activity.instance != null) {
            AccTakeCash2Activity.instance.finish();
        }
        if (ShortcutRechargeActivity.current != null) {
            ShortcutRechargeActivity.current.finish();

        }
        if (ShortcutRechargeConfirmActivity.current != null) {
            ShortcutRechargeConfirmActivity.current.finish();
        }
        if (ShortcutAddBankConfirmActivity.instance != null){
        	ShortcutAddBankConfirmActivity.instance.finish();
        }
        // The success screen finishes last, after every earlier screen in the flow has been asked
        // to finish.
        this.activity.finish();
    }
}
