/*
 * Handles a tap on one bank button created by ShortcutRechargeLoadHandler and uses the index it
 * was built with to read the activity's parallel per-bank arrays. If the bank's flag is true, or
 * the index is greater than bankList's size, it marks this button as the only selected one. It
 * then records whether the card is bound and copies that bank's fields into the activity's extras
 * bundle for the next step. In every other case it shows a two-button dialog, whose listeners
 * either open the channel screen or close the dialog.
 */
package com.melnorel.activity.accountcenter;

import android.app.AlertDialog;
import android.view.View;

import com.melnorel.R;

final class BankItemClickListener3 implements View.OnClickListener {
    /**
     * Position of this bank in every parallel array of the activity (flags, buttons, cardNumbers
     * and the rest); ConfirmChannelClickListener uses the same value as a bankList position.
     */
    int index;
    final ShortcutRechargeActivity activity;

    public BankItemClickListener3(ShortcutRechargeActivity activity2, int index2) {
        this.activity = activity2;
        this.index = index2;
    }

    @Override
    public final void onClick(View v) {
        // The entry must not be null, because booleanValue() on a null Boolean throws
        // NullPointerException; ShortcutRechargeHandler leaves entries null unless they are true.
        if (this.activity.flags[this.index].booleanValue()) {
            // Every button gets the unselected drawable before this one gets the selected
            // drawable, so exactly one bank shows as selected.
            for (int i = 0; i < this.activity.buttons.length; i++) {
                this.activity.buttons[i].setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.item, 0);
            }
            this.activity.buttons[this.index].setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.sel, 0);
            // A BINDFLAG of "0" gives selectedIndex 1 and also stores the agreement code. Any
            // other value gives 2 and leaves any earlier BNKAGRCD in extras as it was.
            if (this.activity.cardNumbers[this.index].equals("0")) {
                this.activity.selectedIndex = 1;
                this.activity.extras.putString("BNKAGRCD", this.activity.bankCodes[this.index]);
            } else {
                this.activity.selectedIndex = 2;
            }
            this.activity.pageIndex = this.index;
            this.activity.extras.putString("BNKNO", this.activity.bankNames[this.index]);
            this.activity.extras.putString("BNKNM", this.activity.bankTypes[this.index]);
            this.activity.extras.putString("SMSTYP", this.activity.statusTexts[this.index]);
            this.activity.extras.putString("BINDTYPE", this.activity.tradeTypes[this.index]);
            this.activity.extras.putString("SIGNFLG", this.activity.amounts[this.index]);
            this.activity.extras.putString("BINDFLAG", this.activity.cardNumbers[this.index]);
            this.activity.extras.putString("BINDTYPE", this.activity.tradeTypes[this.index]);
        } else if (this.index > this.activity.bankList.size()) {
            for (int i2 = 0; i2 < this.activity.buttons.length; i2++) {
                this.activity.buttons[i2].setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.item, 0);
            }
            this.activity.buttons[this.index].setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.sel, 0);
            if (this.activity.cardNumbers[this.index].equals("0")) {
                this.activity.selectedIndex = 1;
                this.activity.extras.putString("BNKAGRCD", this.activity.bankCodes[this.index]);
            } else {
                this.activity.selectedIndex = 2;
            }
            this.activity.pageIndex = this.index;
            this.activity.extras.putString("BNKNO", this.activity.bankNames[this.index]);
            this.activity.extras.putString("BNKNM", this.activity.bankTypes[this.index]);
            this.activity.extras.putString("SMSTYP", this.activity.statusTexts[this.index]);
            this.activity.extras.putString("BINDTYPE", this.activity.tradeTypes[this.index]);
            this.activity.extras.putString("SIGNFLG", this.activity.amounts[this.index]);
            this.activity.extras.putString("BINDFLAG", this.activity.cardNumbers[this.index]);
            this.activity.extras.putString("BINDTYPE", this.activity.tradeTypes[this.index]);
        } else {
            // The dialog uses the setButton/setButton2 calls, and touching outside it does not
            // close it, so the user has to pick one of the two buttons.
            AlertDialog dialog_Channel = new AlertDialog.Builder(this.activity).create();
            dialog_Channel.setButton("确定", new ConfirmChannelClickListener(this));
            dialog_Channel.setButton2("取消", new DismissDialogClickListener(this, dialog_Channel));
            dialog_Channel.setCanceledOnTouchOutside(false);
            dialog_Channel.setIcon(R.drawable.tooltip_error);
            dialog_Channel.setTitle("温馨提示");
            dialog_Channel.setMessage("您的快捷银行还未开通客户端支付功能，是否现在就去开通？");
            dialog_Channel.show();
        }
    }
}
