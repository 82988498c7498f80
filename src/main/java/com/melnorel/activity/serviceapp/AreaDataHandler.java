/*
 * Handles the reply to a request for cable-TV charge units and their cities, and fills the owning
 * ChargeTelevisionActivity with the result. A message with what 0 carries a Hashtable of
 * path-keyed reply fields, which is checked in order: first the verification code, then the error
 * text, and only then the data. The data is parsed into merchant names, one input-field list per
 * merchant, city keys and the shared ApplicationConfig.extraMap. When addressPending is set, the
 * default address also goes into ApplicationConfig.payHelper and the units are shown. what 4 and
 * what 10 go to doError and setNetWork instead.
 */
package com.melnorel.activity.serviceapp;

import android.os.Message;

import com.melnorel.config.ApplicationConfig;
import com.talrolor.pay.ui.PayMessageHandler;
import com.talrolor.pay.util.AppInfo;
import com.talrolor.pay.util.MerchantInfo;
import com.talrolor.pay.util.PayUtil;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

final class AreaDataHandler extends PayMessageHandler {
    final ChargeTelevisionActivity activity;

    private AreaDataHandler(final ChargeTelevisionActivity chargeTelevisionActivity) {
        this.activity = chargeTelevisionActivity;
    }

    /**
     * The byte argument is never read; it only lets package code reach the private constructor.
     */
    AreaDataHandler(final ChargeTelevisionActivity chargeTelevisionActivity, final byte ignored) {
        this(chargeTelevisionActivity);
    }

    @Override
    public final void handleMessage(final Message message) {
        super.handleMessage(message);
        // The flag is cleared on every reply, whatever its kind, so that SubmitClickListener,
        // which ignores clicks while the flag is set, accepts the next submit.
        this.activity.appConfig.setAutoLogin(false);
        // The cast runs before what is checked, so obj must be a Hashtable or null for every
        // message kind, or a ClassCastException is thrown.
        final Hashtable hashtable = (Hashtable) message.obj;
        if (message.what == 0) {
            // A response code of CLI99990 opens the verification dialog, and the rest of the reply
            // is not parsed.
            if ("CLI99990".equals((String) hashtable.get("HEAD/RSPCD"))) {
                this.activity.showDialogVerification(this.activity);
            }
            else {
                final String errorInfo = (String) hashtable.get("BODY/ERRORINFO");
                // A non-empty error text takes priority over any data. Text containing 重新登录 is
                // handled as an expired session, and any other text is shown as an error.
                if (errorInfo != null && !"".equals(errorInfo)) {
                    if (errorInfo.indexOf("重新登录") >= 0) {
                        this.activity.doSessionOutTimexl(this.activity, true);
                    } else {
                        this.activity.doError(this.activity, errorInfo, true);
                    }
                }
                else {
                    // The default province and city are stored through payHelper's bank-code,
                    // address, bank-account and phone setters. The city name, kept as phone, is
                    // then shown in addressEdit.
                    if (this.activity.addressPending) {
                        ApplicationConfig.payHelper.setBankCode((String) hashtable.get("BODY/DEFAREAPRO"));
                        ApplicationConfig.payHelper.setAddress((String) hashtable.get("BODY/DEFPRONAME"));
                        ApplicationConfig.payHelper.setBankAccount((String) hashtable.get("BODY/DEFAREACITY"));
                        ApplicationConfig.payHelper.setPhone((String) hashtable.get("BODY/DEFCITYNAME"));
                        this.activity.addressEdit.setText(ApplicationConfig.payHelper.getPhone());
                    }
                    // RECNUM is parsed without a guard, so a missing or non-numeric value throws
                    // NumberFormatException.
                    final int recordCount = Integer.parseInt((String) hashtable.get("BODY/RECNUM"));
                    // Each repeated path listed here is read back from the returned table as a
                    // String[] below, including the four RECCITY city fields.
                    final Hashtable records = PayUtil
                            .ensureStringArrays(hashtable, new String[] { "BODY/REC/TMERID", "BODY/REC/TMERNAME",
                                    "BODY/REC/RECUINUM", "BODY/REC/RECUI/TYPE", "BODY/REC/RECUI/INPUTNOTICE",
                                    "BODY/REC/RECUI/VALIDATE_CONDITION", "BODY/REC/RECUI/UINAME",
                                    "BODY/RECCITY/AREAPRO", "BODY/RECCITY/PRONAME", "BODY/RECCITY/AREACITY",
                                    "BODY/RECCITY/CITYNAME" });
                    final String[] merchantIds = (String[]) records.get("BODY/REC/TMERID");
                    final String[] merchantNames = (String[]) records.get("BODY/REC/TMERNAME");
                    final String[] fieldCounts = (String[]) records.get("BODY/REC/RECUINUM");
                    final String[] fieldTypes = (String[]) records.get("BODY/REC/RECUI/TYPE");
                    final String[] inputNotices = (String[]) records.get("BODY/REC/RECUI/INPUTNOTICE");
                    final String[] validateConditions = (String[]) records.get("BODY/REC/RECUI/VALIDATE_CONDITION");
                    final String[] uiNames = (String[]) records.get("BODY/REC/RECUI/UINAME");
                    this.activity.cityNames = new ArrayList();
                    this.activity.utilInfoLists = new ArrayList();
                    // Input field entries of all merchants are stored one after another.
                    int fieldIndex = 0;
                    for (int i = 0; i < recordCount; ++i) {
                        this.activity.cityNames.add(merchantNames[i]);
                        final int fieldCount = Integer.parseInt(fieldCounts[i]);
                        final List<AppInfo> list = new ArrayList<>();
                        // fieldIndex keeps counting across merchants. With RECUINUM values 2 and
                        // 1, merchant 0 takes entries 0 and 1 and merchant 1 takes entry 2, so
                        // each RECUI array must hold at least the sum of all counts.
                        for (int j = 0; j < fieldCount; ++j, ++fieldIndex) {
                            final AppInfo appInfo = new AppInfo();
                            appInfo.setAppName(merchantIds[i]);
                            appInfo.setAppKey(fieldTypes[fieldIndex]);
                            appInfo.setAppSecret(inputNotices[fieldIndex]);
                            appInfo.setAppVersion(validateConditions[fieldIndex]);
                            appInfo.setAppChannel(uiNames[fieldIndex]);
                            // Every entry of a merchant stores that merchant's field count;
                            // ProvinceSelectedListener and SubmitClickListener read it from entry
                            // 0.
                            appInfo.setAppCode(fieldCount);
                            list.add(appInfo);
                        }
                        // utilInfoLists stays index-aligned with cityNames, one list per merchant,
                        // so the same position picks a name and its fields.
                        this.activity.utilInfoLists.add(list);
                    }
                    // RECCITYNUM is looked up in records, the table that ensureStringArrays
                    // returned.
                    final int cityCount = Integer.parseInt((String) records.get("BODY/RECCITYNUM"));
                    final String[] provinceCodes = (String[]) records.get("BODY/RECCITY/AREAPRO");
                    final String[] provinceNames = (String[]) records.get("BODY/RECCITY/PRONAME");
                    final String[] cityCodes = (String[]) records.get("BODY/RECCITY/AREACITY");
                    final String[] cities = (String[]) records.get("BODY/RECCITY/CITYNAME");
                    this.activity.cityKeys = new ArrayList();
                    for (int k = 0; k < cityCount; ++k) {
                        // cityKeys keeps city names in reply order, and the same names key the
                        // province and city codes in extraMap. A repeated city name overwrites the
                        // earlier extraMap entry.
                        this.activity.cityKeys.add(cities[k]);
                        final MerchantInfo merchantInfo = new MerchantInfo();
                        merchantInfo.setBankCode(provinceCodes[k]);
                        merchantInfo.setAddress(provinceNames[k]);
                        merchantInfo.setBankAccount(cityCodes[k]);
                        ApplicationConfig.extraMap.put(cities[k], merchantInfo);
                    }
                    // Units are shown only when the address was pending; otherwise this reply only
                    // rebuilds the lists and extraMap.
                    if (this.activity.addressPending) {
                        ChargeTelevisionActivity.showChargeUnits(this.activity);
                    }
                }
            }
        }
        else if (message.what == 4) {
            this.activity.doError(this.activity, "网络忙，请稍后再试...", true);
        }
        else if (message.what == 10) {
            // what 10 calls setNetWork with true, whereas TalkResultHandler passes false for the
            // same case.
            this.activity.setNetWork(this.activity, true);
        }
    }
}
