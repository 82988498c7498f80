/*
 * Runs when the user confirms the channel dialog raised by BankItemClickListener3. It sets the
 * activity's needRefresh flag, then starts ShortcutChannleAndCancellingActivity with the tapped
 * bank's bankList entry, the whole cardList and the shared extras bundle tagged with
 * ShortcutRechargeActivityFlag.
 */
package com.melnorel.activity.accountcenter;

import android.content.DialogInterface;
import android.content.Intent;

import java.io.Serializable;

final class ConfirmChannelClickListener implements DialogInterface.OnClickListener {
    final BankItemClickListener3 owner;

    ConfirmChannelClickListener(BankItemClickListener3 bankItemClickListener3) {
        this.owner = bankItemClickListener3;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.owner.activity.needRefresh = true;
        Intent intent = new Intent();
        // The button index is used directly as a bankList position.
        intent.putExtra("mainBankCardInfo", (Serializable) this.owner.activity.bankList.get(this.owner.index));
        intent.putExtra("allChannelList", (Serializable) this.owner.activity.cardList);
        this.owner.activity.extras.putString("ShortcutRechargeActivityFlag", "true");
        intent.putExtras(this.owner.activity.extras);
        intent.setClass(this.owner.activity, ShortcutChannleAndCancellingActivity.class);
        this.owner.activity.startActivity(intent);
    }
}
