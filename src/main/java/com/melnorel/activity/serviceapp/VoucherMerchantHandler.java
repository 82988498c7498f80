/*
 * Handles the applicable-merchant reply for Myelectronicuse. After the base handler runs, a
 * network-busy code shows an alert, and a success code is checked in order. CLI99990 opens the
 * verification dialog, and a non-empty error text either ends the session or is shown. Otherwise
 * the merchant names are joined into secondaryText. Unlike SplitMerchantHandler, it reads no split
 * fields and has no branch for code 10.
 */
package com.melnorel.activity.serviceapp;

import android.os.Message;

import com.talrolor.pay.ui.DialogUtil;
import com.talrolor.pay.ui.PayMessageHandler;
import com.talrolor.pay.util.PayUtil;

import java.util.Hashtable;

/**
 * <p>
 * 类描述：获取适用商家信息处理handler
 */
final class VoucherMerchantHandler extends PayMessageHandler {
    final Myelectronicuse activity;

    VoucherMerchantHandler(Myelectronicuse myelectronicuse) {
        activity = myelectronicuse;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Cast before the switch, so any message reaching this handler must carry a Hashtable or
        // null in obj.
        final Hashtable hm = (Hashtable) msg.obj;
        switch (msg.what) {
        case 4: // 网络忙
            DialogUtil.showAlert(activity, "温馨提示", "网络忙，请稍后再试...");
            break;
        case 0: // 成功
            final String errCode = (String) hm.get("HEAD/RSPCD");
            // 二次短信校验验证
            if (!"CLI99990".equals(errCode)) {
                String errorInfo = (String) (hm
                        .get("BODY/ERRORINFO"));
                // Null or empty ERRORINFO is the success path; text containing 重新登录 hands off to
                // doSessionOutTime.
                if (errorInfo != null && !"".equals(errorInfo)) {
                    if (errorInfo.indexOf("重新登录") >= 0) {
                        activity.doSessionOutTime(activity);
                    } else {
                        DialogUtil.showAlert(activity, "温馨提示", errorInfo);
                    }
                } else {
                    if (hm.get("BODY/REC/MERCCNM") != null) {
                        // The converted table is used only for this read; hm itself is not
                        // replaced.
                        String names[] = (String[]) PayUtil
                                .ensureStringArrays(
                                        hm,
                                        new String[] { "BODY/REC/MERCCNM" })
                                .get("BODY/REC/MERCCNM");
                        StringBuffer buf = new StringBuffer();
                        for (int i = 0; i < names.length; i++) {
                            buf.append(names[i]);
                            // Full-width commas go only between names: one name shows alone, and
                            // two become A，B.
                            if (i < names.length && i != names.length - 1) {
                                buf.append("，");
                            }
                        }
                        activity.secondaryText.setText(buf.toString());

                    } else {
                        // Shown when the reply has no MERCCNM entry at all.
                        activity.secondaryText.setText("无适用商家");
                    }

                }
            } else {
                activity.showDialogVerification(activity);
            }
            break;
        default:
            break;
        }

    }
}
