package com.melnorel.activity.accountcenter;

import android.os.Handler;
import android.os.Message;

final class NetBankWapHandler extends Handler {

    final NetBankWapActiviy activity;
    NetBankWapHandler(NetBankWapActiviy value) {
        super();
        this.activity = value;
    }

    /**
     * what 1 closes the dialog and what 2 shows it. Other codes are ignored.
     */
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        if(message.what == 1) {
            activity.progressDialog.hide();
            activity.progressDialog.dismiss();
        }
        else if(message.what == 2) {
            activity.progressDialog.show();
        }
    }
}
