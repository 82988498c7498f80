/*
 * Opens the shortcut contract screen from the real-name certification screen, tagging the intent
 * so the target knows where it was launched from.
 */
package com.melnorel.activity.accountcenter;

import android.content.Intent;
import android.view.View;

final class RealNameCertiClickListener implements View.OnClickListener {

    final RealNameCertiActivity activity;

    RealNameCertiClickListener(RealNameCertiActivity activity) {
        super();
        this.activity = activity;
    }

    public final void onClick(View view) {
        Intent intent = new Intent();
        intent.putExtra("realNameCertiActivity", "yes");
        // The target class is bound to the static RealNameCertiActivity.instance, but the start
        // call goes through this listener's activity.
        intent.setClass(RealNameCertiActivity.instance, ShortcutContractActivity.class);
        this.activity.startActivity(intent);
    }
}
