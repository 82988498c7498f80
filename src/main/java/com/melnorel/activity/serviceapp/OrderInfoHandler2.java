/*
 * Handles the reply to a cable-TV bill query and, on success, opens ChargeLifeOrderInfoActivity.
 * The reply is checked in the same order as in the other handlers: first the verification code,
 * then the error text, then the data. Reply fields and the trimmed account typed in the activity
 * go into ApplicationConfig.payHelper, the history store and the activity's shared intentExtras
 * bundle. The order screen receives both the bundle and payHelper.
 */
package com.melnorel.activity.serviceapp;

import android.content.Intent;
import android.os.Message;

import com.melnorel.config.ApplicationConfig;
import com.talrolor.pay.ui.PayMessageHandler;

import java.util.Hashtable;

final class OrderInfoHandler2 extends PayMessageHandler {
    final ChargeTelevisionActivity activity;

    private OrderInfoHandler2(final ChargeTelevisionActivity chargeTelevisionActivity) {
        this.activity = chargeTelevisionActivity;
    }

    /**
     * The byte argument is never read; it only lets package code reach the private constructor.
     */
    OrderInfoHandler2(final ChargeTelevisionActivity chargeTelevisionActivity, final byte ignored) {
        this(chargeTelevisionActivity);
    }

    @Override
    public final void handleMessage(final Message message) {
        super.handleMessage(message);
        // Clearing the flag lets SubmitClickListener accept another submit once any reply has
        // arrived.
        this.activity.appConfig.setAutoLogin(false);
        final Hashtable hashtable = (Hashtable) message.obj;
        if (message.what == 0) {
            // A response code of CLI99990 opens the verification dialog instead of the order
            // screen.
            if ("CLI99990".equals((String) hashtable.get("HEAD/RSPCD"))) {
                this.activity.showDialogVerification(this.activity);
            }
            else {
                final String errorInfo = (String) hashtable.get("BODY/ERRORINFO");

                // Text containing 重新登录 is handled as an expired session; any other non-empty text
                // is shown as an error.
                if (errorInfo != null && !"".equals(errorInfo)) {
                    if (errorInfo.indexOf("重新登录") >= 0) {
                        this.activity.doSessionOutTimexl(this.activity, true);
                    } else {
                        this.activity.doError(this.activity, errorInfo, true);
                    }
                }
                else {
                    final String contId = (String) hashtable.get("BODY/CONTID");
                    hashtable.get("BODY/PAYTYPE");
                    final String prepaidFlag = (String) hashtable.get("BODY/PREPAIDFLAG");
                    final String depositAccount = (String) hashtable.get("BODY/DEPOSITACCOUNT");
                    // The account is taken from the input field when the reply arrives, not from
                    // the reply itself.
                    final String account = this.activity.accountEdit.getText().toString().trim();

                    final String userName = (String) hashtable.get("BODY/USERNAME");
                    final String oweAmountSum = (String) hashtable.get("BODY/OWEAMTSUM");
                    hashtable.get("BODY/PREPAYBAL");
                    // payHelper must be filled before the history step, because insertRecord
                    // stores that object.
                    ApplicationConfig.payHelper.setMerchantName(account);
                    ApplicationConfig.payHelper.setMerchantId(userName);
                    // Update the saved account if it is already in the history, else add it.
                    if (this.activity.historyReader.existsByAccount(account) > 0) {
                        this.activity.historyReader.updateTimingByAccount(account);
                    }
                    else {
                        this.activity.historyReader.insertRecord(ApplicationConfig.payHelper);
                    }
                    final Intent intent = new Intent();
                    // These keys overwrite values from any earlier query in the long-lived bundle,
                    // and a missing reply field is stored as null.
                    this.activity.intentExtras.putString("bussnessName", "缴有线电视费");
                    this.activity.intentExtras.putString("CONTID", contId);
                    this.activity.intentExtras.putString("PREPAIDFLAG", prepaidFlag);
                    this.activity.intentExtras.putString("OWEAMTSUM", oweAmountSum);
                    this.activity.intentExtras.putString("DEPOSITACCOUNT", depositAccount);
                    // payHelper is sent as its own extra, in addition to the bundle.
                    intent.putExtra("orderChargeAccount", ApplicationConfig.payHelper);
                    intent.putExtras(this.activity.intentExtras);
                    intent.setClass(this.activity, ChargeLifeOrderInfoActivity.class);
                    this.activity.startActivity(intent);
                }
            }
        }
        else if (message.what == 4) {
            this.activity.doError(this.activity, "网络忙，请稍后再试...", true);
        }
        else if (message.what == 10) {
            // what 10 calls setNetWork with true.
            this.activity.setNetWork(this.activity, true);
        }
    }
}
