/*
 * Handles a reply listing cable-TV charge units and their input fields, then shows the units in
 * ChargeTelevisionActivity. The reply is checked in the same order as in AreaDataHandler: first
 * the verification code, then the error text, then the data. Only the per-merchant records are
 * parsed: merchant names go into cityNames and one AppInfo list per merchant goes into
 * utilInfoLists. Addresses, cityKeys and extraMap are left unchanged, and after a successful parse
 * showChargeUnits is called without any pending check.
 */
package com.melnorel.activity.serviceapp;

import android.os.Message;

import com.talrolor.pay.ui.PayMessageHandler;
import com.talrolor.pay.util.AppInfo;
import com.talrolor.pay.util.PayUtil;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

final class RecDataHandler extends PayMessageHandler {
    final ChargeTelevisionActivity activity;

    private RecDataHandler(final ChargeTelevisionActivity chargeTelevisionActivity) {
        this.activity = chargeTelevisionActivity;
    }

    /**
     * The byte argument is never read; it only lets package code reach the private constructor.
     */
    RecDataHandler(final ChargeTelevisionActivity chargeTelevisionActivity, final byte ignored) {
        this(chargeTelevisionActivity);
    }

    @Override
    public final void handleMessage(final Message message) {
        super.handleMessage(message);
        // The flag is cleared on every reply so that SubmitClickListener accepts the next click.
        this.activity.appConfig.setAutoLogin(false);
        final Hashtable hashtable = (Hashtable) message.obj;
        if (message.what == 0) {
            // A response code of CLI99990 opens the verification dialog, and the rest of the reply
            // is not parsed.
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
                    // A missing or non-numeric RECNUM throws NumberFormatException.
                    final int recordCount = Integer.parseInt((String) hashtable.get("BODY/RECNUM"));
                    final Hashtable records = PayUtil
                            .ensureStringArrays(hashtable, new String[] { "BODY/REC/TMERID", "BODY/REC/TMERNAME",
                                    "BODY/REC/RECUINUM", "BODY/REC/RECUI/TYPE", "BODY/REC/RECUI/INPUTNOTICE",
                                    "BODY/REC/RECUI/VALIDATE_CONDITION", "BODY/REC/RECUI/UINAME" });
                    final String[] merchantIds = (String[]) records.get("BODY/REC/TMERID");
                    final String[] merchantNames = (String[]) records.get("BODY/REC/TMERNAME");
                    final String[] fieldCounts = (String[]) records.get("BODY/REC/RECUINUM");
                    final String[] fieldTypes = (String[]) records.get("BODY/REC/RECUI/TYPE");
                    final String[] inputNotices = (String[]) records.get("BODY/REC/RECUI/INPUTNOTICE");
                    final String[] validateConditions = (String[]) records.get("BODY/REC/RECUI/VALIDATE_CONDITION");
                    final String[] uiNames = (String[]) records.get("BODY/REC/RECUI/UINAME");
                    // Prints each field's UI name to standard output, one line per field entry.
                    for (int i = 0; i < uiNames.length; ++i) {
                        System.out.println("数据" + i + "对应的提示语为：" + uiNames[i]);
                    }
                    this.activity.cityNames = new ArrayList();
                    this.activity.utilInfoLists = new ArrayList();
                    // Input field entries of all merchants are stored one after another.
                    int fieldIndex = 0;
                    for (int j = 0; j < recordCount; ++j) {
                        this.activity.cityNames.add(merchantNames[j]);
                        final int fieldCount = Integer.parseInt(fieldCounts[j]);
                        final List<AppInfo> list = new ArrayList<>();
                        // fieldIndex keeps counting across merchants. With counts 1 and 3,
                        // merchant 0 takes entry 0 and merchant 1 takes entries 1 to 3, so each
                        // RECUI array needs at least 4 items.
                        for (int k = 0; k < fieldCount; ++k, ++fieldIndex) {
                            final AppInfo appInfo = new AppInfo();
                            appInfo.setAppName(merchantIds[j]);
                            appInfo.setAppKey(fieldTypes[fieldIndex]);
                            appInfo.setAppSecret(inputNotices[fieldIndex]);
                            appInfo.setAppVersion(validateConditions[fieldIndex]);
                            appInfo.setAppChannel(uiNames[fieldIndex]);
                            // Each entry repeats its merchant's field count, which other listeners
                            // read from entry 0.
                            appInfo.setAppCode(fieldCount);
                            list.add(appInfo);
                        }
                        this.activity.utilInfoLists.add(list);
                    }
                    // This runs only after both lists are rebuilt, so the display reads the new
                    // data.
                    ChargeTelevisionActivity.showChargeUnits(this.activity);
                }
            }
        }
        else if (message.what == 4) {
            this.activity.doError(this.activity, "网络忙，请稍后再试...", true);
        }
        else if (message.what == 10) {
            this.activity.setNetWork(this.activity, true);
        }
    }
}
