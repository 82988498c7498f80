/*
 * Handles the reply to a phone-charge request from ChargeTalkAc. An error text is either shown or
 * treated as an expired session. Otherwise the reply's amount and user indicator go into a bundle
 * together with the activity's phone number. The constructor sets talkQfMode, so a success opens
 * TalkQfAc when the amount is non-empty. With the flag cleared, the typed amount is added and the
 * intent goes to either security authentication or the cashier desk.
 */
package com.melnorel.activity.serviceapp;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.melnorel.activity.ipos.IposCashierDeskAllPaymentActivity;
import com.melnorel.activity.ipos.SecurityAuthenticationActivity;
import com.talrolor.pay.ui.DialogUtil;
import com.talrolor.pay.ui.PayMessageHandler;

import java.util.Hashtable;

final class TalkResultHandler extends PayMessageHandler {
    final ChargeTalkAc activity;
    // When set, a successful reply opens TalkQfAc; otherwise it goes on to payment.
    private boolean talkQfMode;

    public TalkResultHandler(final ChargeTalkAc chargeTalkAc) {
        this.talkQfMode = true;
        this.activity = chargeTalkAc;
    }

    @Override
    public final void handleMessage(final Message message) {
        super.handleMessage(message);
        // The flag is cleared on every reply so that a later submit is accepted again.
        this.activity.appConfig.setAutoLogin(false);
        final Hashtable hashtable = (Hashtable) message.obj;
        // Unlike the ChargeTelevisionActivity handlers, this handler does no CLI99990 check.
        if (message.what == 0) {
            final String errorInfo = (String) hashtable.get("BODY/ERRORINFO");
            if (errorInfo != null && !"".equals(errorInfo)) {
                if (errorInfo.indexOf("重新登录") >= 0) {
                    this.activity.doSessionOutTime(this.activity);
                    // An expired session returns at once, so the alert below is not shown as well.
                    return;
                }
                DialogUtil.showAlert(this.activity, "温馨提示", errorInfo);
            } else {
                final String txnAmount = (String) hashtable.get("BODY/TXNAMT");
                final String userIndicator = (String) hashtable.get("BODY/USRIND");
                System.out.println("#######txnamt##########" + userIndicator);
                final Bundle extras = new Bundle();
                extras.putString("txnamt", txnAmount);
                extras.putString("usrind", userIndicator);
                extras.putString("jf_phone", this.activity.phoneNumber);
                if (this.talkQfMode) {
                    // A missing or empty TXNAMT stops here with a busy-network alert instead of
                    // opening TalkQfAc.
                    if (txnAmount == null || txnAmount.length() == 0) {
                        DialogUtil.showAlert(this.activity, "温馨提示", "网络忙，请稍后再试...");
                        return;
                    }
                    final Intent intent = new Intent();
                    intent.putExtras(extras);
                    intent.setClass(this.activity, TalkQfAc.class);
                    this.activity.startActivity(intent);
                    return;
                }
                else {
                    final Intent payIntent = new Intent();
                    // The amount is read from the activity's input and stored back into its amount
                    // field before it is put in the bundle.
                    this.activity.amount = this.activity.chargeInput.getText().toString();
                    extras.putString("jf_balance", this.activity.amount);
                    extras.putString("goods", "缴话费");
                    payIntent.putExtras(extras);
                    // Security authentication is chosen only when isBind is "0" and both the
                    // mobile number and the login password are non-null. getIsBind must not return
                    // null, or this line throws.
                    if (this.activity.appConfig.getIsBind().equals("0") && this.activity.appConfig.getMobileNo() != null && this.activity.appConfig.getLoginPassword() != null) {
                        payIntent.setClass(this.activity, SecurityAuthenticationActivity.class);
                    }
                    else {
                        payIntent.setClass(this.activity, IposCashierDeskAllPaymentActivity.class);
                    }
                    this.activity.startActivity(payIntent);
                    return;
                }
            }
        }
        else if (message.what == 4) {
            DialogUtil.showAlert(this.activity, "温馨提示", "服务器繁忙，请稍后再试...");
        }
        else if (message.what == 10) {
            // Passes false here, whereas the ChargeTelevisionActivity handlers pass true.
            this.activity.setNetWork(this.activity, false);
        }
    }
}
