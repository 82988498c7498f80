/*
 * Pay button for the remote order screen, attached by RemoteOrderResponseHandler after a
 * successful reply. It copies the activity's extras, holding order data and voucher lists, into
 * the next intent. It goes to security authentication when isBind is "0" and both a mobile number
 * and a login password are stored, and to the all-payment cashier otherwise.
 */
package com.melnorel.activity.ipos;

import android.content.Intent;
import android.view.View;

final class RemoteOrderPayClickListener implements View.OnClickListener {

    final RemoteOrderResponseHandler remoteOrderHandler;

    RemoteOrderPayClickListener(RemoteOrderResponseHandler remoteOrderHandler) {
        this.remoteOrderHandler = remoteOrderHandler;
    }

    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtras(remoteOrderHandler.activity.extras);
        if(remoteOrderHandler.activity.config.getIsBind().equals("0")&&remoteOrderHandler.activity.config.getMobileNo() != null && remoteOrderHandler.activity.config.getLoginPassword() != null){
            intent.setClass(remoteOrderHandler.activity, SecurityAuthenticationActivity.class);
        }else{
            intent.setClass(remoteOrderHandler.activity, IposCashierDeskAllPaymentActivity.class);
        }

        // The remote order screen is not finished, so back returns to it.
        remoteOrderHandler.activity.startActivity(intent);
    }
}
