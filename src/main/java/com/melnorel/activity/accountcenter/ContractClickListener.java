/*
 * Starts the shortcut contract submission on click. It sets the shared requesting flag first, so
 * repeated clicks are ignored until ContractResultHandler clears it.
 */
package com.melnorel.activity.accountcenter;

import android.view.View;

final class ContractClickListener implements View.OnClickListener {
    final ShortcutContractSubmitActivity activity;

    ContractClickListener(ShortcutContractSubmitActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (!activity.appConfig.isRequesting()) {
            activity.appConfig.setRequesting(true);
            activity.submitShortcutContract();
        }
    }
}
