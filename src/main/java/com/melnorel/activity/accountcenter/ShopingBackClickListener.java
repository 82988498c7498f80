/*
 * Leaves the shopping web screen, releasing payUtils first and returning to the main screen when
 * the session came from single sign-on.
 */
package com.melnorel.activity.accountcenter;

import android.content.Intent;
import android.view.View;

import com.melnorel.activity.MainActivity;

final class ShopingBackClickListener implements View.OnClickListener {
    final NetBankWapShopingActiviy activity;

    ShopingBackClickListener(NetBankWapShopingActiviy value) {
        this.activity = value;
    }

    public final void onClick(View view) {
        // payUtils may not exist yet, so it is destroyed only when set.
        if(activity.payUtils != null) {
            activity.payUtils.destroy();
        }

        // Only the exact value "true" opens MainActivity; a missing or other value just closes the
        // screen.
        if (activity.getIntent().getStringExtra("is_sso") != null && activity.getIntent().getStringExtra("is_sso").equals("true")) {
            Intent intent = new Intent();
            intent.setClass(activity.activity, MainActivity.class);
            activity.startActivity(intent);
        }
        // Finish runs in both branches, after any new activity has been started.
        activity.activity.finish();
    }
}
